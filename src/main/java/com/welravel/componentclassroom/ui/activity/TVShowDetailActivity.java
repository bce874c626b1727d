/*
 * Shows the detail page of a live TV course. The page has a header with name, level, date,
 * description, cover and star rating, a list of course steps, and a toolbar link to a works wall.
 * onCourseDetailSuc reads mCourseDetailBean to fill the header and asks the resource presenter to
 * check course resources. onUnZipResourceBack then shows the step list and, on the first display
 * only, tells the presenter the course was opened. Tapping a step opens the live show, the
 * painting page or a study report by its chapter type, and on back the star count goes to the
 * caller as an activity result.
 */
package com.welravel.componentclassroom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welravel.component.util.ActManager;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.RatingBarView;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.model.bean.CourseDetailBean;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.ui.adapter.TVShowStepAdapter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.umeng.analytics.MobclickAgent;

/**
 * 直播课讲解页面
 */
@Route(path = "/room/TVShowDetailActivity")
public class TVShowDetailActivity extends BaseCourseDetailActivity {

    /**
     * Filled by TVShowDetailActivity_ViewBinding, which throws if any of these ids is missing from
     * the layout.
     */
    @BindView(R2.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R2.id.iv_class_cover)
    ImageView ivClassCover;
    @BindView(R2.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R2.id.tv_class_level)
    TextView tvClassLevel;
    @BindView(R2.id.tv_class_name)
    TextView tvClassName;
    @BindView(R2.id.tv_class_desc)
    TextView tvClassDesc;
    @BindView(R2.id.rb_lesson_star)
    RatingBarView rbLessonStar;
    @BindView(R2.id.rv_content_step)
    RecyclerView rvContentStep;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    public static final String NOOPENITEMCOLOR = "#E6E6E6";

    /**
     * True until the step list is first shown; it keeps openCourse from repeating when the list is
     * redisplayed after a restart.
     */
    private boolean mFirst = true;

    private TVShowStepAdapter mAdapter;
    /**
     * Star count copied from the course detail and returned in onBackPressed; it stays 0 if the
     * detail never loaded.
     */
    private int mStarNum;

    /**
     * The six values travel as string extras under these literal keys, so any reader must use the
     * same names.
     */
    public static Intent buildIntent(Context context, String courseId, String teacherId, String lessonType,
                                     String type, String term, String date) {
        Intent intent = new Intent(context, TVShowDetailActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("lessonType", lessonType);
        intent.putExtra("type", type);
        intent.putExtra("term", term);
        intent.putExtra("date", date);
        return intent;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_classdetaill_step;
    }

    /**
     * The screen is kept on while this page is visible. The adapter is attached here, before any
     * data arrives, so showCourseDetail can fill it later.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.initView(savedInstanceState);
        ActManager.Instance().pushActivity(this);
        initRecycleView();
        iniData();
    }

    /**
     * Reveals the toolbar's right-hand text, whose click opens the works wall in onViewClick.
     */
    private void iniData() {
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setText(R.string.room_works_wall_title);
    }

    @Override
    protected void netChangeEvent(boolean isConnect) {

    }

    /**
     * Passes null as the URL when no detail is loaded yet.
     */
    @Override
    protected void checkResourceExist(boolean needLoading) {
        mCourseResourcePresenter.checkResourceExist(mCourseDetailBean == null ? null : mCourseDetailBean.getMasterplateUrl(), true);
    }

    /**
     * mStarNum is captured here so onBackPressed can report it. The resource check here passes
     * false, while checkResourceExist passes true.
     */
    @Override
    protected void onCourseDetailSuc() {
        mStarNum = mCourseDetailBean.getStar();
        setTopClassInfo(mCourseDetailBean);
        mCourseResourcePresenter.checkResourceExist(mCourseDetailBean == null ? null : mCourseDetailBean.getMasterplateUrl(), false);
    }

    private void initRecycleView() {
        mAdapter = new TVShowStepAdapter(this, R.layout.room_item_class_steplist);
        rvContentStep.setFocusableInTouchMode(false);
        rvContentStep.setLayoutManager(new LinearLayoutManager(this));
        rvContentStep.setHasFixedSize(true);
        rvContentStep.setAdapter(mAdapter);
        rvContentStep.setNestedScrollingEnabled(false);

        // position indexes mParagraphList, the same list handed to the adapter in
        // showCourseDetail, so rows and entries line up. A step whose getIsStudy() is 0 is locked:
        // it shows a toast and opens nothing.
        mAdapter.setOnItemClickListener((view, holder, o, position) -> {
            ParagraphListBean paragraphListBean = mParagraphList.get(position);
            if (paragraphListBean != null) {
                String chapterId = paragraphListBean.getId();
                if (paragraphListBean.getIsStudy() == 0) {
                    showShortToast(getString(R.string.room_click_close_class_tip));
                    return;
                }
                switch (paragraphListBean.getChapterType()) {
                    case 0:
                        // Only the exact value SYSTEM_LIVE_TV keeps the system type; any other
                        // lesson type, null included, is sent as TRIAL_LIVE_TV.
                        String tvType = "SYSTEM_LIVE_TV".equals(mLessonType) ?
                                "SYSTEM_LIVE_TV" : "TRIAL_LIVE_TV";
                        mPresenter.skipTVShow(mContext, tvType, mCourseId, uId, mTeacherId);
                        break;
                    case 1:
                        // 小画家
                        mPresenter.skipLittlePainterActivity(mContext, mCourseId, "TVLiveShow", paragraphListBean);
                        break;
                    // Here the first label literal is used only when mLessonType is exactly
                    // TRIAL_LIVE_TV. A null type therefore counts as system here, while case 0
                    // treats it as trial.
                    case 2:
                        //学习报告
                        mPresenter.skipStudyReport(paragraphListBean, mContext, mCourseId,
                                chapterId, 2, "TRIAL_LIVE_TV".equals(mLessonType)?"体验课":"系统课", term, "", "", "");
                        break;
                    // Other chapter types are ignored.
                    default:
                        break;
                }

            }

        });
    }

    private void setTopClassInfo(CourseDetailBean courseDetailBean) {
        tvClassName.setText(courseDetailBean.getCourseName());

        // The level text appears only when mClassLevel has content; otherwise the view keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(mClassLevel)) {
            tvClassLevel.setVisibility(View.VISIBLE);
            tvClassLevel.setText(mClassLevel);
        }

        tvClassDate.setText(mClassStartTime);
        tvClassDesc.setText(courseDetailBean.getDesc());

        // dp_8 is converted to pixels. The crop runs before the rounding, so the corners are cut
        // on the image's final bounds.
        int radius = getResources().getDimensionPixelSize(R.dimen.dp_8);
        Glide.with(this).load(courseDetailBean.getCoverImage())
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(radius)))
                .into(ivClassCover);

        rbLessonStar.setStar(courseDetailBean.getStar());
    }


    /**
     * Dismisses the loading dialog, reveals the content and replaces the adapter's rows with
     * mParagraphList. openCourse runs only the first time, and its learned flag defaults to true
     * when no detail bean exists.
     */
    private void showCourseDetail() {
        LoadingUtils.getInstance().dismiss();
        llContent.setVisibility(View.VISIBLE);
        mAdapter.setNewData(mParagraphList);
        if (mFirst) {
            mPresenter.openCourse(uId, mCourseId, mCourseDetailBean == null ? true : mCourseDetailBean.getLearned());
            mFirst = false;
        }

    }

    /**
     * Skips the UI update if the activity was destroyed before the resource callback arrived,
     * since its views are no longer in use.
     */
    @MVP_Itr
    public void onUnZipResourceBack() {
        if (!isDestroyed())
            showCourseDetail();
    }

    /**
     * The id check restricts the works-wall jump to the toolbar's right-hand text.
     */
    @OnClick(R2.id.tv_toolbar_right)
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_toolbar_right) {
            mPresenter.skipWorksWall(mContext, mCourseId, mCourseDetailBean);
        }
    }

    /**
     * The result must be set before super.onBackPressed, which finishes the activity and delivers
     * the result.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("STAR_COUNT", mStarNum);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Reloads the course detail whenever the activity returns from being stopped; the null check
     * covers a presenter that was never created.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mPresenter != null) {
            mPresenter.getCourseDetail(mContext, mCourseId, uId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume and onPause calls are paired, so the analytics session time covers only the
        // period the page is in front.
        MobclickAgent.onResume(this);    //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
