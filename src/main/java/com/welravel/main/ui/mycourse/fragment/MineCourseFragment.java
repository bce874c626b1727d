/*
 * Shows the signed-in user's course map and the screens for no courses, no login and network
 * errors. The presenter's success callback stores a MineCourseBean. onRefreshUI then picks the
 * plan whose lastClick is 1, and for a system plan updateSystemCourseUI rebuilds the stone map
 * with createStoneUI. createStoneUI places every unit in two alternating columns of an
 * AbsoluteLayout, then crops the tall background asset to the map's height on an IO thread with
 * FFmpeg; the crop reports back through mHandler, which calls displayImage. Taps on stones change
 * shared fields (unitId, iSManualRefresh, isLocation) and rebuild the map, and the rebuild plays
 * the tapped unit's effect once. initView must copy the background asset before any crop, because
 * cutPicture needs pictureSourcePath.
 */
package com.welravel.main.ui.mycourse.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.model.bean.CourseDetailResultBean;
import com.welravel.component.receiver.NetworkConnectChangedReceiver;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.FileManager;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.StatusBarUtil;
import com.welravel.component.util.ThreadUtils;
import com.welravel.component.util.UiUtils;
import com.welravel.component.util.Utils;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.bottomtablayout.VibrateHelp;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.model.bean.CourseSelectorBean;
import com.welravel.main.model.bean.MineCourseBean;
import com.welravel.main.mvp.manager.MineCourseMvpManager;
import com.welravel.main.mvp.presenter.IMineCoursePresenter;
import com.welravel.main.presenter.MineCoursePresenter;
import com.welravel.main.ui.app.CourseListActivity;
import com.welravel.main.ui.app.MainActivity;
import com.welravel.main.ui.mine.activity.LoginActivity;
import com.welravel.main.widget.MineCourseSelectDialog;
import com.welravel.main.widget.MineScrollView;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Links this view to MineCoursePresenter under the key MineCourse; the MineCourseMvpManager used
 * in initView comes from the package named here, and the methods marked MVP_Itr are the callbacks
 * the presenter side reaches.
 */
@MVP_V(key = "MineCourse", presenters = {MineCoursePresenter.class}, packaged = "com.welravel.main.mvp")
public class MineCourseFragment extends BaseFragment implements EmptyLottieView.ClickRefresh {

    @BindView(R2.id.app_tittle_bar_layout)
    AppBarLayout appTittleBarLayout;
    // Set by updateUI from the type of the plan whose lastClick is 1 (2 means system course); it
    // chooses between the stone map and the experience-course layout.
    private boolean isSystemCourse = false;
    @BindView(R2.id.mine_course_default)
    LinearLayout mCourseDefaultLayout;
    @BindView(R2.id.mine_course_error)
    EmptyLottieView mErrorView;
    @BindView(R2.id.mine_course_scroll_view)
    MineScrollView mMineScrollView;
    @BindView(R2.id.normal_view)
    RelativeLayout mNormalView;
    @BindView(R2.id.tv_login_desc)
    TextView tvLoginDesc;
    @BindView(R2.id.tv_not_login)
    TextView tvNotLogin;
    @BindView(R2.id.mine_course_lottie_view)
    LottieAnimationView mLottieAnimationView;
    @BindView(R2.id.mine_course_list)
    ImageView courseScheduleView;
    @BindView(R2.id.mine_system_course_tips_frame_layout)
    FrameLayout courseTimeFrameLayout;
    @BindView(R2.id.mine_course_tittle)
    TextView tittleView;
    @BindView(R2.id.mine_system_course_stone_container)
    AbsoluteLayout courseStoneContainer;
    @BindView(R2.id.mine_system_course_tips_tittle)
    TextView courseTimeTipsTittle;
    @BindView(R2.id.mine_system_course_tips_content)
    TextView courseTimeTipsContent;
    @BindView(R2.id.mine_system_course_coin_layout)
    RelativeLayout courseCoinLayout;
    @BindView(R2.id.mine_system_course_coin_value)
    TextView courseCoinView;
    @BindView(R2.id.mine_course_exp_layout)
    RelativeLayout courseExpLayout;
    @BindView(R2.id.mine_course_exp_button)
    TextView mineCourseExpButton;
    @BindView(R2.id.system_course_cloud_lottie_view)
    LottieAnimationView cloudLottieView;
    @BindView(R2.id.system_course_advance_layout)
    RelativeLayout advanceLayout;
    @BindView(R2.id.system_course_advance_lottie_view)
    LottieAnimationView advanceLottieView;
    @BindView(R2.id.photo_view)
    PhotoView photoScaleImageView;
    @BindView(R2.id.sub_scale_view)
    SubsamplingScaleImageView subScaleImageView;
    private MediaPlayerManager mMediaPlayerManager;
    // Set to true just before a reload that begins with the closing-cloud animation; the next
    // success or failure callback plays the opening animation once and clears it.
    private boolean isCloudLottieAnimation = false;
    // Plan names, rebuilt on every onRefreshUI; an empty list selects the no-course screen.
    private List<String> courseSubList = new ArrayList<>();
    // Both lists are copied from mineCourse in onRefreshUI, so createStoneUI and the click
    // handlers see the data of the last successful response.
    private List<MineCourseBean.PlanListBean> planList;
    private List<MineCourseBean.UnitListBean> unitList;
    // Non-null between a course_detail_result event and the end of the unlock animation; while
    // set, each rebuild plays the unlock animation on units whose status is 1.
    private CourseDetailResultBean courseDetailResult = null;
    // planId and type are sent with every requestData call. The selector dialog sets them, and
    // each createStoneUI loop overwrites them with the last unit's values. unitId names the unit a
    // tap or event targeted.
    private String lastClickPlanId,planId,type,unitId;
    // Set by a tap on a stone or label; the rebuild clears it at the unit whose id equals unitId,
    // so that unit's lock shake or ruby effect runs only once.
    private boolean iSManualRefresh = false ;
    // Records whether the tapped unit already had location 1 before the tap; if so, the rebuild
    // opens course details at once instead of playing the ruby animation first.
    private boolean isLocation = false ;
    // Y of the stone whose unit has location 1, reset at the start of each createStoneUI and used
    // to scroll that stone into view.
    private float newLeanLocation = 0f ;
    private float oldLeanLocation = 0f ;
    private Disposable mLogoutDispo;
    private Disposable mStudyStatusDispo;
    // True once displayImage has set a background; later displayImage calls return early until a
    // plan change or a new crop clears it.
    private boolean isBackgroundDisplay = false;
    // A cropped file is saved in this subfolder as prefix + height + suffix, e.g. a 6341 px crop
    // gives mine_system_course_6341.png, so each crop height is cached separately.
    public static final String IMAGE_CUT_SAVE_PATH = "msb";
    public static final String IMAGE_CUT_PREFIX = "mine_system_course_";
    public static final String IMAGE_CUT_SUFFIX = ".png";
    // Local copy of the background asset made by savePictureToSDCard; it is an empty string if the
    // copy threw, and cutPicture then does nothing.
    String pictureSourcePath;
    // Output path of the current crop, set in cutPicture and read by mHandler when the crop
    // finishes.
    private String targetImagePath;
    // Last unit opened through skipCourseDetailActivity; playAdvanceLottieViewAnimation compares
    // level names against it.
    MineCourseBean.UnitListBean unitListBean;

    // The no-argument Handler binds to the looper of the thread that creates the fragment. It is
    // passed to FFmpegHandler in initView, so the crop result comes back here where views can be
    // touched.
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            //1112：FFmpeg 裁剪图片完成
            if(msg.what == 1112){
                LoggerUtil.e("图片已裁剪结束！");
                // Shows the new crop; displayImage loads it with Glide, because the path is not
                // empty.
                if(!TextUtils.isEmpty(targetImagePath)){
                    displayImage(targetImagePath, 0,false);
                }
            }
        }
    };
    private IMineCoursePresenter mPresenter;
    private FFmpegHandler ffmpegHandler;
    private NetworkConnectChangedReceiver receiver;

    @Override
    public int getLayoutID() {
        return R.layout.main_fragment_minecourse;
    }

    @Override
    public void initView() {
        // The presenter is created here, and lifecycle callbacks that may run earlier check it for
        // null before requesting.
        mPresenter = MineCourseMvpManager.createMineCoursePresenterDelegate(this);
        // The FFmpeg runner gets mHandler, so the code 1112 message from a finished crop reaches
        // the handler above.
        ffmpegHandler = new FFmpegHandler(mHandler);
        mMediaPlayerManager = new MediaPlayerManager();

        //图片保存到本地之后才能剪切裁剪
        savePictureToSDCard();

        // A signed-out user sees the login prompt, and the course-start tips stay hidden.
        if(!UserManager.getInstance().isLogin()) {
            noLoginView();
            courseTimeFrameLayout.setVisibility(View.GONE);
        }

        // The retry action on the error view calls refresh() below.
        mErrorView.setClickRefresh(this);

        // Returning true consumes every touch on the advance overlay, so while it is visible taps
        // do not reach the stones beneath it.
        advanceLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void initData() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void initEvent() {
        super.initEvent();
        // registerReceiver returns early when a receiver exists, so a repeated initEvent adds no
        // second receiver.
        registerReceiver();
        // A logout event, delivered on the main thread, switches the screen to the login prompt.
        mLogoutDispo = RxBus.getDefault().register("logout", Boolean.class, AndroidSchedulers.mainThread())
                .subscribe(s -> noLoginView());

        // A course_detail_result event stores the result, marks its unit as the target and starts
        // the closing cloud. The reload started by that animation rebuilds the map, and because
        // courseDetailResult is set, the rebuild plays the unlock animation.
        mStudyStatusDispo = RxBus.getDefault().register("course_detail_result", CourseDetailResultBean.class)
                .subscribe(new Consumer<CourseDetailResultBean>() {
                    @Override
                    public void accept(CourseDetailResultBean courseDetailResultBean) throws Exception {
                        LoggerUtil.e("播放解锁动画 RxBus.getDefault().register()");
                        if (courseDetailResultBean != null) {
                            courseDetailResult = courseDetailResultBean;
                            lastClickPlanId = courseDetailResultBean.getPlanId();
                            unitId = courseDetailResultBean.getUnitId();
                            isCloudLottieAnimation = true;
                            displayCloseLottieViewAnimation(R.raw.main_data_close_cloud);
                        }
                    }
                });
    }

    // Starts the request when the animation starts, so the network call runs while the cloud
    // closes. Callers set isCloudLottieAnimation first, so that the response handler opens the
    // cloud again.
    private void displayCloseLottieViewAnimation(int id) {
        LottieAnimatorUtil.showLottieByRaw(cloudLottieView, id, false, new LottieAnimatorUtil.OnLottieAnimatorListener() {
            @Override
            public void onAnimationStart() {
                LoggerUtil.e("LottieAnimator开始执行！");

                cloudLottieView.setVisibility(View.VISIBLE);

                // Uses the planId and type held at this moment and reads the user id, so it
                // assumes a signed-in user.
                mPresenter.requestData(UserManager.getInstance().getUserEntity().getId(), planId, type);
            }

            @Override
            public void onAnimationEnd() {
                LoggerUtil.e("LottieAnimator结束执行！");
            }
        });
    }

    // Reverses the closing cloud; the cloud view is hidden only when the animation ends, so it
    // covers the map until then.
    private void displayOpenLottieViewAnimation(int id){
        LottieAnimatorUtil.showLottieByRaw(cloudLottieView, id, false, new LottieAnimatorUtil.OnLottieAnimatorListener() {
            @Override
            public void onAnimationStart() {
                LoggerUtil.e("LottieAnimator开始执行！");
            }

            @Override
            public void onAnimationEnd() {
                LoggerUtil.e("LottieAnimator结束执行！");

                cloudLottieView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void Skip() {

    }

    @OnClick({R2.id.tv_not_login, R2.id.mine_course_tittle,R2.id.mine_course_list,R2.id.mine_course_exp_button})
    public void onViewClicked(View view) {

        int id = view.getId();
        // The login text doubles as a button: signed-in users go to the first tab of MainActivity,
        // others go to the login screen.
        if (id == R.id.tv_not_login) {
            if (UserManager.getInstance().isLogin()) {
                //若已登录，则跳转回首页
                ((MainActivity) getActivity()).checkFragmentByPosition(0);
            } else {
                //跳转到登录页面
                startActivity(LoginActivity.buildIntent(getActivity()));
            }
        } else if (id == R.id.mine_course_tittle) {
            // The course picker opens only when the last response held plans.
            if(planList != null && !planList.isEmpty()) {
                List<CourseSelectorBean> normalCourseList = new ArrayList<>();
                List<CourseSelectorBean> systemCourseList = new ArrayList<>();
                // Plans of type 2 go in the system list, all others in the normal list. The third
                // constructor argument is fixed at 2 or 1 by list rather than copied, and the last
                // argument is 1 only for the plan whose lastClick is 1.
                for (MineCourseBean.PlanListBean planListBean : planList) {

                    if(planListBean.getType() == 2){

                        if(planListBean.getLastClick() == 1){
                            systemCourseList.add(new CourseSelectorBean(planListBean.getName(), planListBean.getPlanId(),2, 1, 1));
                        }else{
                            systemCourseList.add(new CourseSelectorBean(planListBean.getName(), planListBean.getPlanId(), 2,1, 0));
                        }
                    }else{
                        if(planListBean.getLastClick() == 1){
                            normalCourseList.add(new CourseSelectorBean(planListBean.getName(), planListBean.getPlanId(), 1,1, 1));
                        }else{
                            normalCourseList.add(new CourseSelectorBean(planListBean.getName(), planListBean.getPlanId(), 1,1,0));
                        }
                    }
                }
                final MineCourseSelectDialog dialog = new MineCourseSelectDialog(getContext(), normalCourseList,systemCourseList);
                dialog.setOnSelectListener(new MineCourseSelectDialog.OnSelectListener() {
                    @Override
                    public void onSelector(CourseSelectorBean item) {

                        // The chosen planId is read from getCourseType of the item; type is the 1
                        // or 2 given when the list was built.
                        planId = item.getCourseType();
                        type = String.valueOf(item.getType());

                        isCloudLottieAnimation = true;

                        // Cleared so that the rebuild for the new plan loads its background
                        // instead of returning early in displayImage.
                        isBackgroundDisplay = false;

                        displayCloseLottieViewAnimation(R.raw.main_data_close_cloud);

                    }
                });
                dialog.show();
            }
        } else if (id == R.id.mine_course_list) {

            // Requests the course table for the current planId and type.
            mPresenter.requestJoinIntroduce(UserManager.getInstance().getUserEntity().getId(),planId,type);

        }else if(id == R.id.mine_course_exp_button){
            // Opens details for each plan with lastClick 1 whose type is 1, with an empty unitId;
            // the loop does not break, so every matching plan navigates.
            if(planList != null && !planList.isEmpty()) {
                for (MineCourseBean.PlanListBean planListBean : planList) {
                    if(planListBean.getLastClick() == 1){
                        if(planListBean.getType() == 1){

                            ARouter.getInstance().build("/room/CourseDetailActivity_")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .withString("planId", planListBean.getPlanId())
                                    .withString("type", String.valueOf(planListBean.getType()))
                                    .withString("unitId", "")
                                    .navigation(getActivity());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Pause keeps the sound's position; onStop and hiding the fragment stop it instead.
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.pause();
        }
        LoggerUtil.e("语音播放 onPause()");

        super.onPause();
    }

    @Override
    public void onStop() {
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.stop();
        }
        LoggerUtil.e("语音播放 onStop()");

        super.onStop();
    }

    // Stops any sound that is playing, so only one plays at a time; the path is FileUtil's raw
    // path with the resource id appended.
    private void playUnClockSound(@RawRes int soundId) {
        if (mMediaPlayerManager.isPlaying()) {
            mMediaPlayerManager.stop();
        }
        mMediaPlayerManager.play(FileUtil.getRawPath(getContext()) + soundId);
    }


    /***
     * 创建系统课的 UI 界面（石头、钻石、课程内容）
     * @param kScreenWidth 当前设备屏幕的宽度
     */
    private void createStoneUI(float kScreenWidth) {
        // Reset so that a map with no located unit does not scroll with the value from an earlier
        // build.
        newLeanLocation = 0f ;
        LoggerUtil.e("屏幕宽的像素密度是：kScreenWidth = " + kScreenWidth);
        // Starts as an unattached view and is replaced by the stone of the unit whose location is
        // 1; the posted scroll step measures it.
        ImageView localLeanImageView = new ImageView(getActivity());
        final float imageSrcWidth = 750;
        final float imageSrcHeight = 19708.994f;
        // Screen-to-source ratio, e.g. a 1080 px screen gives 1080 / 750 = 1.44. With a 72 px
        // status bar, imageHeight is 19708.994 * 1.44 + 72 ≈ 28453.
        float scaleFactor = kScreenWidth / imageSrcWidth;
        final float imageHeight = imageSrcHeight * scaleFactor+  StatusBarUtil.getStatusBarHeight(getContext());
        LoggerUtil.e("图片真实宽度：imageSrcWidth = " + imageSrcWidth
                + "， 图片的真实高度：imageSrcHeight = " + imageSrcHeight+ ", 图片添加上状态栏高度：imageHeight = " + imageHeight + ", 图片的缩放因子：scaleFactor = " + scaleFactor);

        //石头距离左边的位置（左列、右列）
        float stoneLeftX = 0.126666f * kScreenWidth;
        float stoneRightX = kScreenWidth * 0.677333f;

        //石头的间距
        float stoneSpacing = 0.01453f * imageHeight;
        //第一个石头的高度
        float stoneStartHeight = imageHeight * 0.028311f;
        //等级背景相对石头向左的偏移
        float levelOffsetX = 30f * scaleFactor;

        // For the example above, the spacing is about 0.01453 * 28453 ≈ 413 and the first stone is
        // at about 806; the level label is shifted 30 * 1.44 = 43.2 px left of its stone.
        float stoneY = stoneStartHeight;
        // Toggled by XOR after each unit; 0 picks the right column, so units alternate right,
        // left, right, starting on the right.
        int column = 0;

        //创建石头+钻石的数据包一个一个循环，左右两列交替
        for (int i = 0; i < unitList.size(); i++) {


            final MineCourseBean.UnitListBean unitBean = unitList.get(i);

            // Overwritten on each pass, so after the loop planId and type hold the last unit's
            // values.
            planId = unitBean.getPlanId();
            type = String.valueOf(unitBean.getType());

            //创建课程石头的 View
            float stoneX = column == 0 ? stoneRightX : stoneLeftX;

            // AbsoluteLayout places each child at the x and y in its params.
            AbsoluteLayout.LayoutParams stoneLayoutParams = new AbsoluteLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            stoneLayoutParams.x = (int) stoneX;
            stoneLayoutParams.y = (int) stoneY;

            //快速得到图片的宽高
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without loading pixels; the size
            // is then scaled and halved, e.g. 200 px * 1.44 / 2 = 144.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.mipmap.course_stone_lock, options);
            stoneLayoutParams.width = (int) (options.outWidth * scaleFactor / 2);
            stoneLayoutParams.height = (int) (options.outHeight * scaleFactor / 2);
            options.inJustDecodeBounds = false;

            final ImageView stoneImageView = new ImageView(getActivity());
            stoneImageView.setAdjustViewBounds(true);
            stoneImageView.setImageResource(R.mipmap.course_stone_lock);
            stoneImageView.setBackgroundResource(android.R.color.transparent);

            // A tap on a unit whose status is 1 or 2 moves location 1 to this unit, by clearing
            // every unit and then setting this one. A tap on a status 0 unit keeps the locations.
            // Either way the map is rebuilt, and the rebuild plays the unit's effect.
            stoneImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    iSManualRefresh = true ;
                    unitId = unitBean.getUnitId() ;

                    // Captured before the location is moved, so it tells whether this unit was
                    // already the located one.
                    if(unitBean.getLocation() == 1 ){
                        isLocation = true ;
                    }else{
                        isLocation = false ;
                    }
                    if(unitBean.getStudyStatus() == 2 || unitBean.getStudyStatus() == 1){ //今日完成 ／ 今日进行

                        if(unitList != null && ! unitList.isEmpty()){
                            for (MineCourseBean.UnitListBean addUnitListBean : unitList) {
                                addUnitListBean.setLocation(0);
                            }
                        }

                        unitBean.setLocation(1);

                    }
                    updateSystemCourseUI();
                }
            });

            // The located unit's stone becomes the scroll target, and its y is kept for the
            // scroll.
            if(unitBean.getLocation() == 1 ){
                newLeanLocation = stoneY;
                LoggerUtil.e("获取狐狸所在位置的高度 newLeanLocation = " + newLeanLocation);
                localLeanImageView = stoneImageView ;
            }

            // Added before the lock or ruby and the label, so those later children draw over the
            // stone.
            courseStoneContainer.addView(stoneImageView, stoneLayoutParams);

            //钻石+LockView 的 LayoutParams
            final AbsoluteLayout.LayoutParams rubyLayoutParams = new AbsoluteLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //钻石的 View
            final LottieAnimationView rubyLottieView = new LottieAnimationView(getActivity());
            rubyLottieView.setAdjustViewBounds(true);
            rubyLottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            rubyLottieView.setImageResource(R.mipmap.mine_course_ruby);
            rubyLottieView.setBackgroundResource(android.R.color.transparent);
            // Each listener needs this pass's y, so a final copy is made.
            final float finalStoneY = stoneY;
            rubyLottieView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the ruby opens the course details directly, with no animation.
                    oldLeanLocation = finalStoneY;
                    skipCourseDetailActivity(unitBean);

                }
            });

            // Lock icon for units not yet started; a tap shows a toast when getLock is 1 and
            // otherwise plays the unlock sound, then vibrates for 40 ms and plays the shake
            // animation.
            final LottieAnimationView lockView = new LottieAnimationView(getActivity());
            lockView.setAdjustViewBounds(true);
            lockView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            lockView.setImageResource(R.mipmap.course_lock);
            lockView.setBackgroundResource(android.R.color.transparent);
            lockView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(unitBean.getLock() == 1){
                        ToastUtils.show("课程已失效");
                    }else {
                        playUnClockSound(R.raw.main_sound_unlock);
                    }

                    VibrateHelp.vSimple(getContext(),40);

                    LottieAnimatorUtil.showLottieByRaw(lockView, R.raw.main_lock_shake_animation, false, null);
                }
            });


            //等级的背景+文案
            //父 View 的 LayoutParams
            final AbsoluteLayout.LayoutParams lotteLayoutParams = new AbsoluteLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The label sits levelOffsetX left of its stone; its y is chosen later by the unit's
            // state.
            lotteLayoutParams.x = (int) (stoneX - levelOffsetX);
            // Label size from the background's bounds; the y formulas below also use this height.
            BitmapFactory.Options optionsLevelBg = new BitmapFactory.Options();
            optionsLevelBg.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.mipmap.course_level_background, optionsLevelBg);
            lotteLayoutParams.width = (int) (optionsLevelBg.outWidth * scaleFactor / 2);
            lotteLayoutParams.height = (int) (optionsLevelBg.outHeight * scaleFactor / 2);
            optionsLevelBg.inJustDecodeBounds = false;

            //父 View
            FrameLayout frameLayout = new FrameLayout(getActivity());

            //背景View
            FrameLayout.LayoutParams bgLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            BitmapFactory.Options optionsLevelBgView = new BitmapFactory.Options();
            optionsLevelBgView.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.mipmap.course_level_background, optionsLevelBgView);
            bgLayoutParams.width = (int) (optionsLevelBgView.outWidth * scaleFactor / 2);
            bgLayoutParams.height = (int) (optionsLevelBgView.outHeight * scaleFactor / 2);

            ImageView bgImageView = new ImageView(getActivity());
            bgImageView.setAdjustViewBounds(true);
            bgImageView.setImageResource(R.mipmap.course_level_background);
            bgImageView.setBackgroundResource(android.R.color.transparent);

            frameLayout.addView(bgImageView, bgLayoutParams);

            //文案View的父 View
            LinearLayout tvParentLayout = new LinearLayout(getActivity());
            // Vertical stack: the level line on top, the unit name below.
            tvParentLayout.setOrientation(LinearLayout.VERTICAL);
            FrameLayout.LayoutParams tvParentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvParentLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            tvParentLayoutParams.width = (int) (optionsLevelBgView.outWidth * scaleFactor / 2);
            tvParentLayoutParams.height = (int) (optionsLevelBgView.outHeight * scaleFactor / 2);

            //等级文案的 View
            LinearLayout.LayoutParams levelNameLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            levelNameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // Level line height is 32 * scale, e.g. 46 px at 1.44.
            levelNameLayoutParams.height = (int) (32f * scaleFactor);

            TextView levelName = new TextView(getActivity());
            levelName.setTextColor(getResources().getColor(R.color.public_c_ffffff));
            levelName.setGravity(Gravity.CENTER);
            // The scaled pixel size is turned into dip and set as dip, so it renders at about 20 *
            // scale pixels.
            levelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Dimensions.px2dip(20f * scaleFactor));
            levelName.setText(unitBean.getLevelName());

            tvParentLayout.addView(levelName, levelNameLayoutParams);

            //等级课程的文案
            LinearLayout.LayoutParams courseNameLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            courseNameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // A negative top margin of half the level line height pulls the name up, e.g. -23 px
            // at 1.44; the side margins are 45 * 1.44 ≈ 64 px.
            courseNameLayoutParams.topMargin = (int) ( -32f * scaleFactor / 2);
            courseNameLayoutParams.leftMargin = courseNameLayoutParams.rightMargin = (int) (45f * scaleFactor);

            TextView courseName = new TextView(getActivity());
            courseName.setText(unitBean.getLevelName());
            courseName.setGravity(Gravity.CENTER);
            courseName.setTextColor(getResources().getColor(R.color.public_color_AC5C50));
            courseName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Dimensions.px2dip(24f * scaleFactor));
            courseName.setMaxLines(2);
            // This text replaces the level name set above, so the second line shows the unit name.
            courseName.setText(unitBean.getName());

            tvParentLayout.addView(courseName, courseNameLayoutParams);

            tvParentLayout.setBackgroundResource(android.R.color.transparent);
            frameLayout.addView(tvParentLayout, tvParentLayoutParams);

            frameLayout.setBackgroundResource(android.R.color.transparent);

            // Same action as a tap on the stone, so the label also selects the unit.
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    iSManualRefresh = true ;
                    unitId = unitBean.getUnitId() ;

                    if(unitBean.getLocation() == 1 ){
                        isLocation = true ;
                    }else{
                        isLocation = false ;
                    }

                    if(unitBean.getStudyStatus() == 2 || unitBean.getStudyStatus() == 1){ //今日完成 ／ 今日进行

                        if(unitList != null && ! unitList.isEmpty()){
                            for (MineCourseBean.UnitListBean addUnitListBean : unitList) {
                                addUnitListBean.setLocation(0);
                            }
                        }

                        unitBean.setLocation(1);

                    }
                    updateSystemCourseUI();
                }
            });

            //已锁定,显示课程自带的锁 + 默认的石头效果==》0： 未开始
            if (unitBean.getStudyStatus() == 0) {

                //获取钻石与等级背景的位置
                BitmapFactory.Options optionLockView = new BitmapFactory.Options();
                // Lock position: x = stoneX + 34 * scale, y = stoneY + 21 (unscaled) minus half
                // the scaled lock height, e.g. stoneY + 21 - 72 for a 100 px lock at 1.44.
                optionLockView.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), R.mipmap.course_lock, optionLockView);
                rubyLayoutParams.width = (int) (optionLockView.outWidth * scaleFactor / 2);
                rubyLayoutParams.height = (int) (optionLockView.outHeight * scaleFactor / 2);
                rubyLayoutParams.x = (int) (stoneX + 34f * scaleFactor);
                rubyLayoutParams.y = (int) (stoneY + 21f - optionLockView.outHeight * scaleFactor / 2);

                // The label sits above the lock: stoneY minus the scaled half heights of the lock
                // and the label background.
                lotteLayoutParams.y = (int) (stoneY - optionLockView.outHeight * scaleFactor / 2 - optionsLevelBg.outHeight * scaleFactor / 2);

                optionLockView.inJustDecodeBounds = false;

                stoneImageView.setImageResource(R.mipmap.course_stone_lock);
                stoneImageView.setBackgroundResource(R.color.transparent);

                courseStoneContainer.addView(lockView, rubyLayoutParams);
                courseStoneContainer.setBackgroundResource(android.R.color.transparent);

                // A manual tap on a locked unit ends here: the flag is cleared, and the toast or
                // sound, the vibration and the shake run once during this rebuild.
                if(iSManualRefresh && unitBean.getUnitId().equals(unitId)){

                    iSManualRefresh = false ;

                    if(unitBean.getLock() == 1){
                        ToastUtils.show("课程已失效");
                    }else {
                        playUnClockSound(R.raw.main_sound_unlock);
                    }
                    VibrateHelp.vSimple(getContext(),40);

                    LottieAnimatorUtil.showLottieByRaw(lockView, R.raw.main_lock_shake_animation, false, null);
                }

            } else {

                // Any status other than 0 gets the unlocked stone.
                stoneImageView.setImageResource(R.mipmap.course_stone_unlock);
                stoneImageView.setBackgroundResource(R.color.transparent);

                //已解锁，显示课程钻石 + 等级名字加载==》1：进行中的课程位置
                if (unitBean.getLocation() == 1) {

                    //获取钻石与等级背景的位置
                    BitmapFactory.Options optionRubyView = new BitmapFactory.Options();
                    // Ruby y = stoneY + 15 * scale minus half the scaled ruby height; x matches
                    // the stone.
                    optionRubyView.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(getResources(), R.mipmap.mine_course_ruby, optionRubyView);
                    rubyLayoutParams.width = (int) (optionRubyView.outWidth * scaleFactor / 2);
                    rubyLayoutParams.height = (int) (optionRubyView.outHeight * scaleFactor / 2);
                    rubyLayoutParams.x = (int) (stoneX);
                    rubyLayoutParams.y = (int) (stoneY + 15f * scaleFactor - optionRubyView.outHeight * scaleFactor / 2);

                    lotteLayoutParams.y = (int) (stoneY - optionRubyView.outHeight * scaleFactor / 2 - optionsLevelBg.outHeight * scaleFactor / 2);

                    //如果在当前页面，则进行展示数据动画
                    if(iSManualRefresh && unitBean.getUnitId().equals(unitId)){
                        // oldLeanLocation takes this stone's y. An already located unit opens the
                        // details at once; a newly located one drops the ruby 20 * scale lower (35
                        // instead of 15) and plays the ruby animation, which opens the details
                        // when it ends.
                        iSManualRefresh = false ;
                        oldLeanLocation = stoneY ;
                        if(isLocation){
                            skipCourseDetailActivity(unitBean);
                        }else{
                            rubyLayoutParams.y = (int) (stoneY + 35f * scaleFactor - optionRubyView.outHeight * scaleFactor / 2);
                            displayLottieViewAnimation(rubyLottieView, R.raw.main_data_ruby,unitBean);
                        }
                    }
                    optionRubyView.inJustDecodeBounds = false;

                    // The ruby is added only for the located unit.
                    courseStoneContainer.addView(rubyLottieView, rubyLayoutParams);
                } else {
                    //如果不在当前页面，则改变等级退背景的位置即可
                    lotteLayoutParams.y = (int) (stoneY - 17f * scaleFactor / 2 - optionsLevelBg.outHeight * scaleFactor / 2);


                    //如果在当前页面，则进行展示数据动画
                    if(iSManualRefresh && unitBean.getUnitId().equals(unitId)){
                        iSManualRefresh = false ;
                        // For a tapped unit that is not located, ruby params and label y are
                        // computed as for the located case, and the ruby animation is started;
                        // when it ends, the details open.
                        rubyLottieView.setVisibility(View.VISIBLE);

                        //获取钻石与等级背景的位置
                        BitmapFactory.Options optionRubyView = new BitmapFactory.Options();
                        optionRubyView.inJustDecodeBounds = true;
                        BitmapFactory.decodeResource(getResources(), R.mipmap.mine_course_ruby, optionRubyView);
                        rubyLayoutParams.width = (int) (optionRubyView.outWidth * scaleFactor / 2);
                        rubyLayoutParams.height = (int) (optionRubyView.outHeight * scaleFactor / 2);
                        rubyLayoutParams.x = (int) (stoneX );
                        rubyLayoutParams.y = (int) (stoneY+ 15f * scaleFactor - optionRubyView.outHeight * scaleFactor / 2);

                        lotteLayoutParams.y = (int) (stoneY - optionRubyView.outHeight * scaleFactor / 2 - optionsLevelBg.outHeight * scaleFactor / 2);

                        optionRubyView.inJustDecodeBounds = false;
                        oldLeanLocation = stoneY ;
                        displayLottieViewAnimation(rubyLottieView, R.raw.main_data_ruby,unitBean);
                    }

                }
                //这里处理播放解锁动画的问题
                if(courseDetailResult != null && unitBean.getStudyStatus() == 1){ //1： 今日进行

                    //获取钻石与等级背景的位置
                    BitmapFactory.Options optionLockView = new BitmapFactory.Options();
                    optionLockView.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(getResources(), R.mipmap.course_lock, optionLockView);
                    // Own params so the lock appears where it sat while locked, even on an
                    // unlocked stone.
                    AbsoluteLayout.LayoutParams lockLayoutParams = new AbsoluteLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    lockLayoutParams.width = (int) (optionLockView.outWidth * scaleFactor / 2);
                    lockLayoutParams.height = (int) (optionLockView.outHeight * scaleFactor / 2);
                    lockLayoutParams.x = (int) (stoneX + 34f * scaleFactor);
                    lockLayoutParams.y = (int) (stoneY + 21f - optionLockView.outHeight * scaleFactor / 2);

                    courseStoneContainer.addView(lockView, lockLayoutParams);

                    // The label is lifted above the lock while the unlock animation runs; the +10
                    // and -17 * scale / 2 shift it from the locked-state position.
                    lotteLayoutParams.y = (int) (stoneY +10f -17f * scaleFactor / 2  - optionLockView.outHeight * scaleFactor / 2 - optionsLevelBg.outHeight * scaleFactor / 2);

                    optionLockView.inJustDecodeBounds = false;

                    // Runs when a detail result is pending. At the end of the unlock animation the
                    // lock is hidden and courseDetailResult is cleared before onRefreshUI
                    // rebuilds, otherwise the rebuild would play the unlock again; the advance
                    // check runs in between.
                    LottieAnimatorUtil.showLottieByRaw(lockView, R.raw.main_unlock_animation, false,
                            new LottieAnimatorUtil.OnLottieAnimatorListener() {
                                @Override
                                public void onAnimationStart() {

                                }

                                @Override
                                public void onAnimationEnd() {
                                    lockView.setVisibility(View.GONE);

                                    courseDetailResult = null;

                                    playAdvanceLottieViewAnimation(unitBean);

                                    onRefreshUI();

                                }
                            });

                    LoggerUtil.e("播放解锁动画 createStoneUI()");
                }
            }

            // The label is added last, so it draws above the stone, lock and ruby.
            courseStoneContainer.addView(frameLayout, lotteLayoutParams);

            column ^= 1;
            // The next unit goes one spacing lower, in the other column.
            stoneY += stoneSpacing;

        }

        // The scroll step subtracts the first stone's height, so the target stone stays below the
        // top edge.
        float locationBorder = stoneStartHeight;

        // Converts the map height back to source-image pixels, e.g. 20 units at 1.44: (806 + 20 *
        // 413) / 1.44 ≈ 6301.
        int finalY = (int) (stoneY / scaleFactor);
        // The crop is at least one screen tall minus 50 dp, so short maps still fill the view.
        int screenHeight = UiUtils.getScreenHeight(getActivity()) - UiUtils.dp2px(50f);
        if(finalY < screenHeight){
            finalY = screenHeight;
        }
        LoggerUtil.e("裁剪图片所需要的高度： finalY = "+finalY + ", 一屏幕的高度：screenHeight = "+screenHeight);

        // Above the threshold the whole source image is shown uncropped. Otherwise a crop 750 px
        // wide and finalY + 40 tall is made, e.g. 750 x 6341.
        if (finalY > (int) (19668.994f - StatusBarUtil.getStatusBarHeight(getContext()))) {
            isBackgroundDisplay = false;
            displayImage(pictureSourcePath, finalY,false);
        }else{
            cutPicture((int) imageSrcWidth, finalY+40);
        }

        if(localLeanImageView != null){

            final ImageView finalLocalLeanImageView = localLeanImageView;

            //滚动到狐狸所在石头的位置
            mMineScrollView.post(new Runnable() {
                @Override
                public void run() {
                    float  scrollY   = mMineScrollView.getScrollY();
                    float scrollViewHeight = mMineScrollView.getHeight();
                    oldLeanLocation = scrollY + scrollViewHeight;
                    // Scrolls only when the stone's bottom is more than a screen minus 40 px from
                    // the viewport's bottom and the stone's y is at least one screen. The target
                    // is its y minus the first stone's height minus 40 px.
                    if(Math.abs(finalLocalLeanImageView.getBottom() - oldLeanLocation) > screenHeight-40){
                        if(newLeanLocation >= screenHeight){

                            newLeanLocation = newLeanLocation - locationBorder - 40;

                            mMineScrollView.scrollTo(0, (int) newLeanLocation);

                        }
                    }
                }
            });

        }
    }

    // Shows a background in PhotoView or, for tall images, in SubsamplingScaleImageView, with zoom
    // off in both. A non-empty path loads the file; an empty path only switches views using
    // imageHeight. catException paints a fallback color. Visibility is reset before the early
    // return.
    private void displayImage(String imagePath,int imageHeight,boolean catException) {

        photoScaleImageView.setVisibility(View.VISIBLE);
        subScaleImageView.setVisibility(View.GONE);

        photoScaleImageView.setZoomable(false);
        subScaleImageView.setZoomEnabled(false);
        subScaleImageView.setQuickScaleEnabled(false);
        subScaleImageView.setMaxScale(10f);

        //如果图片已经加载、则直接返回即可
        if(isBackgroundDisplay){
            return;
        }
        // RGB_565 uses 2 bytes per pixel instead of 4, which matters for a bitmap thousands of
        // pixels tall; SIZE_ORIGINAL keeps the full resolution.
        RequestOptions options = new RequestOptions();
        options.format(DecodeFormat.PREFER_RGB_565);
        options.dontTransform();
        options.dontAnimate();//关闭动画
        options.error(R.color.public_color_92d639);
        options.placeholder(R.color.public_color_92d639);
        options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        if(!TextUtils.isEmpty(imagePath)) { //如果裁剪之后

            // downloadOnly yields a local file, which is decoded here in full to read its size.
            Glide.with(getActivity()).setDefaultRequestOptions(options).downloadOnly().load(imagePath).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {

                    //加载显示背景图片
                    Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                    int imageHeight = bitmap.getHeight();
                    // Integer division: a 750 x 6341 crop gives ratio 8, which is not above 8, but
                    // its height is at least 4096, so it goes to the tiling view. A 750 x 3040
                    // image gives ratio 4 and stays in PhotoView.
                    int imageRatio = imageHeight / bitmap.getWidth();
                    if (imageHeight >= 4096 || imageRatio > 8) { //图片太长显示大图片
                        //不需要用 Glide 进行裁剪，因为我采用调用 FFmpeg 的命令行进行裁剪

                        photoScaleImageView.setVisibility(View.GONE);
                        subScaleImageView.setVisibility(View.VISIBLE);

                        // Initial scale comes from Utils for this file, centered at 0,0 so the top
                        // of the image shows first.
                        float imageScale = Utils.getImageScale(getContext(), resource.getAbsolutePath());
                        subScaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()),
                                new ImageViewState(imageScale, new PointF(0, 0), 0));

                        if(catException){
                            subScaleImageView.setBackgroundColor(Color.parseColor("#88DC7D"));
                        }

                    } else {//显示小图片

                        photoScaleImageView.setImageBitmap(bitmap);
                        if(catException){
                            photoScaleImageView.setBackgroundColor(Color.parseColor("#88DC7D"));
                        }
                    }

                    // Set only after a successful load, so a failed Glide request leaves the flag
                    // false.
                    isBackgroundDisplay = true;

                }
            });
        }else{

            // No file to load here: the same limits decide which view is shown, with 750 as the
            // width, and only the fallback color is applied.
            if(imageHeight < 4096 && (imageHeight / 750) <= 8){ //显示小图
                if(catException) {
                    photoScaleImageView.setBackgroundColor(Color.parseColor("#88DC7D"));
                }
            }else{
                photoScaleImageView.setVisibility(View.GONE);
                subScaleImageView.setVisibility(View.VISIBLE);
                if(catException) {
                    subScaleImageView.setBackgroundColor(Color.parseColor("#88DC7D"));
                }
            }
            isBackgroundDisplay = true;

        }

    }

    // Runs when an unlock animation finishes. If the last unit opened has a level name and the
    // unlocked unit's level name differs, it plays the advance sound and overlay. The overlay
    // blocks touches until the animation ends.
    private void playAdvanceLottieViewAnimation(MineCourseBean.UnitListBean unitBean) {
        if(this.unitListBean != null && !TextUtils.isEmpty(this.unitListBean.getLevelName())) {

            if (!unitBean.getLevelName().equals(this.unitListBean.getLevelName())) {
                //播放晋级动画
                playUnClockSound(R.raw.main_sound_advanced);
                advanceLayout.setVisibility(View.VISIBLE);

                LottieAnimatorUtil.showLottieByRaw(advanceLottieView, R.raw.main_data_advance_animation, false,
                        new LottieAnimatorUtil.OnLottieAnimatorListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                advanceLayout.setVisibility(View.GONE);
                            }
                        });

            }
        }
    }

    // Reuses an existing crop when the check on the target file passes, unless a background is
    // already shown. Otherwise it clears isBackgroundDisplay and runs FFmpeg on an IO thread; the
    // result arrives through mHandler.
    private void cutPicture(final int imageSrcWidth,final int imageHeight) {
        if (!TextUtils.isEmpty(pictureSourcePath)) {


            // Creates the cache subfolder on first use so that FFmpeg can write into it.
            String cutFilePath = FileManager.getCacheCourseBgFilePath(getActivity()) + File.separator + IMAGE_CUT_SAVE_PATH;
            File cutFile = new File(cutFilePath);
            if (!cutFile.exists()) {
                cutFile.mkdirs();
            }

            String newFileName = IMAGE_CUT_PREFIX+imageHeight + IMAGE_CUT_SUFFIX;
            File targetImageFile = new File(cutFilePath, newFileName);
            targetImagePath = targetImageFile.getAbsolutePath();
            targetImagePath = targetImageFile.getAbsolutePath();

            if (!TextUtils.isEmpty(targetImagePath) && targetImageFile.getTotalSpace() > 0) {

                if(!isBackgroundDisplay){
                    //如果前面裁剪成功，则直接显示裁剪图片
                    displayImage(targetImagePath, 0,false);
                }
            } else {

                isBackgroundDisplay = false ;
                //如果前面裁剪失败，则重新裁剪然后显示
                ThreadUtils.doOnIOThread(new Action() {
                    @Override
                    public void run() throws Exception {

                        cropImage(pictureSourcePath, targetImagePath,imageSrcWidth,imageHeight);

                    }
                });
            }
        }
    }

    // Runs on the IO thread. FFmpegUtil builds the command array, and the log line shows the
    // equivalent command, a crop of the given size from the top-left corner. Success is reported
    // through mHandler; the manufacturer/model/API check and any exception both lead to the
    // fallback display.
    public void cropImage(String imagePath, String tragetImagePath,int cutWidth,int cutHeight) {
        LoggerUtil.e("图片剪切之前的原始图片地址：" + imagePath);
        String[] commands = FFmpegUtil.cropImage(imagePath,cutWidth,cutHeight,tragetImagePath);
        LoggerUtil.e("图片剪切之前的 ffmpeg 命令："+ String.format("ffmpeg -i %s -vf crop=%d:%d:0:0 %s",imagePath,cutWidth,cutHeight,tragetImagePath));

        // For this manufacturer, a model containing PAD and an API level below 21, FFmpeg is
        // skipped and the fallback is shown directly.
        if ("Xiaomi".equals(Build.MANUFACTURER) && Build.MODEL.contains("PAD") && Build.VERSION.SDK_INT < 21) {

            // displayImage touches views, so it is posted to the main thread; the empty path
            // selects the no-file branch with the crop height.
            AndroidSchedulers.mainThread().scheduleDirect(() -> displayImage("",cutHeight,true));
        }else{

            try {
                ffmpegHandler.executeFFmpegCmd(commands);
            }catch (Exception e){
                LoggerUtil.e("图片剪切异常信息展示："+e.getMessage());
                AndroidSchedulers.mainThread().scheduleDirect(() -> displayImage("",cutHeight,true));
            }
        }
    }

    // Plays the animation on the given view, then opens the unit's course details when it ends.
    private void displayLottieViewAnimation(LottieAnimationView lottieView, int id, MineCourseBean.UnitListBean unitBean) {
        LottieAnimatorUtil.showLottieByRaw(lottieView, id, false, new LottieAnimatorUtil.OnLottieAnimatorListener() {
            @Override
            public void onAnimationStart() {
                LoggerUtil.e("LottieAnimator开始执行！");
            }

            @Override
            public void onAnimationEnd() {
                LoggerUtil.e("LottieAnimator结束执行！");

                skipCourseDetailActivity(unitBean);

            }
        });
    }

    // Stores the unit so that a later unlock can compare level names. The details screen receives
    // planId, type, unitId and studyStatus.
    private void skipCourseDetailActivity(MineCourseBean.UnitListBean unitListBean){

        this.unitListBean = unitListBean;

        ARouter.getInstance().build("/room/CourseDetailActivity_")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("planId", unitListBean.getPlanId())
                .withString("type", String.valueOf(unitListBean.getType()))
                .withString("unitId", unitListBean.getUnitId())
                .withInt("studyStatus", unitListBean.getStudyStatus())
                .navigation(getActivity());
    }

    // Copies the background asset into the course cache folder once and keeps its path in
    // pictureSourcePath; if the file already passes the check, no copy is made.
    private void savePictureToSDCard() {
        try {

            String cacheCourseBgFilePath =FileManager.getCacheCourseBgFilePath(getActivity());
            File cacheCourseBgFile = new File(cacheCourseBgFilePath);
            if (!cacheCourseBgFile.exists()) {
                cacheCourseBgFile.mkdirs();
            }
            File targetImageFile = new File(cacheCourseBgFilePath, "mine_system_course.png");

            if (targetImageFile.getTotalSpace() <= 0) {//如果本地不存在则进行存储到本地
                InputStream is = null;
                FileOutputStream fos = null;
                boolean copied = false;
                try {
                    is = getActivity().getAssets().open("mine_system_course_bg.png");
                    fos = new FileOutputStream(new File(targetImageFile.getPath()));
                    // Streams the asset in 1 KB chunks, so the whole image is never held in
                    // memory.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                    }
                    fos.flush();
                    fos.close();
                    // Set only after the full write and close, so any exception leaves it false.
                    copied = true;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // A failed copy closes the stream and deletes the partial file, so the next
                    // start copies again. The IOException still reaches the outer catch.
                    if (!copied) {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException ignored) {
                            }
                        }
                        targetImageFile.delete();
                    }
                }
            }
            pictureSourcePath = targetImageFile.getPath();

        } catch (IOException e) {
            e.printStackTrace();
            // An empty path makes cutPicture do nothing for the rest of this fragment's life.
            pictureSourcePath = "";
        }
    }

    @MVP_Itr
    public void requestNetworkSuccess(MineCourseBean mineCourse) {
        // Opens the cloud closed by the picker or the detail event, then clears the flag so that
        // later responses skip the animation.
        if (isCloudLottieAnimation) {
            displayOpenLottieViewAnimation(R.raw.main_data_open_cloud);
            isCloudLottieAnimation = false;
        }
        mNormalView.setVisibility(View.VISIBLE);
        appTittleBarLayout.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        // A null body shows the no-data screen and hides the title bar; otherwise the response is
        // kept for later rebuilds.
        if (mineCourse != null) {
            this.mineCourse = mineCourse;
            onRefreshUI();
            courseCoinView.setText(mineCourse.getPoint());
        } else {
            mMineScrollView.setVisibility(View.GONE);
            courseExpLayout.setVisibility(View.GONE);
            appTittleBarLayout.setVisibility(View.GONE);
            mCourseDefaultLayout.setVisibility(View.VISIBLE);
            LottieAnimatorUtil.showLottieByRaw(mLottieAnimationView, R.raw.goto_buy_course, true, null);
            tvLoginDesc.setText(getString(R.string.public_no_data));
            tvNotLogin.setVisibility(View.GONE);
        }
    }

    // Latest response; onRefreshUI reads it without a null check, so it must run only after a
    // non-null response.
    private MineCourseBean mineCourse;
    // Rebuilds from mineCourse: refreshes the plan and unit lists, then shows either the no-course
    // screen or the course layout.
    private void onRefreshUI() {
        courseSubList.clear();
        planList = mineCourse.getPlanList();
        unitList = mineCourse.getUnitList();
        if(planList != null && !planList.isEmpty()) {
            for (MineCourseBean.PlanListBean planListBean : planList) {
                courseSubList.add(planListBean.getName());
            }
        }

        // No plans (a null or empty plan list) gives the no-data screen.
        if (courseSubList == null || courseSubList.isEmpty()) {
            mMineScrollView.setVisibility(View.GONE);
            courseExpLayout.setVisibility(View.GONE);
            mCourseDefaultLayout.setVisibility(View.VISIBLE);
            LottieAnimatorUtil.showLottieByRaw(mLottieAnimationView, R.raw.goto_buy_course, true, null);
            tvLoginDesc.setText(getString(R.string.public_no_data));
            tvNotLogin.setVisibility(View.GONE);
        } else {
            mMineScrollView.setVisibility(View.VISIBLE);
            courseExpLayout.setVisibility(View.VISIBLE);
            mCourseDefaultLayout.setVisibility(View.GONE);

            updateUI();

        }
    }

    // Uses the first plan whose lastClick is 1 for the title, start tips and isSystemCourse. If no
    // plan matches, the title stays and isSystemCourse keeps its earlier value.
    private void updateUI() {

        courseTimeFrameLayout.setVisibility(View.GONE);//没选择则为隐藏

        for (MineCourseBean.PlanListBean planListBean : planList) {

            if(planListBean.getLastClick() != 1){//只针对当前点击课程进行展示数据
                continue;
            }
            tittleView.setText(planListBean.getName());//标题

            //时间
            if (!TextUtils.isEmpty(planListBean.getCourseStartDate())) {

                courseTimeFrameLayout.setVisibility(View.VISIBLE);

                String timeStringTittle = getResources().getString(R.string.mine_course_open_tips_tittle);
                String timeStringContent = getResources().getString(R.string.mine_course_open_tips_content);
                // The title template gets the start date and the content template the course days.
                courseTimeTipsTittle.setText(String.format(timeStringTittle, planListBean.getCourseStartDate()));//标题

                courseTimeTipsContent.setText(String.format(timeStringContent, planListBean.getCourseDays()));//详情
            }

            if (planListBean.getType() == 2) {
                isSystemCourse = true;
            } else {
                isSystemCourse = false;
            }

            break;
        }

        /**系统课程和体验课的当前界面*/

        if (isSystemCourse) {//系统课则显示系统课，不显示提示课表的页面

            //课表入口，是系统课程才显示
            courseScheduleView.setVisibility(View.VISIBLE);

            mMineScrollView.setVisibility(View.VISIBLE);
            courseExpLayout.setVisibility(View.GONE);

            updateSystemCourseUI();

        } else {
            //课表入口，是系统课程才显示
            courseScheduleView.setVisibility(View.GONE);

            mMineScrollView.setVisibility(View.GONE);
            courseExpLayout.setVisibility(View.VISIBLE);
        }
    }

    // Removes every stone, ruby, lock and label before the rebuild, so repeated calls don't stack
    // views.
    private void updateSystemCourseUI() {

        courseStoneContainer.removeAllViews();//先清除view

        // Screen width in pixels; createStoneUI scales all sizes from it.
        int kScreenWidth = UIUtil.getScreenWidth(getActivity());
        createStoneUI(kScreenWidth);

    }

    @MVP_Itr
    public void requestCourseTableSucceed(String imgUrl) {
        // An empty URL shows a retry toast instead of opening the table screen.
        if (!TextUtils.isEmpty(imgUrl)) {
            startActivity(CourseListActivity.buildIntent(getActivity(),imgUrl));
        } else {
            ToastUtils.show("暂无数据，请稍后重试");
        }
    }

    @MVP_Itr
    public void requestCourseTableFail(String msg) {

    }

    @MVP_Itr
    public void requestNetworkFail(String msg) {

        // The cloud opens on failure as well, so it never stays closed over the error screen.
        if (isCloudLottieAnimation) {
            displayOpenLottieViewAnimation(R.raw.main_data_open_cloud);
            isCloudLottieAnimation = false;
        }
        // Signed-in users see the network error view with its retry action; signed-out users see
        // the login prompt.
        if(UserManager.getInstance().isLogin()){
            mNormalView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setNetEmpty();
        }else{
            noLoginView();
        }
    }

    @Override
    public void refresh() {
        mErrorView.setVisibility(View.GONE);
        if(UserManager.getInstance().isLogin()){
            mPresenter.requestData(UserManager.getInstance().getUserEntity().getId(), planId, type);
        }else{
            noLoginView();
        }
    }

    // Hides all course content and the title bar and shows the login animation and texts; the
    // login text becomes the button handled in onViewClicked.
    private void noLoginView() {

        mMineScrollView.setVisibility(View.GONE);
        courseExpLayout.setVisibility(View.GONE);
        courseTimeFrameLayout.setVisibility(View.GONE);
        appTittleBarLayout.setVisibility(View.GONE);
        mCourseDefaultLayout.setVisibility(View.VISIBLE);
        LottieAnimatorUtil.showLottieByRaw(mLottieAnimationView,R.raw.need_login,true,null);
        tvNotLogin.setText(getString(R.string.not_login));
        tvLoginDesc.setText(getString(R.string.login_study));
        tvNotLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads the current plan for signed-in users; hiding stops any sound.
        if (!hidden) {
            //还得判断是否已经登陆
            if (UserManager.getInstance().isLogin()) {
                //网络请求加载 UI
                if (mPresenter !=null)    mPresenter.requestData(UserManager.getInstance().getUserEntity().getId(), planId, type);
                LoggerUtil.e("onHiddenChanged 执行了，网络请求！");
            }else{
                //未登录则显示未登录UI
                noLoginView();
            }
        } else {
            if (mMediaPlayerManager != null) {
                mMediaPlayerManager.stop();
            }
            LoggerUtil.e("语音播放 onHiddenChanged()");
        }

    }

    @Override
    public void onDestroyView() {

        // Unregisters the receiver added in initEvent and clears the field, so a later initEvent
        // registers a new one.
        if(receiver!=null && getActivity() !=null ){
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }

        // Removes this stored key when the view is destroyed.
        MMKVUtil.getInstance().removeKey("copy_open_wechat");

        super.onDestroyView();
        LoggerUtil.e("onDestroyView 执行了！");

        // Ends both RxBus subscriptions so that events no longer reach this fragment's views.
        RxBus.getDefault().unregister(mLogoutDispo,mStudyStatusDispo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling setUserVisibleHint(true) sends requestNetwork, and requestData follows below, so
        // a signed-in resume sends both requests.
        setUserVisibleHint(true);
        //还得判断是否已经登陆
        if (UserManager.getInstance().isLogin()) {
            //网络请求加载 UI
            if (mPresenter !=null)    mPresenter.requestData(UserManager.getInstance().getUserEntity().getId(), planId, type);
            LoggerUtil.e("onResume 执行了，网络请求！");
        }else{
            //未登录则显示未登录UI
            noLoginView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // On becoming visible, the listener inherited from BaseFragment gets the title bar to
        // offset.
        if (isVisibleToUser) {
            if (mBarControlListener != null) {
                mBarControlListener.onNeedOffsetView(appTittleBarLayout);
            }
        }

        //还得判断是否已经登陆
        if (UserManager.getInstance().isLogin()) {
            if (mPresenter !=null)      mPresenter.requestNetwork(UserManager.getInstance().getUserEntity().getId());
            LoggerUtil.e("onHiddenChanged 执行了，网络请求！");
        }

    }

    // Registers NetworkConnectChangedReceiver for connectivity changes once per view; it is
    // skipped when there is no activity.
    private void registerReceiver() {

        if(receiver!=null) {
            return;
        }
        receiver=new NetworkConnectChangedReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if(getActivity()!=null) {
            getActivity().registerReceiver(receiver, filter);
        }
    }
}
