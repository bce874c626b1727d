/*
 * A single choice-question step in a lesson. setData shows the background, an optional Lottie
 * effect and the question as an image (type "0") or as text. It then binds 2, 3 or 4 answer
 * images, tags each with its item and plays the question audio. The trumpet button replays that
 * audio, and a tap on an answer goes to checkoutResult, which compares the tagged item's id with
 * the step's result. A right answer shows an animated check mask, plays the right audio and logs
 * an analytics event, then notifies mListener one second after the animation ends. A wrong answer
 * plays the error audio, vibrates, shakes the view and notifies mListener at once. The player
 * inherited from BaseQuestionView is created lazily and released on detach. mQuizTime is set when
 * the question audio first finishes and is used to time each answer.
 */
package com.welravel.componentclassroom.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.util.CoursePlayerUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.bottomtablayout.VibrateHelp;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.model.bean.LikeWhatBean;
import com.welravel.componentclassroom.util.AnimationUtils;

public class ChoiceQuestionLayout extends BaseQuestionView<CoursePlayStepBean.StepsBean> implements View.OnClickListener{


    CoursePlayerBarView courseplayBar;

    /**
     * Holds whole seconds from the end of the first question playback to the latest answer.
     * getTotalTime recomputes it on every choice, and it stays 0 when timing has not started or
     * one second or less has passed.
     */
    long downTotalTime;
    /**
     * answerNumber is raised only in wrongChoose, so at a right answer it equals the number of
     * wrong taps before it; for example, two wrong taps then a right one reports 2.
     */
    private int answerNumber; //用于神策统计第几次答对



    private ConstraintLayout mRootView;
    private ImageView mBgView;
    private LottieAnimationView mChoiceLottieView;
    private ConstraintLayout mQuestionLayout;
    private ImageView mQuestionImage;
    private ImageView mTrumpetButton;
    private TextView mQuestionText;
    private View mQuestionTextBg;

    /**
     * The _1_2 and _2_2 views hold a two-item question, and the _x_4 views hold three or four
     * items.
     */
    private ImageView mChoiceView12;

    private ImageView mChoiceView22;
    private ImageView mChoiceView14;
    private ImageView mChoiceView24;
    private ImageView mChoiceView34;
    private ImageView mChoiceView44;

    CoursePlayStepBean.StepsBean mStepsBean;

    /**
     * Only the first completed trumpet playback sets mQuizTime, so replaying the question does not
     * move the start of answer timing.
     */
    private boolean mFirstAsk = true;
    private long mQuizTime;
    /**
     * This is the trumpet's frame animation. Frame index 2 is shown both at setup and whenever
     * playback stops, so it is the resting frame.
     */
    private AnimationDrawable animationDrawable;

    public ChoiceQuestionLayout(Context context) {
        super(context);
        init(context);
    }

    public ChoiceQuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChoiceQuestionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        // The layout is inflated with this as its parent, so every findViewById in initView
        // searches the inflated tree.
        inflate(context, R.layout.room_choice_question_layout, this);

        initView();
    }

    private void initView() {

        mRootView = findViewById(R.id.rootView);
        mBgView = findViewById(R.id.bgview);
        mChoiceLottieView = findViewById(R.id.choice_lottieView);
        mQuestionLayout = findViewById(R.id.question_layout);
        mQuestionImage = findViewById(R.id.question_image);
        mTrumpetButton = findViewById(R.id.trumpet);
        mQuestionText = findViewById(R.id.question_text);
        mQuestionTextBg = findViewById(R.id.question_text_bg);

        mChoiceView12 = findViewById(R.id.choice_view_1_2);
        mChoiceView22 = findViewById(R.id.choice_view_2_2);

        mChoiceView14 = findViewById(R.id.choice_view_1_4);
        mChoiceView24 = findViewById(R.id.choice_view_2_4);
        mChoiceView34 = findViewById(R.id.choice_view_3_4);
        mChoiceView44 = findViewById(R.id.choice_view_4_4);

        courseplayBar = findViewById(R.id.courseplay_bar);

        mTrumpetButton.setOnClickListener(this);
        mChoiceView12.setOnClickListener(this);
        mChoiceView22.setOnClickListener(this);
        mChoiceView14.setOnClickListener(this);
        mChoiceView24.setOnClickListener(this);
        mChoiceView34.setOnClickListener(this);
        mChoiceView44.setOnClickListener(this);

        // Taps on the background also reach onClick, which cancels timing but matches no id
        // branch.
        setOnClickListener(this);

        setTitle();

        // Releasing the player and setting it to null on detach means the next playQuestion builds
        // a fresh player and listener.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if(mPlayerManager !=null){
                    mPlayerManager.release();
                    mPlayerManager = null;
                }
            }
        });

        // The cast needs the room_anim_choice_audio resource to be a frame animation, or it throws
        // a ClassCastException.
        mTrumpetButton.setImageResource(R.drawable.room_anim_choice_audio);
        animationDrawable = (AnimationDrawable)mTrumpetButton.getDrawable();
        animationDrawable.selectDrawable(2);

    }

    private void setTitle() {

        if(courseplayBar != null){
            courseplayBar.setBarBgColor(0);
            courseplayBar.setBackImage(R.mipmap.public_icon_tv_back);
            // The balance shown in the bar is read from the MMKV key "bearbi" once, while the view
            // is built.
            int balance = MMKVUtil.getInstance().getInt("bearbi");
            courseplayBar.setBalance(balance);
        }
    }

    @Override
    public void setData(CoursePlayStepBean.StepsBean data) {

        // mStepsBean is stored first because setDataImage and the click handlers read it.
        mStepsBean = data;

        if(!TextUtils.isEmpty(data.getBackground())){
            Glide.with(getContext())
                    .load(CoursePlayerUtil.getPath() + data.getBackground())
                    .override(Dimensions.getScreenWidth(getContext()), Dimensions.getHeight(getContext()))
                    .into(mBgView);
        }


        if(!TextUtils.isEmpty(data.getLottieJson())){

            // A Lottie load failure is caught and printed, so the question and choices are still
            // set up.
            try{
                LottieAnimatorUtil.showLottieEffectsBySD(mChoiceLottieView,
                        CoursePlayerUtil.getPath()+ data.getLottieJson(),null);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // Type "0" is an image question. Both two-item cards get the dp_152 height, and the image
        // loads with a fit-center and rounded-corner transform and no disk cache.
        if("0".equals(data.getType())){
            mQuestionImage.setVisibility(View.VISIBLE);
            adjustSize(mChoiceView12);
            adjustSize(mChoiceView22);
            //显示图片问题
            RoundedCorners roundedCorners = new RoundedCorners((int)getResources().getDimension(R.dimen.dp_12));
            Glide.with(getContext()).load(CoursePlayerUtil.getPath() + data.getSubject())
                    .transform(new FitCenter(), roundedCorners)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mQuestionImage);


        }else{
            // For a text question, the trumpet's bottom is tied to the bottom of the question
            // container.
            ConstraintSet set = new ConstraintSet();
            set.clone(mQuestionLayout);
            set.connect(mTrumpetButton.getId(), ConstraintSet.BOTTOM, mQuestionLayout.getId(), ConstraintSet.BOTTOM);
            set.applyTo(mQuestionLayout);
            //显示文字问题
            mQuestionText.setText(data.getSubject());
            mQuestionText.setVisibility(View.VISIBLE);
            mQuestionTextBg.setVisibility(View.VISIBLE);
        }

        // The number of items picks the layout. Sizes other than 2, 3 or 4 make no choice views
        // visible or bound here.
        int needMarkSize = mStepsBean.getItems().size();

        if(needMarkSize == 2){
            ConstraintSet  set =new ConstraintSet();
            set.clone(mRootView);
            // The question block's bottom is anchored to the top of the first choice row, so it
            // sits above the cards.
            set.connect(mQuestionLayout.getId(),ConstraintSet.BOTTOM, mChoiceView12.getId(),ConstraintSet.TOP);
            set.applyTo(mRootView);
            mChoiceView12.setVisibility(VISIBLE);
            mChoiceView22.setVisibility(VISIBLE);
            setDataImage(mChoiceView12,mStepsBean.getItems().get(0));
            setDataImage(mChoiceView22,mStepsBean.getItems().get(1));
        }else if(needMarkSize == 3){
            // With three items, the slot-2 view of the four-item layout is left untouched, and
            // items 0, 1 and 2 go to slots 1, 3 and 4.
            ConstraintSet  set =new ConstraintSet();
            set.clone(mRootView);
            set.connect(mQuestionLayout.getId(),ConstraintSet.BOTTOM, mChoiceView14.getId(),ConstraintSet.TOP);
            set.applyTo(mRootView);
            mChoiceView14.setVisibility(VISIBLE);


            mChoiceView34.setVisibility(VISIBLE);
            mChoiceView44.setVisibility(VISIBLE);
            setDataImage(mChoiceView14,mStepsBean.getItems().get(0));
            setDataImage(mChoiceView34,mStepsBean.getItems().get(1));
            setDataImage(mChoiceView44,mStepsBean.getItems().get(2));
        }else if(needMarkSize == 4){
            ConstraintSet  set =new ConstraintSet();
            set.clone(mRootView);
            set.connect(mQuestionLayout.getId(),ConstraintSet.BOTTOM, mChoiceView14.getId(),ConstraintSet.TOP);
            set.applyTo(mRootView);
            mChoiceView14.setVisibility(VISIBLE);
            mChoiceView24.setVisibility(VISIBLE);
            mChoiceView34.setVisibility(VISIBLE);
            mChoiceView44.setVisibility(VISIBLE);

            setDataImage(mChoiceView14,mStepsBean.getItems().get(0));
            setDataImage(mChoiceView24,mStepsBean.getItems().get(1));
            setDataImage(mChoiceView34,mStepsBean.getItems().get(2));
            setDataImage(mChoiceView44,mStepsBean.getItems().get(3));

        }

        // The trumpet is passed as the view, so when this playback completes the timer restarts
        // and mQuizTime is stamped.
        playQuestion(CoursePlayerUtil.getPath() + mStepsBean.getSound(), mTrumpetButton);

    }


    /**
     * Only the height field of the view's existing ConstraintLayout params object is changed.
     */
    private void adjustSize(View view){
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)view.getLayoutParams();
        params.height = (int) getResources().getDimension(R.dimen.dp_152);

    }

    /**
     * The image loads asynchronously, but the tag is set at once, so a tap can be checked before
     * the picture appears. The first bound item whose id equals the step's result becomes the
     * right-answer view, and later matches are skipped because getRightAnswerView() is no longer
     * null.
     */
    private void setDataImage(ImageView image ,LikeWhatBean bean){
        Glide.with(getContext()).load(CoursePlayerUtil.getPath()+bean.getImage()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                image.setImageDrawable(resource);
            }
        });
        image.setTag(bean);

        if (getRightAnswerView() == null && !TextUtils.isEmpty(mStepsBean.getResult())) {
            if (mStepsBean.getResult().equals(bean.getId())) {
                setRightAnswerView(image);
            }
        }
    }


    @SingleClick
    @Override
    public void onClick(View v) {

        //任何点击都先暂停计时器
        cancelTiming();
        // The six choice branches are identical: each passes the tapped ImageView to
        // checkoutResult.
        if(v.getId() == R.id.trumpet){
            playQuestion(CoursePlayerUtil.getPath()+ mStepsBean.getSound(), v);
        }else if(v.getId() == R.id.choice_view_1_2){
            checkoutResult((ImageView) v);
        } else if(v.getId() == R.id.choice_view_2_2){
            checkoutResult((ImageView) v);
        }else if(v.getId() == R.id.choice_view_1_4){
            checkoutResult((ImageView) v);
        } else if(v.getId() == R.id.choice_view_2_4){
            checkoutResult((ImageView) v);
        } else if(v.getId() == R.id.choice_view_3_4){
            checkoutResult((ImageView) v);
        } else if(v.getId() == R.id.choice_view_4_4){
            checkoutResult((ImageView) v);
        }
    }

    private void playSoundAnimation(){
        animationDrawable.start();
    }

    private void stopSoundAnimation(){
        // Stopping resets the icon to the same resting frame that initView selects.
        animationDrawable.selectDrawable(2);
        animationDrawable.stop();
    }

    /**
     * When the trumpet is the view, it is disabled until playback errors or completes, so it
     * cannot be retapped mid-playback. The listener is installed only while the player has none,
     * so it keeps the view from the first call after the player was created.
     */
    private void playQuestion(String path, View view) {
        if(view == mTrumpetButton){
            mTrumpetButton.setEnabled(false);
        }
        if (mPlayerManager == null) {
            mPlayerManager = new MediaPlayerManager()  ;
        }

        if (mPlayerManager.getOnPlayListener() == null) {
            mPlayerManager.setOnPlayListener(new MediaPlayerManager.OnPlayListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onPlayError() {

                    if(view == mTrumpetButton){
                        stopSoundAnimation();
                        mTrumpetButton.setEnabled(true);
                    }
                }

                @Override
                public void onPlayCompleted() {
                    // On completion the timer restarts through the inherited reTiming, and the
                    // first completion marks the start time for answer timing.
                    if(view == mTrumpetButton){
                        stopSoundAnimation();
                        mTrumpetButton.setEnabled(true);
                        reTiming();

                        if(mFirstAsk){
                            mFirstAsk = false;
                            mQuizTime = System.currentTimeMillis();
                        }
                    }
                }
            });
        }
        playSound(path);
        playSoundAnimation();
    }

    /**
     * For example, mQuizTime = 10000 and an answer at 13500 gives 3500 ms, which is over 1000, so
     * 3 s after integer division. An answer at 10800 gives 0, and so does an mQuizTime still at 0.
     */
    private void getTotalTime(){
        // 用户本次完成 答题的总时长
        long mAnswerTime = System.currentTimeMillis();
        downTotalTime = 0;
        // 如果回答的时间 跟第一次问问题的时间大于1s，就算是用户答题的时长
        if((mAnswerTime - mQuizTime) > 1000 && mQuizTime > 0){
            downTotalTime = (mAnswerTime - mQuizTime) / 1000;
        }
    }

    private void checkoutResult(ImageView iv){
        getTotalTime();
        // Views without a tag, which setDataImage never bound, are ignored.
        if (iv.getTag() != null) {
            LikeWhatBean itemsBean = (LikeWhatBean) iv.getTag();

            if (!TextUtils.isEmpty(mStepsBean.getResult()) && mStepsBean.getResult().equals(itemsBean.getId())) {
                //禁止点击
                iv.setEnabled(false);
                rightChoose(iv);
            } else {
                //播放wrong_choose
                wrongChoose(iv);
                if(mListener != null){
                    // A wrong answer is reported at once, while a right answer is reported only
                    // after the check animation and a one-second delay.
                    mListener.onWrongChoose(downTotalTime);
                }

            }
        }
    }

    /**
     * Reads the first entry of the right audios, so that list must not be empty. The analytics
     * event carries the wrong-attempt count and the elapsed seconds from getTotalTime.
     */
    private void rightChoose(ImageView view){
        //答对
        //添加打勾蒙层
        addCheckMask(view);
        //播放音频
        playSound(CoursePlayerUtil.getPath()+ mStepsBean.getRightAudios().get(0));
        //答对之后则换背景
        view.setBackgroundResource(R.mipmap.room_icon_choice_selected_bg);
        //答对则重置计数器
        resetCounter();

        SensorsDataEvent.addAIClassinteractiveEvent(
                CoursePlayerUtil.getCourseId(),
                "选择题",
                answerNumber,
                downTotalTime,
                mStepsBean.getCourse_name(),
                mStepsBean.getCourse_chapter_name(),
                mStepsBean.getCourse_type(),
                mStepsBean.getCourse_term(),
                mStepsBean.getCourse_level(),
                mStepsBean.getCourse_sup());

    }

    /**
     * Reads the first entry of the error audios, vibrates for 300 ms and shakes the view by the
     * dp_25 distance. answerNumber is raised afterwards, so the event for a later right answer
     * counts this attempt.
     */
    private void wrongChoose(View view){
        playSound(CoursePlayerUtil.getPath()+mStepsBean.getErrorAudios().get(0));
        VibrateHelp.vSimple(getContext(),300);
        AnimationUtils.shakeAnimation(view, getResources().getDimension(R.dimen.dp_25));
        countFault();

        answerNumber++;
    }

    private void addCheckMask(View view) {

        // The mask layout is inflated into mRootView on each right answer, then found by the
        // check_mask id.
        inflate(getContext(), R.layout.room_view_check_mask, mRootView);
        ImageView checkView = findViewById(R.id.check_mask);
        ConstraintSet set = new ConstraintSet();
        set.clone(mRootView);
        // The mask's top and end are tied to the chosen card's top and end, so it sits at the
        // card's upper end corner.
        set.connect(checkView.getId(), ConstraintSet.TOP, view.getId(), ConstraintSet.TOP);
        set.connect(checkView.getId(), ConstraintSet.END, view.getId(), ConstraintSet.END);
        set.applyTo(mRootView);

        AnimationUtils.sizeAnimation(checkView, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // On a first study, the bar shows the stored balance plus 3. This only changes the
                // bar display here; nothing is written back to MMKV.
                if(mStepsBean!=null && mStepsBean.getFirstStudy() && courseplayBar != null){
                    int balance = MMKVUtil.getInstance().getInt("bearbi");
                    courseplayBar.setBalance(balance + 3);
                }

                if(mListener!=null) {
                    // The listener is told about the right answer one second after the animation
                    // ends.
                    new Handler().postDelayed(() -> mListener.onRightChoose(downTotalTime), 1000);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

}
