/*
 * Shows a flower-giving ranking list for a course, opened through buildIntent, whose extras
 * getIntent_ reads back. initView creates the presenter, and then initData either shows the
 * network-empty view or asks the presenter for the ranking. The presenter answers through
 * getRankingSuccess or getRankingFaild. On success the list is bound to an adapter and a sound
 * starts, and the pause, stop and destroy callbacks wind that player down. A scroll listener fades
 * the app bar background and title in as the list moves, and back navigation opens the course
 * detail screen from stored values.
 */
package com.welravel.componentclassroom.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.model.bean.TvShowFlowerRankingBean;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.util.StatusBarUtil;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.mvp.manager.TvShowRankingMvpManager;
import com.welravel.componentclassroom.mvp.presenter.ITvShowFlowerRankingPresenter;
import com.welravel.componentclassroom.presenter.TvShowFlowerRankingPresenter;
import com.welravel.componentclassroom.ui.adapter.TvShowFlowerRankingAdapter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import java.util.ArrayList;

/**
 * describe：献花排行榜页面
 */
@MVP_V(key = "TvShowRanking", packaged = "com.welravel.componentclassroom.mvp", presenters = {TvShowFlowerRankingPresenter.class})
public class TvShowRankingActivtiy extends BaseActivity implements EmptyLottieView.ClickRefresh {

    @BindView(R2.id.title_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.iv_back)
    ImageButton ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R2.id.empty)
    EmptyLottieView mEmptyLottieView;

    // Created in initView from TvShowRankingMvpManager; it must exist before initData or refresh
    // call getRanking on it.
    private ITvShowFlowerRankingPresenter mPresenter;

    private String mCourseId;

    // Running sum of every vertical scroll delta, which can go negative; half its absolute value
    // becomes the app bar alpha.
    private int mDefaultDistance = 0;
    private String mStudentId;
    private String mTeacherId;

    // These keys are shared by buildIntent and getIntent_; a key changed in only one place leaves
    // the matching field null.
    private static final String INTENT_EXTER_COURSE_ID = "CourseId";
    private static final String INTENT_EXTER_STUDENT_ID = "StudentId";
    private static final String INTENT_EXTER_TEACHER_ID = "TeacherId";
    private static final String INTENT_EXTER_SENCOND_CHAPTER_BEAN = "SecondChapterBean";
    private ParagraphListBean mParagraphListBean;
    // Last alpha applied by setToolbatStatus and reapplied in onResume; it stays 0 until the list
    // is scrolled.
    private int mAppBarBackgroundAlpha;
    // Created only when a load succeeds, so each lifecycle callback checks it for null first.
    private MediaPlayerManager mMediaPlayerManager;

    /**
     * 获取跳转意图
     */
    private void getIntent_() {
        mCourseId = getIntent().getStringExtra(INTENT_EXTER_COURSE_ID);
        mStudentId = getIntent().getStringExtra(INTENT_EXTER_STUDENT_ID);
        mTeacherId = getIntent().getStringExtra(INTENT_EXTER_TEACHER_ID);
        mParagraphListBean = (ParagraphListBean) getIntent().getSerializableExtra(INTENT_EXTER_SENCOND_CHAPTER_BEAN);
    }

    private void playBgm() {
        mMediaPlayerManager = new MediaPlayerManager();
        // The path is the raw resource prefix followed by the numeric resource id.
        mMediaPlayerManager.play(FileUtil.getRawPath(mContext) + R.raw.sound_upload_works);
    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras must be read first, because initData passes the course, student and teacher
        // ids to the presenter straight away.
        getIntent_();
        ActManager.Instance().pushActivity(this);
        // The presenter must be created before initData runs, since initData calls getRanking on
        // it.
        mPresenter = TvShowRankingMvpManager.createTvShowFlowerRankingPresenterDelegate(TvShowRankingActivtiy.this);
        // mutate() keeps this alpha change on this bar's background instead of a drawable state
        // shared with other views; the bar starts fully transparent.
        appBarLayout.getBackground().mutate().setAlpha(0);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        initData();


        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: deltas of 30 and then 60 sum to 90, so setToolbatStatus receives 45.
                mDefaultDistance += dy;
                int totalDistance = mDefaultDistance;
                setToolbatStatus(Math.abs(totalDistance / 2));
            }
        });
        mEmptyLottieView.setClickRefresh(this);
    }


    @SuppressLint("CheckResult")
    private void initData() {
        // With no network no request is made and only the empty view shows; its refresh callback
        // retries later.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            //网络不佳
            setEmptyView();
        } else {
            LoadingUtils.getInstance().showLoading(this);
            mPresenter.getRanking(mCourseId, mStudentId, mTeacherId);
        }
    }

    private void onDataRead(TvShowFlowerRankingBean tvShowFlowerRankingBean) {
        // A null item list is replaced by an empty one so the adapter always gets a list; the
        // whole bean is passed along as well.
        TvShowFlowerRankingAdapter tvShowFlowerRankingAdapter = new TvShowFlowerRankingAdapter(this, tvShowFlowerRankingBean.getStudentFlowerItemList() == null ? new ArrayList<>() : tvShowFlowerRankingBean.getStudentFlowerItemList(), tvShowFlowerRankingBean);
        recycleView.setAdapter(tvShowFlowerRankingAdapter);
    }


    @Override
    public void setStatusBar(View view) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, view);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_ranking;
    }

    /**
     * 获取排行榜成功
     */
    @MVP_Itr
    public void getRankingSuccess(TvShowFlowerRankingBean tvShowFlowerRankingBean) {
        LoadingUtils.getInstance().dismiss();
        // Each successful load creates and starts a new player.
        playBgm();
        mEmptyLottieView.setVisibility(View.GONE);
        recycleView.setVisibility(View.VISIBLE);
        // The upload button only becomes visible once ranking data has arrived.
        llUpload.setVisibility(View.VISIBLE);
        onDataRead(tvShowFlowerRankingBean);
    }


    @MVP_Itr
    public void getRankingFaild(String msg) {
        LoadingUtils.getInstance().dismiss();
        recycleView.setVisibility(View.GONE);
        mEmptyLottieView.setVisibility(View.VISIBLE);
        mEmptyLottieView.setNetEmpty();
    }

    /**
     * 网络异常，显示空视图
     */
    private void setEmptyView() {
        recycleView.setVisibility(View.GONE);
        mEmptyLottieView.setVisibility(View.VISIBLE);
        mEmptyLottieView.setNetEmpty();
        llUpload.setVisibility(View.GONE);
    }


    /**
     * 获取意图
     */
    public static Intent buildIntent(Context context, String courseId, String StudentId, String teacherId, ParagraphListBean mParagraphListBean) {
        // The extras written here are read back by getIntent_, with the bean read through
        // getSerializableExtra.
        Intent intent = new Intent(context, TvShowRankingActivtiy.class);
        intent.putExtra(INTENT_EXTER_COURSE_ID, courseId);
        intent.putExtra(INTENT_EXTER_STUDENT_ID, StudentId);
        intent.putExtra(INTENT_EXTER_TEACHER_ID, teacherId);
        intent.putExtra(INTENT_EXTER_SENCOND_CHAPTER_BEAN, mParagraphListBean);
        return intent;
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void setToolbatStatus(int alpha) {

        // The cap is reached once the summed scroll distance hits 510, since 510 / 2 = 255.
        if (alpha > 255) {
            alpha = 255;
        }
        mAppBarBackgroundAlpha = alpha;
        // The title fades only while alpha is below 44: 43 / 255 ≈ 0.169 is kept, but 44 / 255 ≈
        // 0.173 exceeds 0.17 and jumps to fully opaque.
        float value = alpha / (float) 255;
        if (value > 0.17) {
            value = 1;
        }
        tvTitle.setAlpha(value);
        appBarLayout.getBackground().mutate().setAlpha(alpha);
    }


    @OnClick({R2.id.iv_back, R2.id.ll_upload})
    public void onViewClicked(View view) {
        {
            int i = view.getId();

            if (i == R.id.iv_back) {
                onBackPressed();
            } else if (i == R.id.ll_upload) {
                // A null section bean is replaced with an empty one so CameraActivity always
                // receives a bean.
                startActivity(CameraActivity.buildIntent(this, mCourseId, "TVLiveShow", mParagraphListBean == null ? new ParagraphListBean() : mParagraphListBean));

            }
        }
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // These four values are read from MMKV storage and passed unchanged to the course detail
        // screen.
        String lessonType = MMKVUtil.getInstance().getString("lessonType");
        String type = MMKVUtil.getInstance().getString("type");
        String term = MMKVUtil.getInstance().getString("term");
        String date = MMKVUtil.getInstance().getString("date");

        startActivity(TVShowDetailActivity.buildIntent(mContext, mCourseId, mTeacherId, lessonType, type,
                term, date));
        // TvShowPlayerActivity is popped through ActManager before this screen finishes.
        ActManager.Instance().popActivity(TvShowPlayerActivity.class);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the last scroll-derived alpha to the mutated background.
        appBarLayout.getBackground().mutate().setAlpha(mAppBarBackgroundAlpha);
    }

    @Override
    protected void onDestroy() {
        // The player is null when loading never succeeded.
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.pause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.stop();
        }
        super.onStop();
    }

    @Override
    public void refresh() {
        // Retry from the empty view: the list is shown and loading starts, while the empty view
        // stays visible until getRankingSuccess hides it.
        recycleView.setVisibility(View.VISIBLE);
        LoadingUtils.getInstance().showLoading(this);
        mPresenter.getRanking(mCourseId, mStudentId, mTeacherId);

    }

    @Override
    public void Skip() {

    }
}
