/*
 * Shows a student's learning report for one task and turns it into a shareable poster. initView
 * reads course and chapter details from the intent and asks the presenter for the last report.
 * checkReport hands the result to showData, which fills in the stats and names and then shows
 * either the task image or the task video. Once that media loads, upLoadReport renders the report
 * layout to a bitmap, saves it and requests OSS keys. The key callback uploads the saved file, and
 * the upload callback posts the returned URL against the task id. The share and save buttons stay
 * disabled until a QR image has been set; each click renders a fresh poster first.
 */
package com.welravel.componentclassroom.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.oss.OssKeys;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.share.ShareInfo;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.Base64Object;
import com.welravel.component.util.BitmapUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.ImagePathUtil;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.ShareReportUtil;
import com.welravel.component.util.StringToCode;
import com.welravel.component.util.Utils;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.control.CourseVideoPlayerControl;
import com.welravel.componentclassroom.model.bean.CommentBean;
import com.welravel.componentclassroom.model.bean.LearnReportBean;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.model.bean.WorksIsSubmitBean;
import com.welravel.componentclassroom.mvp.manager.LearningReportMvpManager;
import com.welravel.componentclassroom.mvp.manager.PicturePreviewMvpManager;
import com.welravel.componentclassroom.mvp.presenter.ILearningReportPresenter;
import com.welravel.componentclassroom.mvp.presenter.IPicturePreviewPresenter;
import com.welravel.componentclassroom.presenter.LearningReportPresenter;
import com.welravel.componentclassroom.presenter.PicturePreviewPresenter;
import com.welravel.componentclassroom.util.RoomRouterUtil;
import com.welravel.componentclassroom.widget.CustomWorkVideoView;
import com.welravel.componentclassroom.widget.OvalImageView;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@MVP_V(key = "LearningReport", packaged = "com.welravel.componentclassroom.mvp"
        , presenters = {LearningReportPresenter.class, PicturePreviewPresenter.class})

@Route(path = "/room/LearningReportActivity")
public class LearningReportActivity extends BaseActivity implements CustomWorkVideoView.LoadVideoImageListener, Utils.SaveImage {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.video_player)
    CustomWorkVideoView videoPlayer;
    @BindView(R2.id.tv_learn_daynum)
    TextView mTvLearnDay;//学习天数

    @BindView(R2.id.tv_interact_num)
    TextView mTvInteractNum;//互动次数

    @BindView(R2.id.tv_works_num)
    TextView mTvWorksNum;//作品数量

    @BindView(R2.id.iv_draw)
    OvalImageView mIvDraw;

    @BindView(R2.id.iv_code)
    ImageView mIvCode;//生成的二维码

    @BindView(R2.id.tv_course_name)
    TextView mCourseContentView; //课程内容

    @BindView(R2.id.tv_user_name)
    TextView mUserNameView;

    @BindView(R2.id.tv_task_title)
    TextView mTvTaskTitle;

    @BindView(R2.id.rl_save_image)
    RelativeLayout rlSaveImage;

    @BindView(R2.id.rl_wechat)
    RelativeLayout rlWechat;

    @BindView(R2.id.rl_wechat_circle)
    RelativeLayout rlWechatCircle;

    @BindView(R2.id.cl_video)
    ConstraintLayout mClVideo;

    @BindView(R2.id.cl_code)
    ConstraintLayout clCode;

    @BindView(R2.id.constraintLayout)
    ConstraintLayout constraintLayout;

    @BindView(R2.id.tv_toolbar_right2)
    TextView tvToolBarRight;

    @BindView(R2.id.iv_header)
    ImageView ivHeader;

    @BindView(R2.id.iv_head)
    ImageView mIvHead;

    // Shown only in image-box mode, where it holds the header avatar and the framed drawing in
    // mIvDraw.
    @BindView(R2.id.iv_bottom)
    ConstraintLayout mIvTopBorder;

    // Shown only in plain-image mode, where it holds ivOriginalImage.
    @BindView(R2.id.cl_bottom)
    ConstraintLayout clTopBorder;

    @BindView(R2.id.iv_original_image)
    ImageView ivOriginalImage;

    @BindView(R2.id.iv_wechat_goin)
    ImageView ivWechatGoin;

    @BindView(R2.id.iv_wecricle_goin)
    ImageView ivWecricleGoin;

    @BindView(R2.id.iv_circle)
    ImageView mIvCircle;


    // Holds the file path of the saved poster, not a bitmap; upLoadReport sets it and
    // getOssKeySuccess reads it to decide whether to upload.
    private String mBitmap;
    private String chapterId;
    private String mUsername;
    // Set true once createQRcode or createQRcodeFaild has run with mIvCode present; xmlToImage
    // renders the poster only when this is true.
    private boolean isExistCode = false;
    private String mShareAndSendTaskId;
    private String mTaskVideo, mTaskImage, mTaskImageBox, mTaskUrl, mCourseName, mHead;
    private String studentId;
    private String nextChapterId;
    private String courseId;
    private ParagraphListBean paragraphListBean;
    // Becomes true in shareReportSuccess; after that, share callbacks stop calling shareReport, so
    // the reward is claimed once per screen.
    private boolean isShareSuccess = false;
    private ILearningReportPresenter mPresenter;
    private CourseVideoPlayerControl playerControl;
    private LearnReportBean payloadBean;
    private List<CommentBean> taskComments;
    // Passed unchanged to every shareReport call.
    private String currency = "0";
    // True when the loaded report was not yet shared; together with isShreReport it lets onRestart
    // show the 10-coin dialog one time.
    private boolean isFristShare = false;
    private boolean isShreReport = false;
    private MediaPlayerManager mediaPlayer;
    private IPicturePreviewPresenter mPicturePresenter;
    // Cached poster render. upLoadReport reuses an existing one, while onClick clears it so each
    // share or save captures the current layout.
    private Bitmap mScrollViewBitmap;
    private String courseType, courseStartTime, courseTerm, courseSup, courseLevel, mIdentifier;
    // Taken from the intent extra "fristUpload" (default 0); a value of 1 makes showData show the
    // 5-coin dialog when the task's isChange is 0.
    private int fistUpLoad;

    @Override
    public int initLayoutResId() {

        return R.layout.room_activity_learning_report_image_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        paragraphListBean = (ParagraphListBean) getIntent().getSerializableExtra("paragraphlistbean");
        nextChapterId = getIntent().getStringExtra("nextChapterId");
        courseId = getIntent().getStringExtra("courseId");
        // chapterId and nextChapterId come from the same extra; chapterId goes to checkLastReport,
        // and nextChapterId goes to the painter route in getIsResubmitWorks.
        chapterId = getIntent().getStringExtra("nextChapterId");
        studentId = UserManager.getInstance().getUserEntity().getId();
        courseType = getIntent().getStringExtra("courseType");
        courseStartTime = getIntent().getStringExtra("courseStartTime");
        courseTerm = getIntent().getStringExtra("term");
        courseSup = getIntent().getStringExtra("courseSup");
        courseLevel = getIntent().getStringExtra("courseLevel");
        mIdentifier = getIntent().getStringExtra("Identifier");
        fistUpLoad = getIntent().getIntExtra("fristUpload", 0);


        // Both delegates must exist before checkLastReport runs at the end of this method, because
        // its callbacks use mPicturePresenter.
        mPresenter = LearningReportMvpManager.createLearningReportPresenterDelegate(this);
        mPicturePresenter = PicturePreviewMvpManager.createPicturePreviewPresenterDelegate(this);

        playerControl = new CourseVideoPlayerControl(mContext);


        // Shows the loading indicator; it is dismissed by the Glide callbacks in getImage or by
        // the error paths in showData and requestNetworkFailed.
        initData();

        videoPlayer.setVideoControl(playerControl);
        videoPlayer.setLoadVideoImageListener(this);

        // Buttons are disabled before the request so nothing can be shared before the QR image
        // exists; they are re-enabled only in createQRcode and createQRcodeFaild.
        setButtonNoClick();
        mPresenter.checkLastReport(studentId, courseId, chapterId);
    }

    /**
     * 按钮不可点击
     */
    private void setButtonNoClick() {
        rlWechatCircle.setEnabled(false);
        rlWechat.setEnabled(false);
        rlSaveImage.setEnabled(false);

        // A non-empty Identifier extra hides the re-upload action; otherwise the toolbar text gets
        // a refresh icon and the "重新上传" label.
        if (!TextUtils.isEmpty(mIdentifier)) {
            tvToolBarRight.setVisibility(View.GONE);
        } else {

            tvToolBarRight.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.public_refresh);
            // setCompoundDrawables draws with the drawable's own bounds, so without setting them
            // here the icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvToolBarRight.setCompoundDrawables(drawable, null, null, null);
            tvToolBarRight.setText("重新上传");
            tvToolBarRight.setCompoundDrawablePadding(5);
            tvToolBarRight.setTextSize(14);
        }

    }

    private void initData() {

        LoadingUtils.getInstance().showLoading(mContext);

        initMediaPlayer();

        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }


    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayerManager();
    }

    /**
     * 检测是否有学习报告记录
     */
    @MVP_Itr
    public void checkReport(LearnReportBean bean) {
        // Any null bean is handled inside showData, which then dismisses the loading indicator and
        // shows the error toast.
        showData(bean);
    }

    /**
     * 错误数据请求
     *
     * @param errorMsg
     */
    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void requestNetworkFailed(String errorMsg) {
        LoadingUtils.getInstance().dismiss();
        ToastUtils.show("数据错误，请重试");
    }


    /**
     * 生成二维码
     */
    @MVP_Itr
    public void createQRcode(String codeData) {
        // codeData is expected to be base64 image data, possibly with a prefix such as
        // "data:image/png;base64,". Everything up to the first comma is dropped; with no comma,
        // indexOf gives -1, so the whole string is kept. If decoding yields null, a QR code is
        // built locally from mTaskUrl instead.
        Bitmap bitmap = null;
        try {
            String json = codeData.substring(codeData.indexOf(",") + 1);
            bitmap = Base64Object.base64ToBitmap(json);

            if (bitmap == null&&mIvCode != null&&! TextUtils.isEmpty(mTaskUrl)) {

                bitmap = StringToCode.createQRImage(mTaskUrl, mIvCode);
            }
        } catch (Exception e) {

            // Any exception while decoding, including a null codeData, also falls back to a QR
            // code built from mTaskUrl.
            bitmap = StringToCode.createQRImage(mTaskUrl, mIvCode);

        }


        // As long as the view exists, the code is marked present and the buttons are enabled,
        // whatever bitmap resulted.
        if (mIvCode != null) {

            mIvCode.setImageBitmap(bitmap);
            isExistCode = true;
            setButtonClick();
        }

    }


    /**
     * 允许按钮点击
     */
    private void setButtonClick() {
        rlWechatCircle.setEnabled(true);
        rlWechat.setEnabled(true);
        rlSaveImage.setEnabled(true);
    }

    /**
     * 生成二维码失败，默认
     */
    @MVP_Itr
    public void createQRcodeFaild() {
        if (mIvCode != null) {
            // Builds the QR code locally from the report's task URL, so the buttons still unlock
            // when the presenter could not supply one.
            Bitmap bitmap = StringToCode.createQRImage(mTaskUrl, mIvCode);
            mIvCode.setImageBitmap(bitmap);
            setButtonClick();

            isExistCode = true;

        }


    }


    @MVP_Itr
    public void getOssKeySuccess(OssKeys entity) {

        // The upload runs only if upLoadReport has already stored a poster path by the time the
        // keys arrive.
        if (!TextUtils.isEmpty(mBitmap)) {
            mPicturePresenter.uploadPicToOss(entity, mBitmap);
        }


    }


    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void getOssKeyFailed(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(error);
        }

    }


    @MVP_Itr
    public void uploadPicToOssSuccess(String ossBackUrl) {

        // Both the task id (set in showData) and the uploaded URL are needed to attach the report
        // image to the task.
        if (!TextUtils.isEmpty(mShareAndSendTaskId) && !TextUtils.isEmpty(ossBackUrl)) {
            mPresenter.getUpLoadReport(mShareAndSendTaskId, ossBackUrl);
        }

    }

    @MVP_Itr
    @ExecuteOn(thread = ThreadMode.MAIN)
    public void uploadPicToOssFailed(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(error);
        }

    }

    /**
     * 显示数据
     *
     * @param payloadBean
     */
    private void showData(LearnReportBean payloadBean) {
        // The surprise dialog check runs before the null check but guards against a null bean
        // itself, and it also needs a non-null task.
        if (fistUpLoad == 1 && payloadBean != null && payloadBean.getTask() != null
                && payloadBean.getTask().getIsChange() == 0) {
            showSurpriseDialog(5);
        }
        if (payloadBean == null) {
            LoadingUtils.getInstance().dismiss();
            ToastUtils.show("数据错误，请重试");
            return;
        }
        this.payloadBean = payloadBean;
        taskComments = payloadBean.getTaskComments();

        // Any value other than "YES" counts as not yet shared: the share-reward markers are shown
        // and the first-share flag is armed.
        if (payloadBean.getIsShare().equals("YES")) {
            ivWechatGoin.setVisibility(View.GONE);
            ivWecricleGoin.setVisibility(View.GONE);
        } else {

            isFristShare = true;

            ivWechatGoin.setVisibility(View.VISIBLE);
            ivWecricleGoin.setVisibility(View.VISIBLE);
        }

        mTaskUrl = payloadBean.getTaskUrl();

        // Each count goes through a format string; setTextSpannable then styles the final
        // character of each result as a small green unit.
        mTvLearnDay.setText(getString(R.string.room_learn_daynum, payloadBean.getStudyDay()));

        mTvInteractNum.setText(getString(R.string.room_interact_num, payloadBean.getInteractNumber()));

        mTvWorksNum.setText(getString(R.string.room_works_num, payloadBean.getTaskNumber()));

        setTextSpannable(mTvLearnDay, mTvInteractNum, mTvWorksNum);


        mCourseName = payloadBean.getCourseName();

        if (!TextUtils.isEmpty(mCourseName)) {

            // The name is wrapped in the open/close book marks unless it already contains both.
            // For a name X without the marks, the text becomes open mark + X + close mark.
            if (mCourseName.contains(getResources().getString(R.string.room_book_open)) && mCourseName.contains(getResources().getString(R.string.room_book_close))) {
                mCourseContentView.setText(mCourseName);
            } else {
                mCourseContentView.setText(String.format("%s%s%s", getResources().getString(R.string.room_book_open), mCourseName, getResources().getString(R.string.room_book_close)));
            }

        }

        // The student is required before the task; stopping here leaves the name, avatar and media
        // unset.
        if (payloadBean.getStudent() == null) {
            LoadingUtils.getInstance().dismiss();
            ToastUtils.show("数据错误，请重试");
            return;
        }
        mUsername = payloadBean.getStudent().getUsername();
        mHead = payloadBean.getStudent().getHead();
        mTvTaskTitle.setText(getString(R.string.room_my_family, mUsername));
        mUserNameView.setText(mUsername);

        loadHead(mHead, mIvHead);
        // The avatar is already loading at this point. A missing task stops the screen before any
        // media, so no poster is uploaded.
        if (payloadBean.getTask() == null) {
            LoadingUtils.getInstance().dismiss();
            ToastUtils.show("数据错误，请重试");
            return;
        }

        mShareAndSendTaskId = payloadBean.getTask().getId();
        mTaskVideo = payloadBean.getTask().getTaskVideo();
        mTaskImage = payloadBean.getTask().getTaskImage();

        mTaskImageBox = payloadBean.getTask().getTaskImageBox();

        // With no video, the screen shows an image. The image box takes priority and goes into
        // mIvDraw beside the header avatar; otherwise the original task image goes into
        // ivOriginalImage.
        if (TextUtils.isEmpty(mTaskVideo)) {
            mClVideo.setVisibility(View.GONE);
            mIvCircle.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(mTaskImageBox)) {

                mIvTopBorder.setVisibility(View.VISIBLE);
                clTopBorder.setVisibility(View.GONE);

                loadHead(mHead, ivHeader);

                if (mIvDraw != null) {
                    getImage(mTaskImageBox, mIvDraw, payloadBean);
                }

            } else {

                mIvTopBorder.setVisibility(View.GONE);
                clTopBorder.setVisibility(View.VISIBLE);

                if (ivOriginalImage != null) {
                    getImage(mTaskImage, ivOriginalImage, payloadBean);
                }
            }

        } else {

            // In video mode both image containers are hidden. The poster upload then starts from
            // loadImageSuccess, once the video view has loaded its frame image.
            mIvTopBorder.setVisibility(View.GONE);
            clTopBorder.setVisibility(View.GONE);


            mIvCircle.setVisibility(View.GONE);
            mClVideo.setVisibility(View.VISIBLE);

            videoPlayer.setFrameImagePath(payloadBean.getTask().getTaskImage(), payloadBean.getTask().getTaskImageWidth(), payloadBean.getTask().getTaskImageHeight());
            videoPlayer.startPlayVideoPlayer(mTaskVideo);
        }


    }

    /**
     * 获取图片
     *
     * @param imageUrl
     * @param view
     */
    private void getImage(final String imageUrl, final ImageView view, final LearnReportBean payloadBean) {
        // When both sizes are present, the image is scaled to the screen width while keeping its
        // aspect ratio. For example, 600×900 on a 1080-px screen gives 900/600×1080 = 1620 px
        // high.
        String taskImageWidth = payloadBean.getTask().getTaskImageWidth();
        String taskImageHeight = payloadBean.getTask().getTaskImageHeight();

        if (!TextUtils.isEmpty(taskImageWidth) && !TextUtils.isEmpty(taskImageHeight)) {

            int width = Dimensions.getScreenWidth(LearningReportActivity.this);
            int imgH = (int) ((Float.valueOf(taskImageHeight) / Float.valueOf(taskImageWidth)) * width);

            Glide.with(LearningReportActivity.this)
                    .load(imageUrl)
                    .placeholder(R.mipmap.public_bg)
                    .error(R.mipmap.public_bg)
                    .override(width, imgH)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // On failure, only the loading indicator is dismissed, so no poster
                            // upload starts. Returning false lets Glide show the error drawable.
                            LoadingUtils.getInstance().dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // The drawable is set directly so the view already holds the image
                            // when upLoadReport captures the layout right after. Returning false
                            // lets Glide also deliver it to the target.
                            view.setImageDrawable(drawable);
                            LoadingUtils.getInstance().dismiss();
                            upLoadReport(payloadBean);

                            return false;
                        }
                    })
                    .into(view);
        } else {
            Glide.with(LearningReportActivity.this)
                    .load(imageUrl)
                    .placeholder(R.mipmap.public_bg)
                    .error(R.mipmap.public_bg)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            LoadingUtils.getInstance().dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            view.setImageDrawable(drawable);
                            LoadingUtils.getInstance().dismiss();
                            upLoadReport(payloadBean);

                            return false;
                        }
                    })
                    .into(view);
        }

    }


    private void loadHead(String mHead, ImageView ivHeader) {

        // Loads the avatar as a circle without a fade, with the shared background image as
        // placeholder and as error image.
        Glide.with(LearningReportActivity.this).load(mHead)
                .error(R.mipmap.public_bg)
                .placeholder(R.mipmap.public_bg)
                .circleCrop()
                .dontAnimate()
                .into(ivHeader);

    }

    /**
     * 学习报告图片上传
     */
    private void upLoadReport(LearnReportBean payloadBean) {

        // Runs only when the task has no stored report image yet. Keys are requested first, then
        // the layout is rendered and saved to the album; its absolute path goes into mBitmap for
        // getOssKeySuccess.
        if (TextUtils.isEmpty(payloadBean.getTask().getTaskReportImage())) {

            //1.获取oss配置
            mPicturePresenter.getOssKey(studentId);
            //2.生成图片

            xmlToImage();

            // If xmlToImage produced no bitmap (no QR code yet), mBitmap stays unset and the key
            // callback uploads nothing.
            if (mScrollViewBitmap != null) {
                String path = FileUtil.getStudySavePath(mContext);

                Uri uri = BitmapUtil.saveBitmap2Album(mContext, mScrollViewBitmap, path);

                String path1 = ImagePathUtil.getImageAbsolutePath(mContext, uri);

                mBitmap = path1;
            }

        }


    }


    /**
     * xml转图片
     */
    private void xmlToImage() {
        // A cached render is reused. The QR area is made visible only for the capture and hidden
        // again after. The layout's measured size is used, so it must already have been laid out.
        // Without a QR code, the QR area stays visible and no bitmap is made.
        if (mScrollViewBitmap == null) {

            clCode.setVisibility(View.VISIBLE);

            if (isExistCode) {
                mScrollViewBitmap = BitmapUtil.convertViewToBitmap(constraintLayout, constraintLayout.getMeasuredWidth(), constraintLayout.getMeasuredHeight());
                clCode.setVisibility(View.GONE);
            }

        }
    }

    @OnClick({R2.id.rl_wechat, R2.id.rl_wechat_circle, R2.id.rl_save_image, R2.id.tv_toolbar_right2})
    public void onClick(View view) {
        // Every button, re-upload included, first pauses the video and renders a fresh poster; a
        // failed render shows a toast and stops there, so the resubmit check is skipped too.
        ShareInfo info = new ShareInfo();
        videoPlayer.pausePlayer();
        mScrollViewBitmap = null;
        xmlToImage();

        if (mScrollViewBitmap == null) {
            ToastUtils.show("作品海报生成失败");
            return;
        }
        info.bitmap = mScrollViewBitmap;

        int i = view.getId();
        if (i == R.id.rl_wechat_circle) {
            // The share helper runs the callback for its result; shareReport is sent only until a
            // share has succeeded and only when a task id exists.
            ShareReportUtil.shareWeChatCircle(LearningReportActivity.this, info, rlWechatCircle, () -> {
                if (!isShareSuccess && !TextUtils.isEmpty(mShareAndSendTaskId))
                    mPresenter.shareReport(studentId, courseId, mShareAndSendTaskId, currency);
            });
            //上传分享数据
            if (!TextUtils.isEmpty(mCourseName))
                sensorData();
        } else if (i == R.id.rl_wechat) {
            ShareReportUtil.shareWeChat(LearningReportActivity.this, info, rlWechat, () -> {
                if (!isShareSuccess && !TextUtils.isEmpty(mShareAndSendTaskId))
                    mPresenter.shareReport(studentId, courseId, mShareAndSendTaskId, currency);
            });
            if (!TextUtils.isEmpty(mCourseName))
                sensorData();
        } else if (i == R.id.rl_save_image) {
            // Registers this activity as the save-result listener, so onSuccess or onFailed
            // reports the outcome.
            ShareReportUtil.saveImage(LearningReportActivity.this, info, rlSaveImage);
            //保存结果回调
            Utils.setSaveImage(LearningReportActivity.this);
        } else if (i == R.id.tv_toolbar_right2) {
            //判断是否重复提交
            mPicturePresenter.isResubmitWorks(payloadBean.getTask().getId());
        }

    }

    private void sensorData() {
        // Labels a course type containing "体验课" as a trial course and one containing "-" as a
        // system course; any other type is sent as an empty string. The same share-target label is
        // sent for both share buttons.
        String courseTypeData = "";
        if (!TextUtils.isEmpty(courseType)) {
            //课程类型
            if (courseType.contains("体验课")) {
                //体验课
                courseTypeData = "体验课";
            } else if (courseType.contains("-")) {
                //系统课
                courseTypeData = "系统课";
            }
        }

        // A start time containing "星期" is cut to the text before its first space. The cut value is
        // written back to the field, so later calls send the shortened text.
        if (!TextUtils.isEmpty(courseStartTime) && courseStartTime.contains("星期")) {
            String[] split = courseStartTime.split(" ");
            if (split.length > 0) {
                courseStartTime = split[0];
            }
        }
        SensorsDataEvent.learningReportShareResults("分享到微信好友", courseId, mCourseName, courseTypeData, getString(R.string.room_course_term, courseTerm), courseSup, courseLevel, courseStartTime);
    }

    /**
     * 分享成功后隐藏分享奖励标识
     */

    @MVP_Itr
    public void shareReportSuccess() {

        // Hides the share-reward markers and sets both flags: isShareSuccess stops further
        // shareReport calls, and isShreReport lets onRestart show the reward dialog.
        ivWechatGoin.setVisibility(View.GONE);
        ivWecricleGoin.setVisibility(View.GONE);

        isShreReport = true;
        isShareSuccess = true;
    }

    // For each view, every character except the last is enlarged 1.7×, and the last character is
    // set to 12dip in the public green color. For example, "12天" shows a large "12" and a small
    // green "天".
    private void setTextSpannable(TextView... textViews) {
        for (TextView textView : textViews) {
            SpannableString spannableString = new SpannableString(textView.getText());
            spannableString.setSpan(new RelativeSizeSpan(1.7f), 0, textView.getText().length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), textView.getText().length() - 1, textView.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.public_c_92d639)), textView.getText().length() - 1, textView.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The four MMKV values describe a TV show context; only when all are set and a report has
        // loaded does back navigation open its detail page and close the player and ranking
        // screens.
        String lessonType = MMKVUtil.getInstance().getString("lessonType");
        String type = MMKVUtil.getInstance().getString("type");
        String term = MMKVUtil.getInstance().getString("term");
        String date = MMKVUtil.getInstance().getString("date");
        if (payloadBean != null && !TextUtils.isEmpty(lessonType) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(term) && !TextUtils.isEmpty(date)) {
            startActivity(TVShowDetailActivity.buildIntent(mContext, courseId, (String) payloadBean.getTeacherId(), lessonType, type, term, date));
            ActManager.Instance().popActivity(TvShowPlayerActivity.class);
            ActManager.Instance().popActivity(TvShowRankingActivtiy.class);
        }
        // Called after super.onBackPressed, which has already started finishing the activity.
        finish();

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the video's foreground state, which onStop moved to the background.
        if (videoPlayer != null) {
            videoPlayer.runInForeground();
        }

        // Shows the 10-coin reward only after a share has succeeded on a report that was not
        // shared before, then clears the flag so it does not repeat.
        if (isShreReport && isFristShare) {
            showSurpriseDialog(10);
            isFristShare = false;
        }

    }

    private void showSurpriseDialog(int number) {
        if (mContext == null) {
            return;
        }

        // Touching outside cannot close the dialog; it closes when the Lottie animation ends or
        // fails to start.
        final Dialog dialog = new Dialog(mContext, R.style.public_dialog);
        dialog.setContentView(R.layout.main_dialog_surprise);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        LottieAnimationView view = dialog.findViewById(R.id.lottie_view);

        TextView mTvNum = dialog.findViewById(R.id.tv_bear_bi);
        LinearLayout llGetBear = dialog.findViewById(R.id.ll_get_bear);

        try {
            LottieAnimatorUtil.showLottieByRaw(view, R.raw.main_data_get_bear_coin, false, new LottieAnimatorUtil.OnLottieAnimatorListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.cancelAnimation();
            dialog.dismiss();
        }
        // The coin row starts hidden and slides up 30 px to its place over 550 ms after a 900 ms
        // delay; it becomes visible with text such as "x5" when the animation starts.
        llGetBear.setVisibility(View.GONE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llGetBear, ConstraintLayout.TRANSLATION_Y, 30, 0);
        animator.setDuration(550);
        animator.setStartDelay(900);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                llGetBear.setVisibility(View.VISIBLE);
                mTvNum.setText(String.format("x%d", number));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Pauses both players; onStop later moves the video view to the background, and onDestroy
        // releases both.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

        if (videoPlayer != null) {
            videoPlayer.pausePlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (videoPlayer != null) {
            videoPlayer.runInBackground();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (videoPlayer != null) {
            videoPlayer.destoryVideo();
        }


    }


    @Override
    public void loadImageSuccess() {

        // Video tasks reach the poster upload this way, once the frame image has loaded; a null
        // report means showData has not stored one yet.
        if (payloadBean != null) {
            upLoadReport(payloadBean);
        }
    }

    @Override
    public void onSuccess() {
        // Reports the save result set up in onClick; the failure case also passes on the message
        // it receives.
        SensorsDataEvent.shareResultEvent("课程详情页", "学习报告", "保存图片", "成功", null);
    }

    @Override
    public void onFailed(String m) {
        SensorsDataEvent.shareResultEvent("课程详情页", "学习报告", "保存图片", "失败", m);
    }

    // A non-empty id means the work has already been reviewed, so a centered toast refuses a
    // re-upload; the custom 3500 duration is why WrongConstant is suppressed. Otherwise the
    // painter screen opens with this course, chapter and paragraph data, and this screen finishes.
    @SuppressLint("WrongConstant")
    @MVP_Itr
    public void getIsResubmitWorks(WorksIsSubmitBean reportBean) {

        if (!TextUtils.isEmpty(reportBean.getId())) {
            Toast toast = Toast.makeText(mContext, "小朋友的作品已经被老师点评过啦~\n不可以再次上传哦~", 3500);
            // getView can return null for text toasts on newer Android versions; centering the
            // message text is then skipped, and only the toast's position is centered.
            if (toast.getView() != null) {
                TextView view = toast.getView().findViewById(getResources()
                        .getIdentifier("message", "id", "android"));
                if (view != null) {
                    view.setGravity(Gravity.CENTER);
                }
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            RoomRouterUtil.skipLittlePainterActivity(this, courseId, nextChapterId, paragraphListBean);
            finish();
        }
    }

}
