/*
 * Shows one chapter's lessons as a row of tabs above a single content container, loading the
 * lesson list through the ChapterLesson presenter from the intent's planId, type and unitId
 * extras. When the list arrives, it is copied into mDataList, the tab navigator is rebuilt, and
 * the tab whose course id matches the myworkscourseid extra is selected. switchFragment then swaps
 * in a fragment chosen by that lesson's course type. Tapping a locked tab (study status 0) plays a
 * sound, vibrates and shakes the tab instead of switching. A course_complete bus event reloads the
 * list, and on destroy a course_detail_result event may be posted when no lesson is still locked.
 */
package com.welravel.componentclassroom.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.imageloader.GlideImageLoader;
import com.welravel.component.model.bean.CourseDetailResultBean;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.CollectionUtils;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.StatusBarUtil;
import com.welravel.component.util.UiUtils;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.bottomtablayout.VibrateHelp;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.enums.CourseType;
import com.welravel.componentclassroom.model.bean.ChapterLessonInfo;
import com.welravel.componentclassroom.mvp.manager.ChapterLessonMvpManager;
import com.welravel.componentclassroom.mvp.presenter.IChapterLessonPresenter;
import com.welravel.componentclassroom.presenter.ChapterLessonPresenter;
import com.welravel.componentclassroom.ui.fragment.CourseDetailFragment;
import com.welravel.componentclassroom.ui.fragment.CourseTestFragment;
import com.welravel.componentclassroom.ui.fragment.LearnersFragment;
import com.welravel.componentclassroom.util.AnimationUtils;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * ARouter opens this screen by the path given in Route, so callers pass the extras read in
 * initChapterLessonList through the route rather than a direct intent.
 */
@Route(path = "/room/CourseDetailActivity_")
@MVP_V(key = "ChapterLesson", packaged = "com.welravel.componentclassroom.mvp", presenters = ChapterLessonPresenter.class)
public class CourseDetailActivity_ extends BaseActivity implements MediaPlayerManager.OnPlayListener {
    /**
     * Latest successful response, null until the first one arrives; the tab click handler and
     * getItem read the plan id, today limit and the whole response from it.
     */
    private ChapterLessonInfo chapterLessonInfo;
    /**
     * Created on the first locked-tab tap, reused for later taps and released in onDestroy.
     */
    private MediaPlayerManager mPlayerManager;
    @BindView(R2.id.view_indicator)
    MagicIndicator mIndicator;
    /**
     * A FrameLayout, not a pager: it hosts one fragment at a time, replaced by switchFragment.
     */
    @BindView(R2.id.view_pager)
    FrameLayout mViewPager;
    @BindView(R2.id.v_line)
    View mViewLine;
    @BindView(R2.id.toolbar_title)
    TextView toolBarTitle;

    /**
     * Selected tab index; it survives reloads, so a rebuilt navigator reshows the same position,
     * and onRestart posts it on the bus.
     */
    private int mCurrentChooseIndex = 0;
    /**
     * Copy of the latest lesson list, cleared and refilled on each success so the adapter, getItem
     * and onDestroy all read the same list.
     */
    private List<ChapterLessonInfo.LessonBean> mDataList;
    private Disposable mCourseCompleteDisposable;
    /**
     * The planId, myworkscourseid, type and unitId extras; an empty planId together with an empty
     * type selects the classroom request by unit id.
     */
    private String mPlanId;
    private String mWorksCourseId;
    private String mClassType;
    private String mUnitId;
    /**
     * Only ever set to 2, just before the result event is posted in onDestroy.
     */
    private int mStudyStatus;
    /**
     * The studyStatus extra, or -1 when absent; only the value 1 turns on the completion check in
     * onDestroy.
     */
    private int mStudyStatusExtra;
    private IChapterLessonPresenter mPresenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.initView(savedInstanceState);
        toolBarTitle.setTextColor(ContextCompat.getColor(mContext, R.color.public_color_ffffffff));
        mViewLine.setVisibility(View.GONE);
        // The presenter must exist before initChapterLessonList runs, because that sends the first
        // request through it.
        mPresenter = ChapterLessonMvpManager.createChapterLessonPresenterDelegate(this);
        initChapterLessonList();
    }

    /**
     * Selects the first lesson whose course id equals the myworkscourseid extra; it is only called
     * with that extra non-empty, so equals is never called on null. With ids [a, b, c] and extra
     * b, index 1 is shown. With no match the index is left unchanged.
     */
    private void initSlideTheTab() {
        if (chapterLessonInfo != null) {
            for (int i = 0; i < chapterLessonInfo.getLessonList().size(); i++) {
                if (mWorksCourseId.equals(chapterLessonInfo.getLessonList().get(i).getCourseId())) {
                    mCurrentChooseIndex = i;
                    switchFragment(mCurrentChooseIndex);
                    break;
                }
            }
        }
    }

    /**
     * The path passed in is the raw-resource path prefix with a numeric resource id appended, as
     * built in the tab click handler.
     */
    private void startMediaPlayer(String path) {
        if (mPlayerManager == null) {
            mPlayerManager = new MediaPlayerManager();
            mPlayerManager.setOnPlayListener(this);
        }

        mPlayerManager.play(path);
    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlayCompleted() {

    }

    /**
     * Re-reads the extras on every run, so the retry button in the failure dialog sends the same
     * request again. String.valueOf turns a null extra into the text "null" rather than passing
     * null to the presenter.
     */
    private void initChapterLessonList() {
        mDataList = new ArrayList<>();
        mPlanId = getIntent().getStringExtra("planId");
        mWorksCourseId = getIntent().getStringExtra("myworkscourseid");
        mClassType = getIntent().getStringExtra("type");
        mUnitId = getIntent().getStringExtra("unitId");
        // Stays -1 when the caller did not put a studyStatus extra.
        mStudyStatusExtra = getIntent().getIntExtra("studyStatus", -1);
        if (TextUtils.isEmpty(mPlanId) && TextUtils.isEmpty(mClassType)) {
            mPresenter.getClassRoomChapterLessonList(mUnitId);
        } else {
            mPresenter.getChapterLessonList(UserManager.getInstance().getUserEntity().getId(),
                    String.valueOf(mPlanId), String.valueOf(mClassType), String.valueOf(mUnitId));
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Reloads whenever a "course_complete" event arrives, so lock states update. This reload
        // uses the same request that opened the screen. onDestroy
        // disposes it.
        mCourseCompleteDisposable = RxBus.getDefault().register("course_complete", Boolean.class)
                .subscribe(aBoolean -> {
                    // Same branch rule as initChapterLessonList, but uses the fields already read
                    // instead of re-reading the extras.
                    if (TextUtils.isEmpty(mPlanId) && TextUtils.isEmpty(mClassType)) {
                        mPresenter.getClassRoomChapterLessonList(mUnitId);
                    } else {
                        mPresenter.getChapterLessonList(UserManager.getInstance().getUserEntity().getId(),
                                String.valueOf(mPlanId), String.valueOf(mClassType), String.valueOf(mUnitId));
                    }
                });
    }

    /**
     * Stores the response, shows its name in the toolbar, replaces mDataList and rebuilds the
     * tabs, which reshows the fragment at the current index. If a target course id came in, it
     * then moves to that lesson's tab.
     */
    @MVP_Itr
    public void onRequestChapterLessonListSuccess(ChapterLessonInfo chapterLessonInfo) {
        this.chapterLessonInfo = chapterLessonInfo;
        setToolbarTitle(chapterLessonInfo.getName());
        List<ChapterLessonInfo.LessonBean> lessonList = chapterLessonInfo.getLessonList();
        // Clearing first keeps a reload from appending a second copy of the previous lessons.
        mDataList.clear();
        mDataList.addAll(lessonList);
        initMagicIndicator();
        // Guards initSlideTheTab, which calls equals on mWorksCourseId.
        if (!TextUtils.isEmpty(mWorksCourseId)) {
            initSlideTheTab();
        }
    }

    /**
     * Offers cancel, which finishes the screen, and retry, which resends the request. Text equal
     * to NullPointerException's class name shows a fixed empty-list message, any other text is
     * shown as is, and null or empty text shows no dialog at all.
     */
    @MVP_Itr
    public void onRequestChapterLessonListFailed(String exception) {
        CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(this);
        builder.setTitle(getString(R.string.room_dialog_title));
        if (!TextUtils.isEmpty(exception)) {
            if ("java.lang.NullPointerException".equals(exception)) {
                builder.setDescription(getString(R.string.course_list_is_null));
            } else {
                builder.setDescription(exception);
            }
            builder.setLeftText(getString(R.string.room_cancel)).setRightText(getString(R.string.retry_get_course_detail))
                    .setLeftClickListener(v -> finish())
                    .setRightClickListener(v -> initChapterLessonList())
                    .build()
                    .showDialog();
        }
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_course_detail_;
    }

    @Override
    protected void setToolbar() {
        settingToolbar(R.id.toolbar, R.id.toolbar_title, R.mipmap.public_icon_tv_back);
        // The toolbar is tinted with the same colour resource that setStatusBar gives the status
        // bar.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.public_color_7bcb56));
    }

    @Override
    public void setStatusBar(View StatusView) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.public_color_7bcb56), 0);
        // Light mode switches the status bar icons to dark so they stay visible on the coloured
        // bar.
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Builds a fresh navigator on every load. With more than 3 lessons adjust mode is off and the
     * tabs scroll at their own width; with 3 or fewer it is on and the tabs share the full width
     * (4 lessons scroll, 3 fill). It then shows the fragment for mCurrentChooseIndex.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        if (mDataList.size() > 3) {
            commonNavigator.setAdjustMode(false);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CourseNavigatorAdapter());
        mIndicator.setBackgroundColor(Color.parseColor("#7BCB56"));
        mIndicator.setNavigator(commonNavigator);
        switchFragment(mCurrentChooseIndex);
    }

    /**
     * Supplies one tab per entry in mDataList, reading the outer fields at call time so it
     * reflects whatever list the last success loaded.
     */
    private class CourseNavigatorAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
            final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            //加载布局
            View titleLayout = LayoutInflater.from(context).inflate(R.layout.room_pager_title_layout, null);
            //标题栏图片
            ImageView ivTabImg = titleLayout.findViewById(R.id.iv_tab_img);
            //标题栏title
            TextView tvTabTitle = titleLayout.findViewById(R.id.tv_tab_title);
            //标题栏选中标记
            final View tabSelectView = titleLayout.findViewById(R.id.view_tab_select);
            ///标题栏锁
            RelativeLayout rlLock = titleLayout.findViewById(R.id.rl_lock);
            // Fills image, title and lock overlay from the lesson; the lock overlay is visible
            // only when the study status is 0.
            if (!CollectionUtils.isEmpty(mDataList)) {
                ChapterLessonInfo.LessonBean lessonBean = mDataList.get(index);
                GlideImageLoader.loadRoundCornerImage(lessonBean.getImage(), UiUtils.dp2px(5.0F), ivTabImg, R.mipmap.room_course_detail_tab_placeholder);
                tvTabTitle.setText(lessonBean.getTitle());
                rlLock.setVisibility(lessonBean.getStudyStatus() == 0 ? View.VISIBLE : View.GONE);
                if (lessonBean.getComment() == 1) { //标记为点评 显示角标
                    TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.room_course_view_badge, null);
                    badgeView.setText("点评");
                    badgePagerTitleView.setBadgeView(badgeView);
                    // The badge is anchored to the content's right and top edges, moved 34 dp left
                    // and 6 dp down, and with auto-cancel off it stays after the tab is selected.
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 34.0)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 6.0)));
                    badgePagerTitleView.setAutoCancelBadge(false);
                }
            }

            // Only the selected tab shows its marker; INVISIBLE rather than GONE keeps the tab
            // layout the same size either way.
            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    tabSelectView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    tabSelectView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                }
            });

            commonPagerTitleView.setContentView(titleLayout);
            // An unlocked conclusion lesson opens ConclusionDetailActivity instead of becoming the
            // selected tab; any other unlocked lesson becomes the selected tab. A locked lesson
            // (status 0) stays unselected and only gets sound, vibration and a shake.
            commonPagerTitleView.setOnClickListener(v -> {
                if (!CollectionUtils.isEmpty(mDataList) && mDataList.get(index) != null) {
                    final ChapterLessonInfo.LessonBean lessonBean = mDataList.get(index);
                    if (lessonBean.getStudyStatus() != 0) {
                        if (lessonBean.getCourseType().equals(CourseType.CONCLUSION.type)) {
                            ConclusionDetailActivity.jumpToConclusionDetailActivity(CourseDetailActivity_.this, chapterLessonInfo);
                        } else {
                            mCurrentChooseIndex = index;
                            switchFragment(mCurrentChooseIndex);
                        }
                    } else {
                        //没解锁，提示
                        if (chapterLessonInfo == null) {
                            return;
                        }
                        // Today limit 1 plays the limit sound and shows a toast; any other value
                        // plays the other sound without a toast.
                        if (chapterLessonInfo.getTodayLimit() == 1) {
                            startMediaPlayer(FileUtil.getRawPath(mContext) + R.raw.sound_today_limit);
                            showShortToast("今日学习任务已完成！要持之以恒哦，明天再来吧~");
                        } else {
                            startMediaPlayer(FileUtil.getRawPath(mContext) + R.raw.sound_today_not_limit);
                        }
                        VibrateHelp.vSimple(CourseDetailActivity_.this, 40);
                        // The shake distance comes from the dp_5 dimension resource, converted to
                        // pixels by getDimension.
                        AnimationUtils.shakeAnimation(commonPagerTitleView, getResources().getDimension(R.dimen.dp_5));
                    }
                }
            });

            badgePagerTitleView.setInnerPagerTitleView(commonPagerTitleView);

            return badgePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // No indicator line is drawn; selection is shown only by each tab's own marker view.
            return null;
        }
    }

    /**
     * Maps a lesson's course type to a fragment: preview gets the learners list for the whole
     * response, course gets that lesson with the plan id and position, conclusion gets a test
     * fragment with an empty argument. It returns null for an empty list or any other type.
     */
    public Fragment getItem(int position) {
        if (!CollectionUtils.isEmpty(mDataList)) {
            ChapterLessonInfo.LessonBean lessonBean = mDataList.get(position);
            String courseType = lessonBean.getCourseType();
            if (courseType.equals(CourseType.PREVIEW.type)) {
                return LearnersFragment.getInstance(chapterLessonInfo);
            } else if (courseType.equals(CourseType.COURSE.type)) {
                return CourseDetailFragment.newInstance(mDataList.get(position), chapterLessonInfo.getPlanId(), position);
            } else if (courseType.equals(CourseType.CONCLUSION.type)) {
                return CourseTestFragment.newInstance("");
            }
        }
        return null;
    }

    /**
     * Clears the container before asking for a fragment, so a null from getItem leaves it empty
     * and the indicator unmoved. Otherwise it replaces the fragment and commits allowing state
     * loss, so a switch after the state is saved does not throw. executePendingTransactions runs
     * the replace at once, before the indicator moves to the index.
     */
    public void switchFragment(int index) {
        if (mViewPager != null) {
            mViewPager.removeAllViews();
        }
        Fragment fragment = getItem(index);
        if (fragment == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Tagged with the fragment's class name, so at most one fragment per class is tagged at a
        // time.
        ft.replace(R.id.view_pager, fragment, fragment.getClass().getName());
        ft.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        mIndicator.onPageSelected(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the course_complete subscription from reloading into a destroyed
        // activity.
        if (mCourseCompleteDisposable != null) {
            mCourseCompleteDisposable.dispose();
        }
        if (mPlayerManager != null) {
            mPlayerManager.release();
        }
        // Only for a screen opened with studyStatus 1: if no lesson in the last list has status 0,
        // a result with planId, unitId and status 2 is posted. Statuses [1, 2, 1] post and [1, 0]
        // do not. An empty list also posts.
        if (mStudyStatusExtra == 1) {
            boolean hasUnStudyDone = false;
            if (!CollectionUtils.isEmpty(mDataList)) {
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getStudyStatus() == 0) {
                        hasUnStudyDone = true;
                        break;
                    }
                }
            }
            if (!hasUnStudyDone) {
                mStudyStatus = 2;
                CourseDetailResultBean courseDetailResultBean = new CourseDetailResultBean();
                courseDetailResultBean.setPlanId(mPlanId);
                courseDetailResultBean.setUnitId(mUnitId);
                courseDetailResultBean.setStudyStatus(mStudyStatus);
                RxBus.getDefault().post("course_detail_result", courseDetailResultBean);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from a stopped state broadcasts the currently selected tab index on the bus.
        RxBus.getDefault().post("course_detail_onrestart", mCurrentChooseIndex);
    }
}
