/*
 * Shows one student's work from the work wall. It asks the presenter for the details by task id
 * and, when they arrive, fills in the author, the task (as a video, a composite image or a cover
 * image), the student's recorded idea and the list of teacher voice comments. One
 * MediaPlayerManager plays both the recorded idea and the comments. The tag set before each play
 * ("myIdea" or "comment") decides whether onPrepared and onPlayCompleted drive the seek bar and
 * the one-second timer. Like and unlike go through the presenter, and the result is kept in
 * mIsLike and handed back to the caller on back. Lifecycle callbacks pause audio and video,
 * dispose the timers and release the player.
 */
package com.welravel.componentclassroom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.share.ItemView;
import com.welravel.component.share.ShareInfo;
import com.welravel.component.share.Shareboard;
import com.welravel.component.share.WechatCircleView;
import com.welravel.component.share.WechatView;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.DateUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.MediaRecorderUtil;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.control.CourseVideoPlayerControl;
import com.welravel.componentclassroom.model.bean.WorkWallCommentBean;
import com.welravel.componentclassroom.model.bean.WorkWallDetailBean;
import com.welravel.componentclassroom.mvp.manager.WorkDetailMvpManager;
import com.welravel.componentclassroom.mvp.presenter.IWorkDetailPresenter;
import com.welravel.componentclassroom.presenter.WorkDetailPresenter;
import com.welravel.componentclassroom.ui.adapter.WorkDetailAdapter;
import com.welravel.componentclassroom.util.RoomRouterUtil;
import com.welravel.componentclassroom.widget.CustomWorkVideoView;
import com.welravel.componentclassroom.widget.LikeAnimationView;
import com.welravel.network.utils.RxUtil;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/room/WorkDetailActivity")
@MVP_V(key = "WorkDetail",
        packaged = "com.welravel.componentclassroom.mvp",
        presenters = {WorkDetailPresenter.class})
public class WorkDetailActivity extends BaseActivity implements MediaPlayerManager.OnPlayListener, CustomWorkVideoView.StopTeacherCommentListener {

    @BindView(R2.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R2.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R2.id.iv_works_cover)
    ImageView ivWorksCover;
    @BindView(R2.id.iv_complex_image)
    ImageView ivComplexImage;
    @BindView(R2.id.tv_workTitle)
    TextView tvWorkTitle;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    @BindView(R2.id.iv_voice_status)
    ImageView ivVoiceStatus;
    @BindView(R2.id.tv_currentProgress)
    TextView tvCurrentProgress;
    @BindView(R2.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R2.id.tv_totalProgress)
    TextView tvTotalProgress;
    @BindView(R2.id.tv_works_title)
    TextView tvWorksTitle;
    @BindView(R2.id.iv_teacer_avatar)
    ImageView ivTeacerAvatar;
    @BindView(R2.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R2.id.tv_timer)
    TextView tvTimer;
    @BindView(R2.id.recycleView)
    RecyclerView recycleView;
    // Bound to the teacher-comment view. When the work has no comments it shows the "on the way"
    // text in place of the comment list.
    @BindView(R2.id.tv_teacher_comment)
    TextView tvOnTheWay;
    @BindView(R2.id.iv_love)
    LikeAnimationView ivLove;
    @BindView(R2.id.rl_cover_layout)
    RelativeLayout llCoverLayout;
    @BindView(R2.id.rl_commentList)
    RelativeLayout rlCommentList;
    @BindView(R2.id.rl_image)
    ConstraintLayout rlImage;
    @BindView(R2.id.rl_video)
    ConstraintLayout rlVideo;
    // Plays the task video. It is also given this activity as its StopTeacherCommentListener, so
    // starting the video can silence any audio that is playing.
    @BindView(R2.id.videoPlayer)
    CustomWorkVideoView videoPlayer;

    // Presenter delegate built in initView. Network results come back through the @MVP_Itr methods
    // below.
    private IWorkDetailPresenter mPresenter;
    // One player shared by the recorded idea and every teacher comment. Its tag tells the playback
    // callbacks which source is active.
    private MediaPlayerManager mediaPlayer;
    private String taskId;
    private String studentId;
    // Source of the student's recorded idea. When it is empty, showData hides the whole audio row.
    private String mTaskSound;
    // The same list instance is handed to the adapter, so showData refills it in place rather than
    // replacing it.
    private List<WorkWallDetailBean.StudentCourseTaskCommentBean> list = new ArrayList<>();
    private WorkDetailAdapter commentAdapter;
    // Starts from the "isLike" intent extra. It changes only when a like or unlike request
    // succeeds, and it is returned to the caller in onBackPressed.
    private boolean mIsLike;
    // True when the last play request came from a comment row. The voice button uses it to switch
    // back to the recorded idea instead of just pausing.
    private boolean mIsPlayTeacherComment;
    // Seconds counted by timerRecord ticks and shown as elapsed time. stopTimer resets it to 0.
    private int count = 0;
    private Disposable mTimerDisposable;
    // Kept so onDestroy can cancel a seek-bar reset that is still waiting.
    private Disposable mResetSeekBarDisposable;
    private String mTaskVideo;
    private String mTaskImage;
    private String mShareUrl;
    private String mShareText;
    private String mCourseTitle;
    private String mTaskImageBox;
    private String courseData;
    private String courseLevel;
    private String mHead;
    // The comment row that was clicked last, so its play state can be cleared later. A position of
    // -1 means no row is remembered, and the voice button sets it back to -1.
    private WorkWallDetailBean.StudentCourseTaskCommentBean mLastClickBean;
    private int mLastClickPosition = -1;
    // Rebuilt by each share() call and read by ShareActionListener when a share target is tapped.
    private ShareInfo mShareInfo;
    private CourseVideoPlayerControl playerControl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_workdetail;
    }

    // The presenter is created before initData uses it to send the request. The seek bar is
    // disabled, so its progress only ever changes from code.
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        playerControl = new CourseVideoPlayerControl(mContext);
        mPresenter = WorkDetailMvpManager.createWorkDetailPresenterDelegate(this);
        // Logged-in user's id. It is sent with like requests and compared with the author to pick
        // the "mine" or "their" wording.
        studentId = UserManager.getInstance().getUserEntity().getId();
        taskId = getIntent().getStringExtra("taskId");
        courseLevel = getIntent().getStringExtra("courseLevel");
        // Read from the "courseDate" extra. sensorDataEvent needs it, together with courseLevel,
        // to send any event.
        courseData = getIntent().getStringExtra("courseDate");
        mIsLike = getIntent().getBooleanExtra("isLike", false);

        isLove(mIsLike);
        if (seekBar != null) {
            seekBar.setEnabled(false);
        }

        initData();
        initMediaPlayer();

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setHasFixedSize(true);
        commentAdapter = new WorkDetailAdapter(mContext, R.layout.room_item_teacher_comment, list);
        recycleView.setAdapter(commentAdapter);
        // Each tap on a comment row goes to playAudio with the row position and its bean.
        commentAdapter.setOnItemOnclick((position, commentBean) -> {

            playAudio(position, commentBean);

        });
        videoPlayer.setVideoControl(playerControl);
        videoPlayer.stopPlayTeacherComment(WorkDetailActivity.this);

    }

    // Only swaps the heart icon for the given state; no request is made.
    private void isLove(boolean mIsLike) {
        if (mIsLike) {
            ivLove.setImage(R.mipmap.room_icon_love);
        } else {
            ivLove.setImage(R.mipmap.room_icon_unlove);
        }
    }

    // The loading indicator shown here is dismissed by requestNetWorkFailed or by one of the
    // display branches in showData and getTaskImage.
    private void initData() {
        LoadingUtils.getInstance().showLoading(mContext);
        mPresenter.getNetWork(taskId);
    }

    @MVP_Itr
    public void requestNetWorkSuccess(WorkWallDetailBean workWallDetailBean) {
        showData(workWallDetailBean);
        sensorDataEvent("\u8fdb\u5165\u4f5c\u54c1\u5899\u8be6\u60c5");
    }

    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void requestNetWorkFailed(String msg) {
        LoadingUtils.getInstance().dismiss();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @MVP_Itr
    public void requestCommentSuccess(WorkWallCommentBean commentBean) {
        LoadingUtils.getInstance().dismiss();

        ivLove.start();
        mIsLike = true;
    }

    @MVP_Itr
    public void requestCommentCancelSuccess(WorkWallCommentBean commentBean) {
        LoadingUtils.getInstance().dismiss();

        ivLove.cancel();
        mIsLike = false;
    }

    // Chooses the task display in this order: a video if one exists, else the composite image box,
    // else the plain task image. For example, a task with an empty video and a non-empty image box
    // shows only ivComplexImage. When the task itself is null, the loading indicator is dismissed
    // at once and the task-based sections are skipped, but the author fields are still filled.
    private void showData(WorkWallDetailBean workWallDetailBean) {
        if (workWallDetailBean == null) {
            return;
        }

        WorkWallDetailBean.StudentCourseTaskBean courseTask = workWallDetailBean.getStudentCourseTask();
        mTaskVideo = courseTask == null ? null : courseTask.getTaskVideo();
        mTaskImage = courseTask == null ? null : courseTask.getTaskImage();
        mTaskImageBox = courseTask == null ? null : courseTask.getTaskImageBox();
        String taskImageWidth = courseTask == null ? null : courseTask.getTaskImageWidth();
        String taskImageHeight = courseTask == null ? null : courseTask.getTaskImageHeight();

        if (courseTask == null) {
            LoadingUtils.getInstance().dismiss();
        } else if (TextUtils.isEmpty(mTaskVideo)) {
            if (!TextUtils.isEmpty(mTaskImageBox)) {
                ivComplexImage.setVisibility(View.VISIBLE);
                llCoverLayout.setVisibility(View.GONE);
                getTaskImage(mTaskImageBox, ivComplexImage, workWallDetailBean);
            } else {
                ivComplexImage.setVisibility(View.GONE);
                llCoverLayout.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);
                getTaskImage(mTaskImage, ivWorksCover, workWallDetailBean);
            }
        } else {
            llCoverLayout.setVisibility(View.VISIBLE);
            ivComplexImage.setVisibility(View.GONE);
            rlImage.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            // The frame image and its size are given to the player before playback starts. This
            // branch does not wait for any image load, so loading is dismissed right away.
            videoPlayer.setFrameImagePath(mTaskImage, taskImageWidth, taskImageHeight);
            videoPlayer.startPlayVideoPlayer(mTaskVideo);
            LoadingUtils.getInstance().dismiss();
        }


        WorkWallDetailBean.UserBean userBean = workWallDetailBean.getUser();
        WorkWallDetailBean.StudentCourseTaskBean studentCourseTask = workWallDetailBean.getStudentCourseTask();
        List<WorkWallDetailBean.StudentCourseTaskCommentBean> studentCourseTaskCommentBeans = workWallDetailBean.getStudentCourseTaskComment();
        mCourseTitle = workWallDetailBean.getCourseTitle();
        if (!TextUtils.isEmpty(mCourseTitle)) {
            // A title that already contains both bracket strings is shown as it is. Otherwise it
            // is wrapped, so "Sun" becomes open bracket + "Sun" + close bracket.
            if (mCourseTitle.contains(getResources().getString(R.string.room_book_open))
                    && mCourseTitle.contains(getResources().getString(R.string.room_book_close))) {
                tvWorkTitle.setText(mCourseTitle);
            } else {
                tvWorkTitle.setText(String.format("%s%s%s",
                        getResources().getString(R.string.room_book_open),
                        mCourseTitle,
                        getResources().getString(R.string.room_book_close)));
            }
        }

        mShareText = workWallDetailBean.getShareText();
        mShareUrl = workWallDetailBean.getShareUrl();

        String taskName = "";
        // Teacher name, elapsed time and avatar are only filled when at least one comment exists.
        // Otherwise the placeholder text takes their place.
        if (studentCourseTaskCommentBeans != null && studentCourseTaskCommentBeans.size() > 0) {
            rlCommentList.setVisibility(View.VISIBLE);
            tvOnTheWay.setVisibility(View.GONE);

            list.clear();
            list.addAll(studentCourseTaskCommentBeans);
            // A full refresh, because the whole list content has been replaced.
            commentAdapter.notifyDataSetChanged();


            taskName = workWallDetailBean.getTeacherName();
            tvTeacherName.setText(taskName);

            String pastTime = workWallDetailBean.getPastTime();
            tvTimer.setText(pastTime);

            Glide.with(this).load(workWallDetailBean.getTeacherHead())
                    .circleCrop()
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.public_icon_default_avatar)
                            .error(R.mipmap.public_icon_default_avatar)
                            .circleCrop()).into(ivTeacerAvatar);
        } else {
            tvOnTheWay.setVisibility(View.VISIBLE);
            rlCommentList.setVisibility(View.GONE);

            tvOnTheWay.setText(R.string.room_on_the_way);
        }

        if (studentCourseTask != null) {
            Date date = new Date();
            // ctime is parsed as epoch milliseconds and then formatted for display.
            date.setTime(Long.parseLong(studentCourseTask.getCtime()));
            String dateTime = DateUtil.getFormatDateTime(date, "yyyy/MM/dd/ HH:mm");
            tvCreateTime.setText(String.format("%s%s",
                    getResources().getString(R.string.room_created_time), dateTime));

            mTaskSound = studentCourseTask.getTaskSound();
            if (TextUtils.isEmpty(mTaskSound)) {
                rlRootView.setVisibility(View.GONE);
            } else {
                rlRootView.setVisibility(View.VISIBLE);

                // The total-duration label is built from the task's sound length in seconds.
                String showTimeCount = MediaRecorderUtil.getInstance().showTimeCount(studentCourseTask.getTaskSoundSecond());
                tvTotalProgress.setText(showTimeCount);
                // The pronoun string ("mine" or "their") is inserted into the same listen-to-idea
                // template.
                if (userBean != null && studentId.equals(userBean.getUserId())) {
                    tvWorksTitle.setText(String.format(
                            getResources().getString(R.string.room_listen_my_task_idea),
                            getResources().getString(R.string.public_mine)));
                } else {
                    tvWorksTitle.setText(String.format(
                            getResources().getString(R.string.room_listen_my_task_idea),
                            getResources().getString(R.string.room_ta_de)));
                }
            }

        }

        if (userBean != null) {
            mHead = userBean.getHead();

            Glide.with(this)
                    .load(mHead)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.public_icon_default_avatar)
                            .error(R.mipmap.public_icon_default_avatar)
                            .circleCrop()).into(ivUserAvatar);
            tvUserName.setText(userBean.getUsername());
            tvUserAge.setText(userBean.getAge());
        }
    }

    // Sizes the image to the screen width and keeps the aspect ratio from the task's width and
    // height strings. For example, width "1000", height "1500" and a 1080 px screen give v = 1.5
    // and a 1080 × 1620 override. The dimensions are read from the bean again rather than passed
    // in from showData.
    private void getTaskImage(String imgurl, ImageView imageView, WorkWallDetailBean bean) {
                String taskImageWidth = bean.getStudentCourseTask().getTaskImageWidth();
                String taskImageHeight = bean.getStudentCourseTask().getTaskImageHeight();
                if (!TextUtils.isEmpty(taskImageWidth) && !TextUtils.isEmpty(taskImageHeight)) {

                    int screenWidth = Dimensions.getScreenWidth(WorkDetailActivity.this);
                    float v = Float.valueOf(taskImageHeight) / Float.valueOf(taskImageWidth);

                    int height = (int) (screenWidth * v);
                    Glide.with(this).load(imgurl)
                            .override(screenWidth, height)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Loading is dismissed on failure too, so the indicator never
                                    // outlives the request. Returning false lets Glide go on with
                                    // its normal error handling.
                                    LoadingUtils.getInstance().dismiss();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false below means Glide also delivers the resource
                                    // to the into() target, so the view receives the same drawable
                                    // twice.
                                    imageView.setImageDrawable(resource);
                                    LoadingUtils.getInstance().dismiss();
                                    return false;
                                }
                            }).into(imageView);

                } else {
                    // With no dimensions, the image loads at Glide's default size and the loading
                    // indicator is dismissed without waiting for the load.
                    Glide.with(this).load(imgurl).into(imageView);
                    LoadingUtils.getInstance().dismiss();
                }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.public_menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share menu item and the tv_share view take the same path: pause the video, then open
        // the share board.
        if (item.getItemId() == R.id.menu_share) {
            videoPlayer.pausePlayer();
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Hands the current like state back to the caller as the "isLike" extra with RESULT_OK, then
    // finishes without calling super.
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isLike", mIsLike);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    // Handles clicks on the cover, the voice button, the like heart and the share text. The voice
    // branch sets the "myIdea" tag before playing so that onPrepared starts the seek bar and the
    // timer.
    @OnClick({R2.id.iv_voice_status, R2.id.iv_works_cover, R2.id.iv_love, R2.id.tv_share})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_works_cover) {
            if (mTaskImage != null) {
                RoomRouterUtil.lookBigImg(this, mTaskImage);
            }
        } else if (viewId == R.id.iv_voice_status) {
            sensorDataEvent("\u64ad\u653e\u521b\u4f5c\u7406\u5ff5");
            if (mediaPlayer != null) {
                mediaPlayer.setTags("myIdea");
                // Idle player: start the recorded idea. Playing player: pause it. If what was
                // playing was a teacher comment, clear that row and start the recorded idea
                // instead, so one tap switches sources.
                if (!mediaPlayer.isPlaying()) {
                    mIsPlayTeacherComment = false;
                    if (!TextUtils.isEmpty(mTaskSound)) {
                        mediaPlayer.play(mTaskSound);
                    }
                    ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_play);

                } else {
                    mediaPlayer.pause();
                    stopTimer();
                    if (mIsPlayTeacherComment) {
                        stopPlayerState();

                        mIsPlayTeacherComment = false;
                        mediaPlayer.play(mTaskSound);
                        ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_play);

                    } else {
                        ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_pause);
                    }
                }
            }
            // Forgetting the row makes the next comment tap in playAudio take the
            // mLastClickPosition == -1 branch.
            mLastClickPosition = -1;
            mLastClickBean = null;

        } else if (viewId == R.id.iv_love) {
            // The indicator is dismissed by the like or unlike success callback. mIsLike only
            // flips when that callback arrives, so repeated taps before then repeat the same
            // request.
            LoadingUtils.getInstance().showLoading(this);
            if (mIsLike) {
                mPresenter.getCommentCancel(studentId, taskId);
            } else {
                mPresenter.getComment(studentId, taskId);
                sensorDataEvent("\u70b9\u51fb\u559c\u6b22");
            }
        } else if (viewId == R.id.tv_share) {
            videoPlayer.pausePlayer();

            share();
        }
    }

    // Only non-null fields overwrite the ShareInfo defaults. Each of the two share targets gets
    // its own listener that wraps that view.
    private void share() {
        mShareInfo = new ShareInfo();
        if (mCourseTitle != null) {
            mShareInfo.shareTitle = mCourseTitle;
        }

        if (mShareUrl != null) {
            mShareInfo.webUrl = mShareUrl;
        }

        if (mShareText != null) {
            mShareInfo.shareContent = mShareText;
        }

        WechatView wechatView = new WechatView(this, 0, mShareInfo);
        WechatCircleView wechatCircleView = new WechatCircleView(this, 0, mShareInfo);
        new Shareboard(this).addActionView(wechatView, new ShareActionListener(wechatView))
                .addActionView(wechatCircleView, new ShareActionListener(wechatCircleView)).show();
    }

    // Logs a share-result event with fixed labels picked by the clicked view's type, then passes
    // the click and the current mShareInfo to that view to carry out the share.
    private class ShareActionListener implements Shareboard.ActionListener {

        private ItemView itemView;

        private ShareActionListener(ItemView itemView) {
            this.itemView = itemView;
        }

        @Override
        public void onViewClicked(View view) {
            if (itemView instanceof WechatView) {
                SensorsDataEvent.shareResultEvent(
                        "\u4f5c\u54c1\u5899",
                        "\u4f5c\u54c1\u5899\u8be6\u60c5",
                        "\u5fae\u4fe1",
                        "\u6210\u529f",
                        null);
            } else if (itemView instanceof WechatCircleView) {
                SensorsDataEvent.shareResultEvent(
                        "\u4f5c\u54c1\u5899",
                        "\u4f5c\u54c1\u5899\u8be6\u60c5",
                        "\u670b\u53cb\u5708\u5206\u4eab",
                        "\u6210\u529f",
                        null);
            }
            itemView.onViewClicked(view, mShareInfo);
        }


    }

    // Idle player: report the comment as heard through the presenter, pause the video and play the
    // comment. Playing player: pause it, then choose. If no row was remembered (the recorded idea
    // was playing), play this comment. If a different row was playing, clear it and play this one.
    // If it is the same row, only mark it stopped. For example, tapping row 2 plays it, tapping
    // row 2 again stops it, and tapping row 3 while row 2 plays switches to row 3.
    private void playAudio(int position, WorkWallDetailBean.StudentCourseTaskCommentBean commentBean) {
        mIsPlayTeacherComment = true;
        mediaPlayer.setTags("comment");
        if (!mediaPlayer.isPlaying()) {

            String commentId = commentBean.getId();
            mPresenter.upLoadTeacherComment(commentId, studentId);

            videoPlayer.pausePlayer();

            mediaPlayer.play(commentBean.getSoundComment());
            commentBean.setPlayState(true);
            // The "e" payload makes RecyclerView call the adapter's payload bind, so the row can
            // be refreshed without a full rebind.
            commentAdapter.notifyItemChanged(position, "e");

        } else {

            mediaPlayer.pause();
            stopTimer();
            if (mLastClickPosition == -1) {

                ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_pause);
                mediaPlayer.play(commentBean.getSoundComment());

                commentBean.setPlayState(true);
                commentAdapter.notifyItemChanged(position, "e");

            } else if (mLastClickPosition != position) {

                stopPlayerState();
                mediaPlayer.play(commentBean.getSoundComment());

                commentBean.setPlayState(true);
                commentAdapter.notifyItemChanged(position, "e");
            } else {

                commentBean.setPlayState(false);
                commentAdapter.notifyItemChanged(position, "e");
            }

        }

        // The row is remembered after every branch, including the stop branch, so the next tap on
        // the same row plays it again.
        mLastClickPosition = position;
        mLastClickBean = commentBean;
        sensorDataEvent("\u70b9\u51fb\u8001\u5e08\u70b9\u8bc4");
    }

    // Registering this activity routes the player's prepared and completed events to onPrepared
    // and onPlayCompleted below.
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayerManager();
        mediaPlayer.setOnPlayListener(this);
    }

    // Only the recorded idea moves the seek bar. Its maximum is set to the player's duration
    // before the one-second timer starts, so progress and maximum share one unit.
    @Override
    public void onPrepared() {
        if (mediaPlayer != null && mediaPlayer.getTags().equals("myIdea")) {
            if (seekBar != null) {
                seekBar.setMax(mediaPlayer.getDuration());
                timerRecord();
            }
        }
    }

    // Recorded idea: fill the bar, stop the timer and reset the bar after a short delay. Comment:
    // clear the row's play state, and reset the bar only if it has progress left from earlier
    // playback.
    @Override
    public void onPlayCompleted() {
        if (mediaPlayer != null && mediaPlayer.getTags().equals("myIdea")) {
            if (seekBar != null) {
                seekBar.setProgress(mediaPlayer.getDuration());
            }
            stopTimer();

            resetSeekBar();
        } else {

            stopPlayerState();
            if (seekBar.getProgress() != 0) {
                if (seekBar!= null){
                    resetSeekBar();
                }

            }
        }
    }

    @Override
    public void onPlayError() {

    }

    // Waits 500 ms on the main thread, then zeroes the bar, shows the paused icon and resets the
    // time text. The null checks cover views that are no longer bound when the delay ends.
    private void resetSeekBar() {
        mResetSeekBarDisposable = Observable.timer(500, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(l -> {
                    if (seekBar == null || ivVoiceStatus == null || tvCurrentProgress == null){
                        return;
                    }
                    seekBar.setProgress(0);
                    ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_pause);
                    tvCurrentProgress.setText(MediaRecorderUtil.getInstance().showTimeCount(0L));
                });
    }

    // Clears only the remembered row. It does nothing when no row is remembered (position -1 or a
    // null bean).
    private void stopPlayerState() {
        if (mLastClickBean != null && mLastClickPosition!= -1){
            mLastClickBean.setPlayState(false);
            commentAdapter.notifyItemChanged(mLastClickPosition, "e");
        }
    }

    // Each 1000 ms tick adds one to count and shows it as elapsed seconds. The bar takes the
    // player's real position, so after three ticks the text shows 3 while the bar follows the
    // player.
    private void timerRecord() {
        mTimerDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(l -> {
                    count++;
                    if (tvCurrentProgress == null || seekBar == null) {
                        return;
                    }
                    tvCurrentProgress.setText(MediaRecorderUtil.getInstance().showTimeCount(count));
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                });
    }

    // Drops the event unless title, level and date are all non-empty. The title is only set by
    // showData, so nothing is sent before the details load.
    private void sensorDataEvent(String sensorEvent) {
        if (TextUtils.isEmpty(mCourseTitle) || TextUtils.isEmpty(courseLevel)
                || TextUtils.isEmpty(courseData)) {
            return;
        }
        SensorsDataEvent.paintingWallEvent(
                mCourseTitle,
                courseLevel,
                courseData,
                sensorEvent);
    }

    // Paired with runInBackground in onStop, so the video view knows when the screen is visible
    // again.
    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoPlayer != null){
            videoPlayer.runInForeground();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    // Only the icon line depends on the ivVoiceStatus null check. The video pause, row reset and
    // seek-bar reset run whenever mediaPlayer exists.
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        stopTimer();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (ivVoiceStatus != null)
                ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_pause);
                if (videoPlayer != null) {
                    videoPlayer.pausePlayer();

                }

                stopPlayerState();
                resetSeekBar();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayer != null)     {
            videoPlayer.runInBackground();

        }
    }

    // Stops the timer, releases the shared player, destroys the video view and cancels any
    // seek-bar reset still waiting.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (videoPlayer != null){
            videoPlayer.destoryVideo();
        }
        if (mResetSeekBarDisposable != null){
            mResetSeekBarDisposable.dispose();
        }
    }

    // Disposing the interval and setting count back to 0 make the next recorded-idea play start
    // its elapsed time from zero.
    private void stopTimer() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }

        count = 0;
    }

    // Registered with the video view during setup. It pauses whichever audio is playing, clears
    // comment-row state, stops the timer and sets the recording's icon to paused.
    @Override
    public void stopPlayTeacherComment() {
        // When the player is idle, nothing is changed.
        if (mediaPlayer!= null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            stopTimer();
            ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_pause);
            stopPlayerState();
        }
    }

}
