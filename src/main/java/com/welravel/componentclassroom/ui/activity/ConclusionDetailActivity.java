/*
 * Shows a unit's learning summary for the current user. The launcher passes a ChapterLessonInfo
 * extra, and initView sets up two lists and asks the presenter delegate for the detail.
 * requestConclusionDetailSuccess then fills the header stats, the video list and a flattened list
 * of titled sections. The loaded ConclusionDetailBean is kept as shared state, so the share
 * clicks, the share-success callback and onRestart can read or update its isShare flag. A scroll
 * listener swaps the toolbar and status bar between two colour schemes, and an RxBus subscription
 * opens a full-screen image pager until onDestroy disposes it.
 */
package com.welravel.componentclassroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.imageloader.GlideImageLoader;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.GsonUtil;
import com.welravel.component.util.StatusBarUtil;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.event.CheckPhotoViewBean;
import com.welravel.componentclassroom.model.bean.ChapterLessonInfo;
import com.welravel.componentclassroom.model.bean.ConclusionBean;
import com.welravel.componentclassroom.model.bean.ConclusionDetailBean;
import com.welravel.componentclassroom.model.bean.LearnersBean;
import com.welravel.componentclassroom.mvp.manager.ConclusionDetailMvpManager;
import com.welravel.componentclassroom.mvp.presenter.IConclusionDetailPresenter;
import com.welravel.componentclassroom.presenter.ConclusionDetailPresenter;
import com.welravel.componentclassroom.ui.adapter.CourseConclusionApapter;
import com.welravel.componentclassroom.ui.adapter.LearnersAdapter;
import com.welravel.componentclassroom.util.ShareUtils;
import com.welravel.componentclassroom.widget.MyScrollView;
import com.welravel.componentclassroom.widget.check.MyImageAdapter;
import com.welravel.componentclassroom.widget.check.PhotoViewPager;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under an ARouter path so it can be opened by path, and tied by MVP_V to
 * ConclusionDetailPresenter, whose delegate initView obtains from ConclusionDetailMvpManager.
 */
@Route(path = "/room/ConclusionDetailActivity")
@MVP_V(key = "ConclusionDetail", packaged = "com.welravel.componentclassroom.mvp", presenters = {ConclusionDetailPresenter.class})
public class ConclusionDetailActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    // Share button in the toolbar; its left drawable is swapped by the scroll listener, and clicks
    // go to onViewClick.
    @BindView(R2.id.tv_toolbar_right)
    TextView tvToolBarRight;


    @BindView(R2.id.toolbar_title)
    TextView toolBarTitle;

    // Share prompt text; initShareGoin sets it together with the badge icon below, both from
    // isShare.
    @BindView(R2.id.tv_conclusion_goin)
    TextView tvConclusionGoin;

    @BindView(R2.id.iv_conclusion_goin)
    ImageView ivConclusionGoin;

    @BindView(R2.id.v_line)
    View vline;

    // Header and content containers; requestConclusionDetailSuccess makes both visible.
    @BindView(R2.id.in_conclusion_head)
    RelativeLayout rlHead;

    @BindView(R2.id.tv_conclusion_unittime)
    TextView tvUnitTime;

    @BindView(R2.id.tv_conclusion_totaltime)
    TextView tvTotalTime;

    @BindView(R2.id.tv_conclusion_unitcount)
    TextView tvUnitCount;

    @BindView(R2.id.tv_conclusion_totalcount)
    TextView tvToatlCount;

    @BindView(R2.id.rl_conclusion_content)
    RelativeLayout rlContent;

    @BindView(R2.id.iv_conclusion_head)
    ImageView ivUserHead;

    @BindView(R2.id.tv_conclusion_user_name)
    TextView tvUserName;

    @BindView(R2.id.tv_conclusion_des)
    TextView tvConclusionDes;

    @BindView(R2.id.rl_conclusion_video)
    RecyclerView rlConclusionVideo;

    @BindView(R2.id.rv_conclusion_middle)
    RecyclerView rvComclusionMiddle;

    // Full-screen image pager, shown by the RxBus event and hidden by a single tap on an image.
    @BindView(R2.id.pp_check_viewpager)
    PhotoViewPager photoViewPager;


    // Scroll view whose vertical offset drives the toolbar colour swap in initLister.
    @BindView(R2.id.ns_conclusion_view)
    MyScrollView nsConclusionView;

    // Backing list of LearnersAdapter; the adapter is built on this same list, so it is filled in
    // place and followed by notifyDataSetChanged rather than replaced.
    private List<LearnersBean> videoList;

    private LearnersAdapter learnersAdapter;

    // Flattened rows for CourseConclusionApapter, built on this list, so initData clears and
    // refills it in place: each section adds a title row typed "0" and then one content row whose
    // title field holds JSON.
    private List<ConclusionBean> dataList;

    private CourseConclusionApapter courseConclusionApapter;

    // Action bar height in pixels, read from the theme; it stays 0 if the attribute doesn't
    // resolve, and then any positive scroll counts as past it.
    private int actionBarHeight = 0;

    private IConclusionDetailPresenter conclusionDetailPresenterDelegate;

    // Null until the first successful load; onViewClick and onRestart check it, and
    // requestShareUnitConclusionSuccess changes its isShare flag.
    private ConclusionDetailBean conclusionDetailBean;

    // Parcelable extra from the launching intent; it supplies planId, type and unitId for both
    // presenter requests.
    private ChapterLessonInfo chapterLessonInfo;

    // Kept so onDestroy can dispose the RxBus subscription.
    private Disposable photoViewPagerDisposable;


    // Puts the lesson info under the same key that initView reads back, so the two key strings
    // must match.
    public static void jumpToConclusionDetailActivity(Context context, ChapterLessonInfo chapterLessonInfo) {
        Intent intent = new Intent(context, ConclusionDetailActivity.class);
        intent.putExtra("chapterLessonInfo", chapterLessonInfo);
        context.startActivity(intent);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_conclusion_detail;
    }

    // Sets the initial scheme: a green toolbar, white title and the public_icon_tv_back icon. The
    // scroll listener's lower branch applies the same values, so scrolling back to the top
    // restores it.
    @Override
    protected void setToolbar() {
        settingToolbar(R.id.toolbar, R.id.toolbar_title, R.mipmap.public_icon_tv_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.public_color_7bcb56));
        toolBarTitle.setTextColor(getResources().getColor(R.color.public_color_ffffffff));

    }

    @Override
    public void setStatusBar(View contentView) {
        // Gives the status bar the same green as the toolbar, so the two read as one band.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.public_color_7bcb56), 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize into pixels; for example, 56dp on a density-3 screen
        // gives 168.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // The delegate has to exist before the request sent below.
        conclusionDetailPresenterDelegate = ConclusionDetailMvpManager.createConclusionDetailPresenterDelegate(this);
        tvToolBarRight.setVisibility(View.VISIBLE);
        // Starts with the room_conclusion_share icon, which the scroll listener puts back whenever
        // the offset is not past actionBarHeight.
        Drawable topDrawable = getResources().getDrawable(R.mipmap.room_conclusion_share);
        tvToolBarRight.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
        vline.setVisibility(View.GONE);
        LinearLayoutManager videoLinearLayoutManager = new LinearLayoutManager(this);
        videoLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        videoList = new ArrayList<>();
        rlConclusionVideo.setLayoutManager(videoLinearLayoutManager);
        learnersAdapter = new LearnersAdapter(R.layout.room_conclusion_item_adapter, videoList, 2);
        rlConclusionVideo.setAdapter(learnersAdapter);

        dataList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvComclusionMiddle.setLayoutManager(linearLayoutManager);
        courseConclusionApapter = new CourseConclusionApapter(dataList, this);
        rvComclusionMiddle.setAdapter(courseConclusionApapter);
        // Dismissed in requestConclusionDetailSuccess and requestConclusionDetailError.
        LoadingUtils.getInstance().showLoading(mContext);
        // Without the extra no detail request is sent.
        chapterLessonInfo = getIntent().getParcelableExtra("chapterLessonInfo");
        if (chapterLessonInfo != null) {
            // The request is keyed by the current user's id and the lesson's plan id, type and
            // unit id.
            conclusionDetailPresenterDelegate.getConclusionDetail(UserManager.getInstance().getUserEntity().getId(), chapterLessonInfo.getPlanId(),
                    chapterLessonInfo.getType(), chapterLessonInfo.getUnitId());
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        //添加viewpager 点击时的回调
        photoViewPagerDisposable = RxBus.getDefault().register("show_photo_viewpager", CheckPhotoViewBean.class).subscribe(checkPhotoViewBean -> {
            // Events without a URL payload are ignored; getUrls holds a JSON array of task
            // objects, and only each task's image field is passed to the pager.
            if (checkPhotoViewBean != null && !TextUtils.isEmpty(checkPhotoViewBean.getUrls())) {
                photoViewPager.setVisibility(View.VISIBLE);
                List<ConclusionDetailBean.StudentCourseTaskListBean> taskList =
                        GsonUtil.jsonToList(ConclusionDetailBean.StudentCourseTaskListBean.class, checkPhotoViewBean.getUrls());
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < taskList.size(); i++) {
                    strings.add(taskList.get(i).getTaskImageBox());
                }
                MyImageAdapter myImageAdapter = new MyImageAdapter(strings, mContext);
                photoViewPager.setAdapter(myImageAdapter);
                // A new adapter leaves the pager on index 0, so only other positions need an
                // explicit move; for example, pos 2 opens on the third image.
                if (checkPhotoViewBean.getPos() != 0) {
                    photoViewPager.setCurrentItem(checkPhotoViewBean.getPos());
                }
                // A new adapter is built for every event, and a single tap on any of its images
                // closes the pager.
                myImageAdapter.setSingleClickInterface(new MyImageAdapter.SingleClickInterface() {
                    @Override
                    public void singleClick() {
                        photoViewPager.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    // Fills the page in order: dismisses loading, keeps the bean, reveals the containers, binds
    // the header and stat text, appends videos, rebuilds the sections, attaches listeners, then
    // sets the share prompt.
    @MVP_Itr
    public void requestConclusionDetailSuccess(ConclusionDetailBean conclusionDetailBean) {
        LoadingUtils.getInstance().dismiss();
        this.conclusionDetailBean = conclusionDetailBean;
        rlHead.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.VISIBLE);
        GlideImageLoader.loadCircleImage(conclusionDetailBean.getUserHead(), ivUserHead);
        // A null or empty name or unit name shows as empty text.
        tvUserName.setText(!TextUtils.isEmpty(conclusionDetailBean.getUserName()) ? conclusionDetailBean.getUserName() : "");
        tvConclusionDes.setText(!TextUtils.isEmpty(conclusionDetailBean.getUnitName()) ? conclusionDetailBean.getUnitName() : "");
        // Appending "" turns the numeric values into text; the two totals are wrapped in fixed
        // label text with a unit suffix.
        tvUnitTime.setText(conclusionDetailBean.getUnitWatchTime() + "");
        tvTotalTime.setText("累计学习" + conclusionDetailBean.getTotalWatchTime() + "分钟");
        tvUnitCount.setText(conclusionDetailBean.getUnitWordCount() + "");
        tvToatlCount.setText("累计学习" + conclusionDetailBean.getTotalWordCount() + "个字");
        // Appends rather than replaces, because the adapter holds a reference to videoList.
        videoList.addAll(conclusionDetailBean.getVedioList());
        learnersAdapter.notifyDataSetChanged();
        initData(conclusionDetailBean);
        initLister();
        initShareGoin(conclusionDetailBean);
    }

    // isShare equal to 1 shows the plain prompt and hides the badge; any other value, such as 0,
    // adds "+10" to the text and shows the badge icon.
    private void initShareGoin(ConclusionDetailBean conclusionDetailBean) {
        if (conclusionDetailBean.getIsShare() == 1) {
            tvConclusionGoin.setText("分享宝贝的成长");
            ivConclusionGoin.setVisibility(View.GONE);
        } else {
            tvConclusionGoin.setText("分享宝贝的成长  +10");
            ivConclusionGoin.setVisibility(View.VISIBLE);
        }
    }

    // Only the loading dialog is dismissed; the message is not used, and nothing else on screen
    // changes.
    @MVP_Itr
    public void requestConclusionDetailError(String s) {
        LoadingUtils.getInstance().dismiss();
    }

    // Attaches video playback to the row play icon and ties the toolbar scheme to the scroll
    // offset.
    private void initLister() {
        learnersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the play icon in a row starts playback; position indexes videoList, the
                // list the adapter displays.
                if (view.getId() == R.id.iv_learns_start) {
                    LearnPlayActivity.jumpToLearnPlayActivity(ConclusionDetailActivity.this, videoList.get(position).getVedio());
                }
            }
        });
        nsConclusionView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The test is strictly greater, so at exactly actionBarHeight the green scheme
                // stays. Every scroll callback reapplies the whole scheme, including
                // settingToolbar, in whichever branch it takes.
                if (scrollY > actionBarHeight) {
                    // The white scheme pairs a white bar with a black title, the public_icon_share
                    // icon and the public_icon_back navigation icon.
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.public_color_ffffffff));
                    StatusBarUtil.setColor(ConclusionDetailActivity.this, getResources().getColor(R.color.public_color_ffffffff), 0);
                    StatusBarUtil.setLightMode(ConclusionDetailActivity.this);
                    toolBarTitle.setTextColor(getResources().getColor(R.color.public_c_000000));
                    Drawable topDrawable = getResources().getDrawable(R.mipmap.public_icon_share);
                    tvToolBarRight.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
                    settingToolbar(R.id.toolbar, R.id.toolbar_title, R.mipmap.public_icon_back);
                } else {
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.public_color_7bcb56));
                    StatusBarUtil.setColor(ConclusionDetailActivity.this, getResources().getColor(R.color.public_color_7bcb56), 0);
                    StatusBarUtil.setLightMode(ConclusionDetailActivity.this);
                    toolBarTitle.setTextColor(getResources().getColor(R.color.public_color_ffffffff));
                    Drawable topDrawable = getResources().getDrawable(R.mipmap.room_conclusion_share);
                    tvToolBarRight.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
                    settingToolbar(R.id.toolbar, R.id.toolbar_title, R.mipmap.public_icon_tv_back);
                }
            }
        });
    }


    // Rebuilds dataList in three sections, in order: each course with images, then the student
    // works, then the knowledge summary. Each section adds two rows. For example, two courses with
    // images, one without, a non-empty task list and no knowledge give 2*2+2 = 6 rows.
    private void initData(ConclusionDetailBean conclusionDetailBean) {
        dataList.clear();
        List<ConclusionDetailBean.CourseListBean> courseList = conclusionDetailBean.getCourseList();
        if (courseList != null && courseList.size() > 0) {
            for (int i = 0; i < courseList.size(); i++) {
                ConclusionDetailBean.CourseListBean courseListBean = courseList.get(i);
                // A course with a null or empty image list is skipped entirely, title row
                // included.
                if (courseListBean.getImageList() != null && courseListBean.getImageList().size() > 0) {
                    ConclusionBean conclusionBeanTitle = new ConclusionBean();
                    conclusionBeanTitle.setTypeString("0");
                    conclusionBeanTitle.setTitle(courseListBean.getTitle());
                    dataList.add(conclusionBeanTitle);
                    ConclusionBean conclusionBean = new ConclusionBean();
                    // The course's compose value is used directly as the content row's type.
                    conclusionBean.setTypeString(courseListBean.getCompose());
                    conclusionBean.setTitle(GsonUtil.toJson(courseListBean.getImageList()));
                    dataList.add(conclusionBean);
                }
            }
        }
        List<ConclusionDetailBean.StudentCourseTaskListBean> studentCourseTaskList = conclusionDetailBean.getStudentCourseTaskList();
        if (studentCourseTaskList != null && studentCourseTaskList.size() > 0) {
            ConclusionBean conclusionBeanTitleZuopin = new ConclusionBean();
            conclusionBeanTitleZuopin.setTitle("作品展示");
            conclusionBeanTitleZuopin.setTypeString("0");
            dataList.add(conclusionBeanTitleZuopin);
            ConclusionBean conclusionBeanZuopin = new ConclusionBean();
            // Fixed type strings mark the student-work row and, below, the knowledge row, so they
            // differ from the course rows typed by compose.
            conclusionBeanZuopin.setTypeString("AI_WRITE_8");
            conclusionBeanZuopin.setTitle(GsonUtil.toJson(studentCourseTaskList));
            dataList.add(conclusionBeanZuopin);
        }
        ConclusionDetailBean.UnitConclusionKnowledgeVOBean unitConclusionKnowledgeVOList = conclusionDetailBean.getUnitConclusionKnowledgeVO();
        if (unitConclusionKnowledgeVOList != null && unitConclusionKnowledgeVOList.getKnowledgeList() != null && unitConclusionKnowledgeVOList.getKnowledgeList().size() > 0) {
            ConclusionBean conclusionBeanTitleHuiya = new ConclusionBean();
            conclusionBeanTitleHuiya.setTitle(unitConclusionKnowledgeVOList.getTitle());
            conclusionBeanTitleHuiya.setTypeString("0");
            dataList.add(conclusionBeanTitleHuiya);
            ConclusionBean conclusionBeanHuiyu = new ConclusionBean();
            conclusionBeanHuiyu.setTypeString("AI_WRITE_7");
            if (unitConclusionKnowledgeVOList.getKnowledgeList() != null && unitConclusionKnowledgeVOList.getKnowledgeList().size() > 0) {
                conclusionBeanHuiyu.setTitle(GsonUtil.toJson(unitConclusionKnowledgeVOList.getKnowledgeList()));
            }
            dataList.add(conclusionBeanHuiyu);
        }
        courseConclusionApapter.notifyDataSetChanged();

    }

    // Both the toolbar share button and the bottom share bar arrive here; before the first
    // successful load a click does nothing. The last share argument is true only while isShare is
    // 0.
    @OnClick({R2.id.tv_toolbar_right, R2.id.ll_conclusion_bottom_share})
    public void onViewClick(View view) {
        int i = view.getId();
        if ((i == R.id.tv_toolbar_right || i == R.id.ll_conclusion_bottom_share) && conclusionDetailBean != null) {
            ShareUtils.share(this, conclusionDetailBean.getShareUrl(),
                    conclusionDetailBean.getShareTitle(), conclusionDetailBean.getShareText(), conclusionDetailBean.getIsShare() == 0);
            // The share is reported to the presenter as soon as ShareUtils.share returns, using
            // the same user and lesson key as the detail request.
            conclusionDetailPresenterDelegate.shareUnitConclusion(UserManager.getInstance().getUserEntity().getId(), chapterLessonInfo.getPlanId(),
                    chapterLessonInfo.getType(), chapterLessonInfo.getUnitId());
        }
    }

    // Marks the kept bean as shared; the prompt is not refreshed here but on the next onRestart.
    @MVP_Itr
    public void requestShareUnitConclusionSuccess() {
        if (conclusionDetailBean != null) {
            conclusionDetailBean.setIsShare(1);
        }
    }

    // Reapplies the share prompt on returning to the activity, picking up an isShare value set
    // while it was in the background.
    @Override
    protected void onRestart() {
        super.onRestart();
        if (conclusionDetailBean != null) {
            initShareGoin(conclusionDetailBean);
        }
    }

    // Disposing the subscription stops later RxBus events from reaching this activity's views
    // after it is destroyed.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoViewPagerDisposable != null) {
            photoViewPagerDisposable.dispose();
        }
    }
}
