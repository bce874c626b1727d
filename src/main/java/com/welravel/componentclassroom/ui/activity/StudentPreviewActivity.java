/*
 * Shows a student's reviewed work as a replay: it loads the review through the preview presenter,
 * then plays the teacher's recorded audio while the presenter pushes draw, animation, GIF and
 * background actions back into the drawboard. Ids from the intent go to the presenter in initData,
 * and the presenter answers through the @MVP_Itr methods such as onUpdateData, onEvent and
 * onNextCover. Playback state is shared through mCurrentPosition, which onReceive, the seek bar
 * listener and the play button all read and write. It also builds a share board from mShareInfo
 * and lets the student send one satisfaction rating through a StudentFanKuiLoading dialog.
 */
package com.welravel.componentclassroom.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.share.ItemView;
import com.welravel.component.share.SavePicView;
import com.welravel.component.share.ShareInfo;
import com.welravel.component.share.Shareboard;
import com.welravel.component.share.WechatCircleView;
import com.welravel.component.share.WechatView;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.MyToast;
import com.welravel.component.widget.bottombar.SystemUtil;
import com.welravel.component.widget.coverflowlayout.RecyclerCoverFlow;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.ClassActionInfo;
import com.welravel.componentclassroom.model.bean.ClassPreviewBaseInfo;
import com.welravel.componentclassroom.model.bean.LoadingSendBean;
import com.welravel.componentclassroom.model.bean.SendLoadingSuccessBean;
import com.welravel.componentclassroom.model.bean.Student_Dialog_TabBean;
import com.welravel.componentclassroom.mvp.manager.PreviewMvpManager;
import com.welravel.componentclassroom.mvp.presenter.IPreviewPresenter;
import com.welravel.componentclassroom.presenter.PreviewPresenter;
import com.welravel.componentclassroom.ui.adapter.CoverFlowAdapter;
import com.welravel.componentclassroom.util.HandlerUtils;
import com.welravel.componentclassroom.widget.AudioPlayer;
import com.welravel.componentclassroom.widget.StudentFanKuiLoading;
import com.welravel.componentclassroom.widget.drawboard.DrawboardView;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a router destination and declared as the view for the PicturePreview MVP key, with
 * PreviewPresenter as its presenter; it also takes the feedback dialog's submit callback through
 * clickLinstenerSubmit.
 */
@Route(path = "/room/StudentPreviewActivity")
@MVP_V(key = "PicturePreview", packaged = "com.welravel.componentclassroom.mvp", presenters = {PreviewPresenter.class})
public class StudentPreviewActivity extends BaseActivity implements StudentFanKuiLoading.ClickLinstener {
    @BindView(R.id.iv_image)
    public ImageView mStudentAvatar;
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.iv_gif)
    public ImageView ivGif;
    @BindView(R.id.cf_cover)
    public RecyclerCoverFlow mCover;

    @BindView(R.id.tv_student_name)
    public TextView mStudentName;
    @BindView(R.id.tv_student_other)
    public TextView mStudentOther;

    @BindView(R.id.tv_teacher_name)
    public TextView mTeacherName;
    @BindView(R.id.iv_teacher_avatar)
    public ImageView mTeacherAvatar;

    @BindView(R.id.prepare_audio_controll)
    public ImageView ivAudioControl;
    @BindView(R.id.view_detail)
    public LinearLayout viewDetail;

    @BindView(R.id.load_error)
    public LinearLayout viewLoadError;
    @BindView(R.id.courseware_drawboard)
    public DrawboardView viewDraw;

    @BindView(R.id.seekbar)
    public AppCompatSeekBar mSeekBar;
    @BindView(R.id.tv_duration)
    public TextView tvDuration;

    @BindView(R.id.tv_num_cup)
    public TextView tvNumCup;
    @BindView(R.id.view_anim_cup)
    public RelativeLayout mAnimCup;
    @BindView(R.id.tv_num_zan)
    public TextView tvNumZan;
    @BindView(R.id.view_anim_zan)
    public RelativeLayout mAnimZan;
    @BindView(R.id.view_anim)
    public LottieAnimationView viewAnim;

    private String mCourseId;
    private String mStudentId;
    private String mChapterId;
    // Review id from the show_works_review_id extra; initData passes it to the presenter both to
    // record the reviewing teacher and to load the review.
    private String worskId;
    private String selectType;


    private IPreviewPresenter mPresenter;
    // Playback position as reported by the player; -1 means nothing has played yet or playback
    // completed, and then the play button starts from the beginning instead of resuming.
    private int mCurrentPosition = -1;

    // Counts of like (action 2) and trophy (action 3) animations shown since the last start or
    // seek; onStopTrackingTouch zeroes both.
    private int mZanCount = 0;
    private int mCupCount = 0;
    // Teacher's sound comment length in seconds, 0 until onUpdateData reads it from the comment
    // info.
    private int durationInfo = 0;

    private Handler mHandler;
    private AudioPlayer mAudioPlayer;

    private int mCoverIndex = -1; //标志封面的下标
    // Accumulates cover image URLs from onUpdateData; onNextCover cycles mCoverIndex through its
    // positions.
    List<String> mCoverList = new ArrayList<>();

    // Screen width; the frame width is 24dp less and the image width 24dp less again, e.g. 1080px
    // at density 3 gives 1008px and 936px.
    private int mItemWidth;
    private int mItemFrameWidth;
    private int mItemImageWidth;

    //分享相关的信息-----------------------------------
    private ClassPreviewBaseInfo.CommentInfo mCommentInfo;
    @BindView(R.id.ll_fankui)
    public LinearLayout ll_fankui;
    @BindView(R.id.tv_bumanyi)
    public TextView tv_bumanyi;
    @BindView(R.id.tv_yiban)
    public TextView tv_yiban;
    @BindView(R.id.tv_manyi)
    public TextView tv_manyi;

    // Created in initData and filled with imageUrl and webUrl by onUpdateData; the share button
    // reads it to pick the share mode.
    private ShareInfo mShareInfo;
    private Shareboard mShareboard;
    // Replaced on every rating click; getSuccessData, getSuccessSendData and getFailedSendData all
    // act on the instance from the latest showFeedbackDialog call.
    private StudentFanKuiLoading studentFanKuiLoading;


    //接收 -----------------------------------------------------------
    private String taskId;
    private String commentId;
    private String teacherId;
    private String feedbackType;
    // Server flag read in onUpdateData; together with isShowLoading it turns the rating buttons
    // into a toast.
    private boolean isFeedback;
    //是否已经提交过反馈
    private boolean isShowLoading = false;


    // initView must run before initData because it creates mPresenter, which initData calls;
    // initPlayer sets up mAudioPlayer before any click or lifecycle method can reach it.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        initView();
        initPlayer();
        initAnim();
        initData();
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_comment_preview;
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    // The seek bar starts disabled, and resetView hides it and shows the detail panel until the
    // first play.
    private void initView() {
        mPresenter = PreviewMvpManager.createPreviewPresenterDelegate(this);
        mSeekBar.setEnabled(false);
        resetView();
        mItemWidth = SystemUtil.getWidth((Activity) mContext);

        // These widths feed resizeHeightForTaskImage, which fits the drawboard to mItemImageWidth.
        mItemFrameWidth = mItemWidth - SystemUtil.dp2px(mContext, 24);
        mItemImageWidth = mItemFrameWidth - SystemUtil.dp2px(mContext, 24);

    }

    // Reads the launch ids from the intent; only worskId is handed to the presenter here, both for
    // the teacher update and for the data load.
    private void initData() {
        Intent intent = this.getIntent();
        mCourseId = intent.getStringExtra("courseId");
        mStudentId = intent.getStringExtra("studentId");
        mChapterId = intent.getStringExtra("chapterId");

        worskId = intent.getStringExtra("show_works_review_id");
        mPresenter.upReviewedTeacherId(UserManager.getInstance().getLoginBean().getId(), worskId);

        mPresenter.initData(worskId);
        // onUpdateData and the share button write into and read from mShareInfo, so it has to
        // exist before either runs.
        mShareInfo = new ShareInfo();
    }

    // AudioPlayer is given mHandler to post its messages on; onReceive interprets those message
    // codes.
    private void initPlayer() {
        mHandler = new HandlerUtils.AudioHandler(this);
        mAudioPlayer = new AudioPlayer(this, mHandler);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // After a drag the replay continues from the new position: counters restart at zero,
            // the board is wiped, the player and the presenter both get the new position, and the
            // play icon is synced to the player state.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mCupCount = mZanCount = 0;
                tvNumCup.setText(String.valueOf(mCupCount));
                tvNumZan.setText(String.valueOf(mZanCount));

                mCurrentPosition = seekBar.getProgress();
                mAudioPlayer.seekTo(mCurrentPosition);
                viewDraw.cleanDrawBoard();
                mPresenter.onSeekPoint(mCurrentPosition);
                changeView();
            }
        });
    }

    // One handler for back, share, play/pause, the feedback entry and the three rating buttons,
    // dispatched by view id.
    @OnClick({R.id.prepare_on_back, R.id.ll_prepare_share, R.id.prepare_audio_controll, R.id.ll_fankui, R.id.tv_bumanyi, R.id.tv_yiban,R.id.tv_manyi})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.prepare_on_back) {
            finish();
        } else if (view.getId() == R.id.prepare_audio_controll) {
            // Playback is refused with a toast until the presenter reports that its data has
            // loaded.
            if (!mPresenter.isLoad()) {
                onToast("信息正在加载,请稍等");
                return;
            }

            // Playing swaps the detail panel for the seek bar; resetView swaps them back when
            // playback completes.
            viewDetail.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.VISIBLE);
            if (mAudioPlayer.getPlaying()) {
                mPresenter.onAudioPause();
                ivAudioControl.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_star, null));
            } else {
                // -1 means no position yet, so playback starts fresh on a clean board; otherwise
                // it resumes from the paused position.
                if (mCurrentPosition == -1) {
                    viewDraw.cleanDrawBoard();
                    mPresenter.onAudioStart();
                } else {
                    mPresenter.onAudioResume();
                }
                //发送统计消息
                if (mCommentInfo != null){
                    mPresenter.upLoadTeacherComment(mCommentInfo.getId(),UserManager.getInstance().getLoginBean().getId());
                }else {
                    LoggerUtil.d("commentInfo is null");
                }
                ivAudioControl.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_pause, null));
            }
        } else if (view.getId() == R.id.ll_prepare_share) {
            //界面快照
            SavePicView savePicView = new SavePicView(this, mShareInfo);
            //微信好友
            WechatView wechatView = new WechatView(this, 1, mShareInfo);
            //微信朋友圈
            WechatCircleView wechatCircleView = new WechatCircleView(this, 1, mShareInfo);
            // With a comment web URL the two share views are rebuilt with type 0 and a fixed title
            // and text; without one they keep type 1 and share mShareInfo as it stands.
            if (!TextUtils.isEmpty(mShareInfo.webUrl)) {
                mShareInfo.shareTitle = "示例课堂";
                mShareInfo.shareContent = "我家宝贝跟着名师学写字，真是越来越棒！";
                wechatView = new WechatView(this, 0, mShareInfo);
                wechatCircleView = new WechatCircleView(this, 0, mShareInfo);
            }

            mShareboard = new Shareboard(this);
            // Each listener gets exactly one non-null share view, and that view decides which
            // branch of ShareActionListener.onViewClicked runs.
            mShareboard.addActionView(wechatView, new ShareActionListener(wechatView, null, savePicView));
            mShareboard.addActionView(wechatCircleView, new ShareActionListener(null, wechatCircleView, savePicView));
            mShareboard.show();
        } else if (view.getId() == R.id.ll_fankui) {
            //这里是反馈
        } else {
            // Once feedback exists on the server or a submission succeeded here, the rating
            // buttons only show a toast and no dialog opens.
            if(isFeedback || isShowLoading){
                if (view.getId() == R.id.tv_bumanyi || view.getId() == R.id.tv_yiban || view.getId() == R.id.tv_manyi){
                    MyToast.getInstance().showShortToast(this, "只可以反馈一次哦~");
                }

            }else {
                //调用接口
                if (view.getId() == R.id.tv_bumanyi) {
                    // Each rating passes its feedback type to showFeedbackDialog; the presenter
                    // fetches tab data for it and getSuccessData then shows the dialog.
                    showFeedbackDialog("BAD");
                } else if (view.getId() == R.id.tv_yiban) {
                    showFeedbackDialog("NORMAL");
                }else if (view.getId() == R.id.tv_manyi) {
                    showFeedbackDialog("GOOD");
                }
            }


        }
    }
    // The dialog object is created and registered for the submit callback before the presenter
    // request, so getSuccessData has an instance to fill.
    private void showFeedbackDialog(String showType) {
        studentFanKuiLoading = new StudentFanKuiLoading(this);
        studentFanKuiLoading.setItemOnClickInterface(this);
        mPresenter.getDailogTabData(showType);
    }

    // When a Lottie animation ends, the view is stopped, cleared and hidden, so showAnim can make
    // it visible again for the next event.
    private void initAnim() {
        viewAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // viewAnim is set to null in onDestroy, so a late end callback must check it.
                if (viewAnim != null) {
                    viewAnim.pauseAnimation();
                    viewAnim.cancelAnimation();
                    viewAnim.clearAnimation();
                    if (viewAnim.getVisibility() == View.VISIBLE) {
                        viewAnim.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);

            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);

            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);

            }
        });
    }

    // Holds one share target plus the snapshot view; the first matching type wins, and before
    // either chat share the snapshot view's children are removed without a layout pass.
    private class ShareActionListener implements Shareboard.ActionListener {
        private ItemView wechatView;
        private ItemView wechatCircleView;
        private ItemView savePicView;

        private ShareActionListener(ItemView wechatView, ItemView wechatCircleView, ItemView savePicView) {
            this.wechatView = wechatView;
            this.wechatCircleView = wechatCircleView;
            this.savePicView = savePicView;
        }

        @Override
        public void onViewClicked(View v) {
            if (wechatView instanceof WechatView) {
                savePicView.removeAllViewsInLayout();
                mShareboard.dismiss();
                wechatView.onViewClicked(v, mShareInfo);
            } else if (wechatCircleView instanceof WechatCircleView) {
                savePicView.removeAllViewsInLayout();
                mShareboard.dismiss();
                wechatCircleView.onViewClicked(v, mShareInfo);
            } else if (savePicView instanceof SavePicView) {
                mShareboard.dismiss();
                savePicView.onViewClicked(v, mShareInfo);
            }
        }
    }

    private void share(SavePicView savePicView, WechatView wechatView, WechatCircleView wechatCircleView, Shareboard mShareboard) {
    }

    // Syncs the play button icon with the player: pause icon while playing, start icon otherwise.
    public void changeView() {
        if (mAudioPlayer.getPlaying()) {
            ivAudioControl.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_pause, null));
        } else {
            ivAudioControl.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.prepare_audio_star, null));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //dismiss loading dialog
        LoadingUtils.getInstance().dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //如果正在播放则暂停音频
        if (mAudioPlayer.getPlaying())
            mAudioPlayer.pause();
    }

    // Applies one replayed action from the presenter: 1 undoes the last stroke, 2 and 3 play the
    // like or trophy animation, 4 draws to the given point, 5 shows a GIF when a URL is present, 6
    // hides it, 7 clears the board and loads a new background; any other code is ignored.
    @MVP_Itr
    public void onEvent(ClassActionInfo info) {
        int action = info.getAction();
        switch (action) {
            case 1:
                viewDraw.undo();
                break;
            case 2:
            case 3:
                showAnim(action);
                break;
            case 4:
                viewDraw.drawLine(info, info.getX(), info.getY());
                break;
            case 5:
                if (info.getGifUrl() != null) {
                    showGif(View.VISIBLE, info.getGifUrl());
                }
                break;
            case 6:
                showGif(View.GONE, "");
                break;
            case 7:
                viewDraw.cleanDrawBoard();
                updateDrawboard(info.getBgImageUrl());
                break;
        }
    }

    /**
     * @effect:更新画板信息
     */
    private void updateDrawboard(String url) {
        // Loads the image twice: first into this target only to read its intrinsic size and resize
        // the board, then into viewDraw with center-crop so it fills the new layout;
        // DiskCacheStrategy.ALL lets the second load reuse the cached source.
        SimpleTarget target = new SimpleTarget<Drawable>() {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                resizeHeightForTaskImage(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                Glide.with(mContext).load(url).placeholder(R.mipmap.public_icon_bg).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.public_icon_bg).transform(new MultiTransformation(new CenterCrop())).into(viewDraw);
            }
        };
        Glide.with(mContext).load(url).placeholder(R.mipmap.public_icon_bg).error(R.mipmap.public_icon_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    private void resizeHeightForTaskImage(int width, int height) {
        // Scales the image to the image width, then trims margins, e.g. a 1872x2496 image with
        // mItemImageWidth 936 at density 3 gives scale 2.0, height 1248-90=1158 and width
        // 936-120=816.
        float scale = width * 1.0f / mItemImageWidth;
        // The cast requires viewDraw to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewDraw.getLayoutParams();
        layoutParams.height = (int) (height / scale) - SystemUtil.dp2px(mContext, 30);
        layoutParams.width = mItemImageWidth - SystemUtil.dp2px(mContext, 40);
        viewDraw.setLayoutParams(layoutParams);
    }

    // Handles only the undo (1) and draw-line (4) subset of onEvent's actions; everything else is
    // ignored.
    @MVP_Itr
    public void onDraw(ClassActionInfo info) {
        int action = info.getAction();
        switch (action) {
            case 1:
                viewDraw.undo();
                break;
            case 4:
                viewDraw.drawLine(info, info.getX(), info.getY());
                break;
        }
    }


    // The URL is only used when showing; any other visibility hides the GIF view.
    private void showGif(int visible, String url) {
        if (visible == View.VISIBLE) {
            ivGif.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).into(ivGif);
        } else {
            ivGif.setVisibility(View.GONE);
        }
    }

    /**
     * handler回调
     *
     * @param msg 播放器消息
     */
    public void onReceive(Message msg) {
        switch (msg.what) {
            // On completion the position goes back to -1 so the next press starts fresh, and
            // resetView restores the detail panel.
            case 0: //播放完成
                mPresenter.onAudioComplete();
                mCurrentPosition = -1;
                resetView();
                changeView();
                break;
            case 1: //播放进度
                // The progress value drives both the seek bar and the presenter's event lookup for
                // that position.
                mCurrentPosition = (int) msg.obj;
                mSeekBar.setProgress(mCurrentPosition);
                mPresenter.onEventPoint(mCurrentPosition);
                break;
            case 2: //音频时长
                int duration = (int) msg.obj;
                // Only a reported duration equal to durationInfo is used as is; any other value
                // makes the max come from durationInfo.
                if (duration != durationInfo ){
                    // The seek bar range is the comment info's length (seconds), in the
                    // milliseconds that the player reports its position in.
                    mSeekBar.setMax(durationInfo * 1000);
                } else{
                    mSeekBar.setMax(duration);
                }
                break;
            // Message code 4 only refreshes the play button icon.
            case 4:
                changeView();
        }
    }

    // Action 2 plays the like animation and raises the like counter; any other value plays the
    // trophy animation and raises the trophy counter, and the matching counter panel is made
    // visible.
    private void showAnim(int action) {
        if (viewAnim.getVisibility() == View.GONE) {
            viewAnim.setVisibility(View.VISIBLE);
        }
        if (action == 2) {
            viewAnim.setAnimation(R.raw.like);
            mAnimZan.setVisibility(View.VISIBLE);
            mZanCount++;
            tvNumZan.setText(String.valueOf(mZanCount));
        } else {
            viewAnim.setAnimation(R.raw.trophy);
            mAnimCup.setVisibility(View.VISIBLE);
            mCupCount++;
            tvNumCup.setText(String.valueOf(mCupCount));
        }
        viewAnim.playAnimation();
    }

    // Hides the error view, then copies share, feedback, comment and profile data from the loaded
    // review into the screen; a null info only hides the error view.
    @MVP_Itr
    public void onUpdateData(ClassPreviewBaseInfo info) {
        if (viewLoadError.getVisibility() == View.VISIBLE) {
            viewLoadError.setVisibility(View.GONE);
        }
        if (info != null) {
            isFeedback = info.isFeedback();

            mCommentInfo = info.getTaskComment();

            // The first task's report image, when non-empty, becomes the share image.
            if (info.getTaskList().size() > 0) {
                String studentImage = info.getTaskList().get(0).getTaskReportImage();
                if (!TextUtils.isEmpty(studentImage)) {
                    mShareInfo.imageUrl = studentImage;
                }
            }

            String webUrl = info.getCommentUrl();
            if (!TextUtils.isEmpty(webUrl)) {
                mShareInfo.webUrl = webUrl;
            }

            //反馈的按钮加载------------------------------------------

            if (info.getFeedback() != null){
                feedbackType = info.getFeedback().getFeedbackType();
                initSmiley(feedbackType);

            }

            if (mCommentInfo != null) {
                taskId = mCommentInfo.getTaskId();
                commentId = mCommentInfo.getId();
                teacherId = mCommentInfo.getTeacherId();

                //老师语音播放的音频时长
                durationInfo = mCommentInfo.getSoundCommentSecond();
                // Seconds are turned into milliseconds for converLongTimeToStr, e.g. 75 becomes
                // 75000 and shows as 01:15.
                tvDuration.setText(converLongTimeToStr(durationInfo * 1000L));
            }
            //---------------------------------------------------

            mTeacherName.setText("".equals(info.getTeacherNickname()) ? "暂无" : info.getTeacherNickname());
            // Only an empty string gets the placeholder text; a null name is passed to setText as
            // it is.
            mStudentName.setText("".equals(info.getUsername()) ? "暂无" : info.getUsername());

            String studentAge = null;
            // The stored AGE value is split on the age unit character and the part before it kept,
            // e.g. a stored 7岁 gives 7; with no value "0" is shown.
            String age = MMKVUtil.getInstance().getString("AGE");
            if (!TextUtils.isEmpty(age) && age.contains("岁")) {
                String[] split = age.split("岁");
                if (split.length > 0) {
                    studentAge = split[0];
                }
            }
            mStudentOther.setText(String.format("%s岁 %s ", TextUtils.isEmpty(studentAge) ? "0" : studentAge, info.getGrade()));

            Glide.with(this).load(info.getTeacherHead()).placeholder(R.mipmap.public_icon_default_avatar).circleCrop().into(mTeacherAvatar);
            Glide.with(this).load(info.getUserHead()).placeholder(R.mipmap.public_icon_default_avatar).circleCrop().into(mStudentAvatar);

            // The first task's image becomes the drawboard background, sized by updateDrawboard.
            if (info.getTaskList().size() > 0) {
                updateDrawboard(info.getTaskList().get(0).getTaskImage());
            }

            // Covers are appended to mCoverList and shown in the cover flow from index 0; timed
            // rotation is requested only when there is more than one.
            if (info.getCoverImageList() != null && info.getCoverImageList().size() > 0) {
                mCoverList.addAll(info.getCoverImageList());
                mCover.setAlphaItem(true);
                mCover.setAdapter(new CoverFlowAdapter(this, info.getCoverImageList()));
                mCoverIndex = 0;

                if (info.getCoverImageList().size() > 1) {
                    mPresenter.onScheduledCover();
                }
            }
        }
    }

    // Returns to the pre-play layout; the counters are shown but not reset, and drawing is
    // switched off.
    public void resetView() {
        viewDetail.setVisibility(View.VISIBLE);
        mSeekBar.setVisibility(View.GONE);
        mSeekBar.setProgress(0);

        viewDraw.setIsCanDrawLine(false);

        tvNumCup.setText(String.valueOf(mCupCount));
        tvNumZan.setText(String.valueOf(mZanCount));

        ivGif.setVisibility(View.GONE);
    }

    // Advances the cover on mCover's thread and wraps to the start, e.g. with 3 covers the index
    // goes 0, 1, 2, 0.
    @MVP_Itr
    public void onNextCover() {
        LoggerUtil.e("DEV", " mCoverIndex = " + mCoverIndex);
        mCover.post(() -> {
            if (mCoverList.size() - 1 > mCoverIndex) {
                mCoverIndex++;
            } else {
                mCoverIndex = 0;
            }
            mCover.smoothScrollToPosition(mCoverIndex);
        });
    }

    // Returns null once onDestroy has released the player.
    @MVP_Itr
    public AudioPlayer getAudioPlayer() {
        if (mAudioPlayer != null)
            return mAudioPlayer;
        return null;
    }

    @MVP_Itr
    public void onToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // Gives the presenter this context's cache directory path.
    @MVP_Itr
    public String onCacheDir() {
        return mContext.getCacheDir().toString();
    }

    // The presenter is released first, then the player is stopped, the animation halted and
    // pending handler messages dropped so onReceive is not called after teardown.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
            mAudioPlayer = null;
        }

        if (viewAnim != null) {
            viewAnim.pauseAnimation();
            viewAnim.cancelAnimation();
            viewAnim = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    // Turns milliseconds into mm:ss with sub-second parts dropped, e.g. 75000 gives minute 1 and s
    // 15, so 01:15; minutes are not capped, so 600000 gives 10:00.
    public static String converLongTimeToStr(long time) {
        long minute = time / (60 * 1000);
        long s = (time - minute * 60 * 1000) / 1000;
        return (minute < 10 ? "0" + minute : minute) + ":" + (s < 10 ? "0" + s : s);
    }

    //点击的回调
    @Override
    public void clickLinstenerSubmit(LoadingSendBean loadingSendBean) {
        loadingSendBean.setStudentId(UserManager.getInstance().getLoginBean().getId());
        loadingSendBean.setTaskId(taskId);
        loadingSendBean.setCommentId(commentId);
        loadingSendBean.setTeacherId(teacherId);
        mPresenter.sendFanKuiComment(loadingSendBean);
    }


    // On a non-null result it selects the chosen rating, hides the keyboard, closes the dialog and
    // sets isShowLoading so later rating clicks only toast.
    @MVP_Itr
    public void getSuccessSendData(SendLoadingSuccessBean sendLoadingSuccessBean) {
        if (sendLoadingSuccessBean != null) {
            MyToast.getInstance().showShortToast(this, "提交成功");
            initSmiley(sendLoadingSuccessBean.getFeedbackType());
            //安卓的把软键盘消失
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            studentFanKuiLoading.dismissDialog();
            isShowLoading = true;

        }
    }

    @MVP_Itr
    public void getFailedSendData() {
        MyToast.getInstance().showShortToast(this, "提交失败");
        //安卓的把软键盘消失
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        studentFanKuiLoading.dismissDialog();

    }

    //回显
    @MVP_Itr
    public void getSuccessData(List<Student_Dialog_TabBean> arrayList, String student_Dailog_fragment) {
        if (arrayList != null) {
            studentFanKuiLoading.setTabData(arrayList, student_Dailog_fragment);
            studentFanKuiLoading.showDialog(student_Dailog_fragment);
        }
    }


    // Selects the button matching BAD, NORMAL or GOOD; any other or null type selects none, and no
    // earlier selection is cleared.
    private void initSmiley(String feedbackType) {
        if ("BAD".equals(feedbackType)){
            tv_bumanyi.setSelected(true);
        }else if("NORMAL".equals(feedbackType)){
            tv_yiban.setSelected(true);
        }else if("GOOD".equals(feedbackType)){
            tv_manyi.setSelected(true);
        }

    }


}
