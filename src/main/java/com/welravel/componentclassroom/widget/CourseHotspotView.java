/*
 * Renders a hotspot question step: a background image, an audio prompt bar, and one tappable image
 * per zone, each placed from the step's zone rectangles. setData inflates the layout and starts
 * the prompt audio. When that audio first completes, the answer timer starts. Taps go through
 * click into SingleClickAspect's around advice, which can run clickBody through
 * HotspotClickClosure. A right zone plays a right-answer sound and then a Lottie animation, and
 * the end of that animation schedules onRightChoose after 800 ms. A wrong zone vibrates, shakes
 * the image and reports onWrongChoose. The media player listener reads the flags mFirst and
 * mRightChoose to decide what each playback completion does next.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.aop.SingleClickAspect;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.util.CommonUtil;
import com.welravel.component.util.CoursePlayerUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.HotspotSelectUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.bottomtablayout.VibrateHelp;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.model.bean.RectBean;
import com.welravel.componentclassroom.model.bean.ZonesBean;
import com.welravel.componentclassroom.util.AnimationUtils;
import com.welravel.network.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 热区点击
 */

public class CourseHotspotView extends BaseQuestionView<CoursePlayStepBean.StepsBean> {

    /**
     * Holds the SingleClick annotation of click after the first tap looks it up by reflection, so
     * later taps reuse it.
     */
    private static Annotation clickAnnotation;
    /**
     * Static join point for click's method execution, built once in initJoinPoints when the class
     * initializes.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    private Context mContext;
    private String mRootPath;
    private CoursePlayStepBean.StepsBean mDataBean;
    private MediaPlayerManager mediaPlayerManager;
    private static final String RIGHT = "right";
    CoursePlayerBarView courseplayBar;
    ImageView ivBg;
    RelativeLayout rlBg;
    private ViewGroup mView;
    private ImageView ivTrumpet;
    private AnimationDrawable animationDrawable;

    /**
     * Stays true until some sound first completes, normally the prompt. While it is true,
     * onPrepared starts the trumpet animation, and onPlayCompleted starts the timer and records
     * mQuizTime.
     */
    private boolean mFirst = true;

    /**
     * rightChoose sets this when it plays a right-answer sound, so the next completion or error of
     * the player starts the right-answer Lottie. It is cleared when that animation starts, so the
     * bomb sound that follows does not start it again.
     */
    private boolean mRightChoose;

    /**
     * Wall-clock time in ms when the prompt first finished. It stays 0 until then, and
     * getTotalTime treats 0 as no timing.
     */
    private long mQuizTime;
    /**
     * Seconds from mQuizTime to the latest tap, set by getTotalTime and passed with both the right
     * and the wrong answer reports.
     */
    private long downTotalTime;
    /**
     * Number of wrong taps so far, sent with the right-answer analytics event.
     */
    private int answerNum;
    /**
     * Coins added to the displayed balance after a right answer on a first study.
     */
    private static final int STAR_NUM = 3;
    /**
     * The pending 800 ms delay before onRightChoose; onDestory disposes it.
     */
    private Disposable mTimerDisposable;

    private LottieAnimationView lottieView;

    static {
        // Must run before any click, because click passes clickJoinPoint to Factory.makeJP.
        initJoinPoints();
    }

    // AspectJ 织入：click 方法的连接点信息
    private static void initJoinPoints() {
        Factory factory = new Factory("CourseHotspotView.java", CourseHotspotView.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "click", "com.welravel.componentclassroom.widget.CourseHotspotView",
                        "android.widget.ImageView:com.welravel.componentclassroom.model.bean.ZonesBean", "imageView:zonesBean", "",
                        "void"), 221);
    }

    /**
     * Builds no content here; it only keeps the context and the course root path that every sound
     * and image path is appended to.
     */
    public CourseHotspotView(@NonNull Context context) {
        super(context);
        mContext = context;
        mRootPath = CoursePlayerUtil.getPath();
    }

    @Override
    public void setData(CoursePlayStepBean.StepsBean data) {
        // Must be called before the view shows anything, because all inflation happens in
        // initView.
        mDataBean = data;
        initView();
    }

    /**
     * The views are looked up and the layout is added before the background, title and zones use
     * them. The player starts last, so its listener finds ivTrumpet and lottieView ready.
     */
    private void initView() {
        mView = (ViewGroup) View.inflate(mContext, R.layout.room_hotspot_view, null);
        rlBg = mView.findViewById(R.id.rl_bg);
        ivBg = mView.findViewById(R.id.iv_bg);
        courseplayBar = mView.findViewById(R.id.courseplay_bar);
        ivTrumpet = mView.findViewById(R.id.trumpet);
        lottieView = mView.findViewById(R.id.lottieView);
        addView(mView);

        setBgImage();
        setTitle();
        setImageLocation();
        initMediaPlayer();
    }

    /**
     * Converts each zone rect into pixel margins and size. x and width share one conversion; y and
     * height use others that also take the step ratio.
     */
    private void setImageLocation() {
        double ratio = mDataBean.getRatio();
        for (ZonesBean bean : mDataBean.getZones()) {
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RectBean rectData = bean.getRect();
            int x = HotspotSelectUtil.getHotspotStartXOrWidth(mContext, rectData.getX());
            int y = HotspotSelectUtil.getHotspotStartY(mContext, ratio, rectData.getY());
            int w = HotspotSelectUtil.getHotspotStartXOrWidth(mContext, rectData.getW());
            int h = HotspotSelectUtil.getHotspotHeight(mContext, ratio, rectData.getH());
            LoggerUtil.e("x===" + x + ";y=" + y + ";w=" + w + ";h=" + h);
            ImageView imageView = new ImageView(mContext);
            //设置图片位置
            layout.leftMargin = x;
            layout.topMargin = y;
            layout.width = w;
            layout.height = h;
            //如果是正确答案则获取位置
            if (RIGHT.equals(bean.getType())) {
                if (getRightAnswerView() == null) {
                    setRightAnswerView(imageView);
                    lottieView.setLayoutParams(layout);
                }
            }
            imageView.setLayoutParams(layout);
            // Index 1 places each zone after the first child of the inflated layout and ahead of
            // zones added earlier.
            mView.addView(imageView, 1);

            // The zone image is decoded at exactly w by h pixels.
            Glide.with(mContext).load(mRootPath + bean.getImage()).override(w, h).into(imageView);

            // Taps are routed through click so that SingleClickAspect sees them.
            imageView.setOnClickListener(v -> click(imageView, bean));
        }
    }

    private void initMediaPlayer() {
        mediaPlayerManager = new MediaPlayerManager();
        mediaPlayerManager.setOnPlayListener(new MediaPlayerManager.OnPlayListener() {

            @Override
            public void onPrepared() {
                if (mFirst) {
                    startAudioAnimation();
                }
            }

            @Override
            public void onPlayError() {
                // If a right-answer sound fails, the flow still moves on to the animation and then
                // the delayed callback.
                if (mRightChoose) {
                    playRightLottie();
                }
                stopSoundAnimation();

            }

            @Override
            public void onPlayCompleted() {
                if (mRightChoose) {
                    playRightLottie();
                }
                stopSoundAnimation();
                // Runs only on the first completion and then clears mFirst, so later trumpet
                // replays and answer sounds do not reset mQuizTime.
                if (mFirst) {
                    startTiming();
                    mQuizTime = System.currentTimeMillis();
                    mFirst = false;
                }
            }
        });

        play();
    }

    /**
     * 播放答对动画
     */
    private void playRightLottie() {
        try {
            // Plays choose_right once. Its start plays the bomb sound, and its end, or any
            // exception while starting it, leads to playLottieCallback.
            LottieAnimatorUtil.showLottieByRaw(lottieView, R.raw.choose_right, false, new LottieAnimatorUtil.OnLottieAnimatorListener() {
                @Override
                public void onAnimationStart() {
                    mRightChoose = false;
                    if (null != mediaPlayerManager) {
                        mediaPlayerManager.play(FileUtil.getRawPath(mContext) + R.raw.bomb);
                    }
                }

                @Override
                public void onAnimationEnd() {
                    playLottieCallback();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            playLottieCallback();
        }
    }

    private void play() {
        // Plays the step's prompt sound from the course root. The trumpet tap reuses this to
        // replay it.
        mediaPlayerManager.play(mRootPath + mDataBean.getSound());
    }

    /**
     * 启动动画
     */
    private void startAudioAnimation() {
        ivTrumpet.setImageResource(R.drawable.room_anim_choice_audio);
        // A fresh drawable is taken each time. Frame 2 is selected before start, the same frame
        // stopSoundAnimation returns to.
        animationDrawable = (AnimationDrawable) ivTrumpet.getDrawable();
        animationDrawable.selectDrawable(2);
        animationDrawable.start();
    }

    /**
     * 设置title
     */
    private void setTitle() {
        if (courseplayBar != null) {
            ivTrumpet.setVisibility(View.VISIBLE);
            courseplayBar.setBarBgColor(Color.TRANSPARENT);
            courseplayBar.setBackImage(R.mipmap.public_icon_tv_back);
            courseplayBar.setBalance(MMKVUtil.getInstance().getInt("bearbi"));
            // A replay happens only when nothing is playing, so a tap during an answer sound or
            // the prompt does nothing.
            ivTrumpet.setOnClickListener(v -> {
                if (null != mediaPlayerManager && !mediaPlayerManager.isPlaying()) {
                    startAudioAnimation();
                    mediaPlayerManager.pause();
                    play();
                }
            });

        }
    }

    // 经 SingleClickAspect 包装，防止重复点击
    @SingleClick(500)
    private void click(ImageView imageView, ZonesBean zonesBean) {
        // Any Throwable from the aspect or the reflection is thrown on unchanged through rethrow,
        // without being wrapped.
        try {
            // The click body runs inside SingleClickAspect's around advice through
            // HotspotClickClosure, not directly.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, imageView, zonesBean);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, imageView, zonesBean, joinPoint};
            // The state array order (view, image, zone, join point) must match the indexes read in
            // HotspotClickClosure.run.
            ProceedingJoinPoint proceedingJoinPoint = new HotspotClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = CourseHotspotView.class.getDeclaredMethod("click", ImageView.class, ZonesBean.class)
                        .getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            // What the aspect does with the SingleClick(500) value decides whether clickBody runs
            // for this tap.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Stops the base class timing and records elapsed seconds before branching. A right zone
     * disables itself, cancels and removes any Lottie view from the base class, then calls
     * rightChoose. A wrong zone reports, counts a fault and shakes the image by 5 dp.
     */
    static final void clickBody(CourseHotspotView hotspotView, ImageView imageView, ZonesBean zonesBean, JoinPoint joinPoint) {
        hotspotView.cancelTiming();
        hotspotView.getTotalTime();
        if (RIGHT.equals(zonesBean.getType())) {
            // Disabling the right zone keeps further taps on it from reporting the answer again.
            imageView.setClickable(false);
            if (hotspotView.getLottieAnimationView() != null) {
                hotspotView.getLottieAnimationView().cancelAnimation();
                hotspotView.removeView(hotspotView.getLottieAnimationView());
            }
            hotspotView.rightChoose();
        } else {
            hotspotView.rightError();
            hotspotView.countFault();
            AnimationUtils.shakeAnimation(imageView, hotspotView.getResources().getDimension(R.dimen.dp_5));
        }
    }

    private void getTotalTime() {
        long totalTime = System.currentTimeMillis();
        downTotalTime = 0;
        // Example: mQuizTime 10000 and a tap at 13500 gives 3500 ms, so downTotalTime is 3. A tap
        // within 1 s, or one before the prompt finished (mQuizTime 0), gives 0.
        if (totalTime - mQuizTime > 1000 && mQuizTime > 0) {
            downTotalTime = (totalTime - mQuizTime) / 1000;
        }
    }

    /**
     * 选中正确答案：播放答对音效并上报
     */
    private void rightChoose() {
        // When right-answer sounds exist, a random one plays and the animation waits for its
        // completion through mRightChoose. When none exist, the animation starts at once.
        if (mDataBean != null && mDataBean.getRightAudios() != null && mDataBean.getRightAudios().size() > 0) {
            mRightChoose = true;
            int randomNum = CommonUtil.getRandomNum(mDataBean.getRightAudios().size());
            mediaPlayerManager.play(mRootPath + mDataBean.getRightAudios().get(randomNum));
        } else {
            playRightLottie();
        }
        // With no step data, a new empty bean supplies the course fields for the event.
        if (null == mDataBean) {
            mDataBean = new CoursePlayStepBean.StepsBean();
        }
        // Reports the answer with the wrong-tap count before it and the elapsed seconds.
        SensorsDataEvent.addAIClassinteractiveEvent(CoursePlayerUtil.getCourseId(), "\u70ed\u533a\u9898",
                answerNum,downTotalTime, mDataBean.getCourse_name(), mDataBean.getCourse_chapter_name(),
                mDataBean.getCourse_type(), mDataBean.getCourse_term(), mDataBean.getCourse_level(), mDataBean.getCourse_sup());
    }

    /**
     * 答错：震动并播放答错音效
     */
    private void rightError() {
        // Counted first, so a later right-answer event includes this wrong tap.
        answerNum++;
        VibrateHelp.vSimple(getContext(), 300);
        if (mDataBean != null && mDataBean.getErrorAudios() != null && mDataBean.getErrorAudios().size() > 0) {
            int randomNum = CommonUtil.getRandomNum(mDataBean.getErrorAudios().size());
            mediaPlayerManager.play(mRootPath + mDataBean.getErrorAudios().get(randomNum));
        }
        if (mListener != null) {
            mListener.onWrongChoose(downTotalTime);
        }
    }

    /**
     * 延时后回调答对结果
     */
    private void playLottieCallback() {

        // Waits 800 ms on the main thread. For a first study it then shows the stored balance plus
        // STAR_NUM, so 10 becomes 13, before calling onRightChoose. The stored value is not
        // written here.
        mTimerDisposable = Observable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(t -> {
                    if (mListener != null) {
                        if (mDataBean != null && mDataBean.getFirstStudy() && courseplayBar != null) {
                            int bearBi = MMKVUtil.getInstance().getInt("bearbi");
                            bearBi = bearBi + STAR_NUM;
                            courseplayBar.setBalance(bearBi);
                        }
                        mListener.onRightChoose(downTotalTime);
                    }
                });
    }

    private void setBgImage() {
        /**
         * 获取屏幕宽高
         * 设置背景图片
         */
        if (mDataBean != null) {
            // The background is decoded at screen width by the height from Dimensions.
            int screenWidth = Dimensions.getScreenWidth(mContext);
            int height = Dimensions.getHeight(mContext);
            Glide.with(mContext).load(mRootPath + mDataBean.getBackground()).override(screenWidth, height).into(ivBg);
        }
    }

    /**
     * 停止动画
     */
    private void stopSoundAnimation() {
        if (null != animationDrawable) {
            // Resets the trumpet to frame 2, the frame startAudioAnimation starts from.
            animationDrawable.selectDrawable(2);
            animationDrawable.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mediaPlayerManager) {
            mediaPlayerManager.pause();
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Releases and nulls the player, so the null-checking callbacks and trumpet taps skip it.
        // It also disposes the pending onRightChoose delay and stops the trumpet.
        if (null != mediaPlayerManager) {
            mediaPlayerManager.release();
            mediaPlayerManager = null;
        }
        if (null != mTimerDisposable) {
            mTimerDisposable.dispose();
        }
        stopSoundAnimation();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
