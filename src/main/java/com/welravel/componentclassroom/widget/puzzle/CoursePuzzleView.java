/*
 * Runs one drag-and-drop puzzle step. setData builds a target image in inPiece and a draggable
 * piece in the outPiece row for each zone, records piece → target in dragViews and piece → zone id
 * in outViews, then plays the prompt audio. Drops reach the root's inDragListener, whose
 * releaseDrag checks the drop point against the piece's target and, in sequence mode, checks
 * mSparseArray for the previous zone id. answerRight and answerWrong give sound, animation and
 * listener feedback, and the step finishes once no untagged piece is left in the row.
 */
package com.welravel.componentclassroom.widget.puzzle;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.util.CommonUtil;
import com.welravel.component.util.CoursePlayerUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.bottomtablayout.VibrateHelp;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.model.bean.CoursePlayStepBean;
import com.welravel.componentclassroom.model.bean.ZonesBean;
import com.welravel.componentclassroom.util.AnimationUtils;
import com.welravel.componentclassroom.widget.BaseQuestionView;
import com.welravel.componentclassroom.widget.CoursePlayerBarView;
import com.welravel.componentclassroom.widget.puzzle.drag.MyAnimatorListener;
import com.welravel.componentclassroom.widget.puzzle.drag.MyOnDragListener;
import com.welravel.componentclassroom.widget.puzzle.drag.MyOnTouchListener;

import java.util.HashMap;

/**
 * 拼图view
 */

public class CoursePuzzleView extends BaseQuestionView<CoursePlayStepBean.StepsBean> {

    @BindView(R2.id.out_piece)
    LinearLayout outPiece;
    @BindView(R2.id.puzzle_frame)
    ImageView frame;
    @BindView(R2.id.in_piece)
    FrameLayout inPiece;

    @BindView(R2.id.puzzle_dash)
    ImageView dash;

    @BindView(R2.id.puzzle_bg)
    ImageView puzzleBg;

    @BindView(R2.id.out_piece_bg)
    ImageView outPieceBg;

    /**
     * Not bound by annotation: initView fetches it with findViewById, and setTitle and
     * answerCompleteRight check it for null.
     */
    CoursePlayerBarView courseplayBar;

    @BindView(R2.id.puzzle_bottom_bg)
    ImageView puzzleBottomBg;

    private final Context mContext;
    private String mRootPath;
    private View rootView;
    /**
     * Used only in sequence mode: maps zone id → Boolean true once that zone's piece is placed
     * correctly, and releaseDrag reads id - 1 to allow the next piece.
     */
    private final SparseArray mSparseArray;

    private MediaPlayerManager mediaPlayerManager;

    private MyOnDragListener inDragListener;
    private MyOnDragListener outDragListener;
    /**
     * Shared by every out piece; stores the touched piece in currentView before the base listener
     * handles the touch.
     */
    private View.OnTouchListener touchListener;
    @BindView(R2.id.trumpet)
    ImageView trumpet;

    private Unbinder bind;
    /**
     * Count of wrong drops, sent with the final analytics event.
     */
    private int answerNumber;
    private AnimationDrawable animationDrawable;
    /**
     * Seconds from mQuizTime to the latest drop, recomputed by getTotalTime on each drop.
     */
    private long downTotalTime;
    private CoursePlayStepBean.StepsBean mDataBean;
    /**
     * Time in ms when the prompt audio first finished; it stays 0 until then, which keeps
     * downTotalTime at 0.
     */
    private long mQuizTime;
    /**
     * True while the current playback is right/wrong feedback rather than the prompt; onPrepared
     * locks the trumpet only for the prompt.
     */
    private boolean soundEffect = false;
    /**
     * True until the first prompt playback completes or fails.
     */
    private boolean isFirst = true;
    /**
     * Set once a hint has started; playCompleted then skips reTiming.
     */
    private boolean hintShowed = false;
    /**
     * True from the hint animation's start to its end, so showPromptLottie returns early while one
     * runs.
     */
    private boolean hintShowing = false;
    private boolean mIsSequencePuzzle = false;
    /**
     * Set by onPause when the prompt was interrupted before it ever finished, so onResume replays
     * it.
     */
    private boolean promptPaused = false;
    /**
     * Maps each out piece to its matching target in inPiece; filled by setData and read on drop
     * and by the hint.
     */
    private HashMap<View, View> dragViews = new HashMap();
    /**
     * Maps each out piece to its zone id, which serves as the piece's position in sequence mode.
     */
    private HashMap<View, Integer> outViews = new HashMap();

    @BindView(R2.id.choose_right_lottie_view)
    LottieAnimationView chooseRight;

    public CoursePuzzleView(@NonNull Context context, String rootPath) {
        super(context);
        this.mContext = context;
        this.mRootPath = rootPath;
        mSparseArray = new SparseArray();
        initView();
    }

    /**
     * Inflates the layout into this view, binds fields and builds the touch, drag and media
     * listeners; it runs from the constructor, so these exist before setData.
     */
    private void initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.room_include_class_puzzle, this, true);
        bind = ButterKnife.bind(this, rootView);
        courseplayBar = rootView.findViewById(R.id.courseplay_bar);
        setTitle();
        touchListener = new MyOnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                currentView = v;
                return super.onTouch(v, event);
            }
        };
        inDragListener = new MyOnDragListener("IN", inPiece) {


            @Override
            public boolean onDrag(View v, DragEvent event) {
                LoggerUtil.e("onDrag===" + (event.getAction()));
                return super.onDrag(v, event);
            }

            @Override
            public void dragStarted(boolean isMoved) {
                // Dims the touched piece to 40% while it moves and restores full opacity
                // otherwise.
                if (currentView != null) {
                    currentView.setAlpha(isMoved ? 0.4f : 1.0f);
                }
            }

            // Judges one drop, and ignores it unless the local state is an ImageView registered in
            // dragViews.
            @Override
            public void releaseDrag(DragEvent event) {
                try {

                    Object obj = event.getLocalState();

                    if (obj == null)
                        return;

                    if (!(obj instanceof ImageView)) {
                        return;
                    }

                    ImageView view = (ImageView) obj;

                    View finalIn = dragViews.get(view);
                    if (view == null || finalIn == null) {
                        return;
                    }
                    // Updates downTotalTime before judging, so both right and wrong callbacks
                    // report the current elapsed seconds.
                    getTotalTime();

                    if (!mIsSequencePuzzle) {
                        // Free mode: pieces may go in any order, and only the drop point matters.
                        if (isPointOnView(finalIn, event)) {
                            answerRight(view, finalIn);
                        } else {
                            answerWrong(view);
                        }
                    } else {  //顺序拖拽
                        int outInt = outViews.get(view);
                        // A negative zone id gives no feedback at all.
                        if (outInt >= 0) {
                            // Id 0 is first and needs no predecessor.
                            if (outInt == 0) {
                                if (isPointOnView(finalIn, event)) {
                                    answerRight(view, finalIn);
                                    mSparseArray.put(outInt, true);
                                } else {
                                    answerWrong(view);
                                }
                            } else {
                                // Accepted only if the piece with id outInt - 1 is already
                                // recorded; e.g. dropping id 2 while only id 0 is recorded counts
                                // as wrong even on the right spot.
                                boolean pre = (boolean) mSparseArray.get(outInt - 1, false);
                                if (pre) {
                                    if (isPointOnView(finalIn, event)) {
                                        answerRight(view, finalIn);
                                        //记录该块正确
                                        mSparseArray.put(outInt, true);
                                    } else {
                                        answerWrong(view);
                                    }
                                } else {
                                    answerWrong(view);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        outDragListener = new MyOnDragListener("OUT", outPiece) {
            @Override
            public void dragStarted(boolean isMoved) {

            }

            @Override
            public boolean onDrag(View v, DragEvent event) {
                return super.onDrag(v, event);
            }
        };
        // Only inDragListener is attached, on the root, so a drop anywhere in the view reaches
        // releaseDrag.
        rootView.setOnDragListener(inDragListener);

        trumpet.setOnClickListener(view -> clickTrumpet());

        mediaPlayerManager = new MediaPlayerManager();
        mediaPlayerManager.setOnPlayListener(new MediaPlayerManager.OnPlayListener() {
            @Override
            public void onPrepared() {
                // Prompt playback locks the trumpet until playCompleted re-enables it; feedback
                // sounds leave it clickable.
                if (!soundEffect) {
                    trumpet.setClickable(false);
                }
            }

            @Override
            public void onPlayError() {
                // A failed playback is handled like a completed one, so the trumpet is re-enabled
                // and the first-run timing still starts.
                playCompleted();
            }

            @Override
            public void onPlayCompleted() {
                playCompleted();
            }
        });
    }

    /**
     * Runs after every playback: it re-enables the trumpet and stops its animation, and only the
     * first run also sets the quiz clock and, if no hint has been shown yet, calls reTiming.
     */
    private void playCompleted() {
        trumpet.setClickable(true);
        stopSoundAnimation();
        if (isFirst) {
            mQuizTime = System.currentTimeMillis();
            isFirst = false;
            if (!hintShowed) {
                reTiming();
            }
        }
    }

    /**
     * Replays the step's prompt sound from mRootPath after pausing the current playback; it reads
     * mDataBean, so it needs setData to have run.
     */
    private void clickTrumpet() {
        if (this.mediaPlayerManager != null) {
            startAudioAnimation();
            this.mediaPlayerManager.pause();
            play(this.mRootPath + this.mDataBean.getSound(), false);
        }
    }


    @Override
    protected synchronized void showPromptLottie() {
        if (outPiece == null) {
            return;
        }
        ImageView first = null;
        for (int i = 0; i < outPiece.getChildCount(); i++) {
            Object obj = outPiece.getChildAt(i).getTag(R.id.room_tag_puzzle_drag_success);
            // A missing tag counts as unplaced.
            if (obj == null || !(boolean) obj) {
                first = (ImageView) outPiece.getChildAt(i);
                break;
            }
        }
        ImageView finalFirst = first;
        LoggerUtil.d("BaseQuestionView", "showPromptLottie hintShowing " + hintShowing);
        if (hintShowing) {
            return;
        }

        // Nothing happens when every piece in the row is placed.
        if (first != null) {
            hintShowed = true;
            FrameLayout dragView = new FrameLayout(mContext);
            ImageView choiceView = new ImageView(mContext);
            LottieAnimationView lottieAnimationView = new LottieAnimationView(mContext);
            choiceView.setImageDrawable(first.getDrawable());
            choiceView.setLayoutParams(new ViewGroup.LayoutParams(first.getWidth(), first.getHeight()));
            dragView.addView(choiceView);
            dragView.addView(lottieAnimationView);
            // The overlay is added to this view and positioned only in onPreDraw, after it has
            // been laid out.
            addView(dragView);

            Rect rect = new Rect();
            first.getGlobalVisibleRect(rect);

            int size = Dimensions.dip2px(100);
            lottieAnimationView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
            dragView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so that placement and animation run on a single pre-draw pass.
                    dragView.getViewTreeObserver().removeOnPreDrawListener(this);
                    dragView.setX(rect.left);
                    dragView.setY(rect.top);
                    LottieAnimatorUtil.showLottieByRaw(lottieAnimationView, R.raw.hand, 0, null);
                    AnimationUtils.translateFromViewToTarget(dragView, finalFirst, dragViews.get(finalFirst), 2000, new MyAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            hintShowing = true;
                            LoggerUtil.d("BaseQuestionView", "hint onAnimationStart hintShowing " + hintShowing);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            hintShowing = false;
                            LoggerUtil.d("BaseQuestionView", "hint onAnimationEnd hintShowing " + hintShowing);
                            ((ViewGroup) dragView.getParent()).removeView(dragView);
                            reTiming();
                        }
                    });

                    return true;
                }
            });
        }
    }

    private void play(String url, boolean soundEffect) {
        // Stores whether this is a feedback sound before starting it, for onPrepared to read.
        this.soundEffect = soundEffect;
        this.mediaPlayerManager.play(url);
    }

    private void startAudioAnimation() {
        // Swaps in the animated speaker drawable on each call; frame 2 is selected before starting
        // and again on stop.
        this.trumpet.setImageResource(R.drawable.room_anim_choice_audio);
        this.animationDrawable = (AnimationDrawable) this.trumpet.getDrawable();
        this.animationDrawable.selectDrawable(2);
        this.animationDrawable.start();
    }

    private void stopSoundAnimation() {
        // Does nothing if the animation was never started.
        if (this.animationDrawable != null) {
            this.animationDrawable.selectDrawable(2);
            this.animationDrawable.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (this.mediaPlayerManager != null) {
            this.mediaPlayerManager.pause();
            // A replay is needed only if the prompt never finished (isFirst) and there is data to
            // replay it from.
            promptPaused = isFirst && mDataBean != null;
        }
        cancelTiming();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (promptPaused) {
            promptPaused = false;
            clickTrumpet();
        }
        reTiming();
    }

    @Override
    public void onDestory() {
        // Releases the player, unbinds the views, clears the zone record and empties and nulls
        // both piece maps.
        super.onDestory();
        if (mediaPlayerManager != null) {
            mediaPlayerManager.release();
            mediaPlayerManager = null;
        }
        if (bind != null) bind.unbind();
        if (mSparseArray != null) mSparseArray.clear();
        if (outViews != null) {
            outViews.clear();
            outViews = null;
        }
        if (dragViews != null) {
            dragViews.clear();
            dragViews = null;
        }
    }

    private View currentView;

    /**
     * Locks the placed piece against touch and long-click, reveals its target, tags the piece as
     * placed and removes its animation. The piece leaves the row only when it is the last child,
     * and dragComplete then sees an empty row.
     */
    private void answerRight(ImageView leftView, View rightView) {
        leftView.setOnLongClickListener(null);
        leftView.setOnTouchListener(null);
        rightView.setVisibility(View.VISIBLE);
        leftView.setImageResource(-1);
        leftView.setTag(R.id.room_tag_puzzle_drag_success, true);
        if(((ViewGroup) leftView.getParent()).getChildCount()>1){
            AnimationUtils.removeAnimation(leftView);
        }else  ((ViewGroup) leftView.getParent()).removeView(leftView);

        // Plays one randomly chosen right-answer sound as feedback, if the step has any.
        if (this.mDataBean != null && this.mDataBean.getRightAudios() != null && this.mDataBean.getRightAudios().size() > 0) {
            int number = CommonUtil.getRandomNum(this.mDataBean.getRightAudios().size());
            play(this.mRootPath + this.mDataBean.getRightAudios().get(number), true);
        }

        playRightLottie(rightView);

        // Finishes the step when no unplaced piece is left and calls reTiming otherwise;
        // resetCounter runs in both cases.
        if (dragComplete()) {
            answerCompleteRight();
        } else {
            reTiming();
        }
        resetCounter();
    }

    /**
     * Moves chooseRight to the target's on-screen top-left and sizes it to the target, then plays
     * the one-shot right animation, shown on start with the bomb sound and hidden at the end.
     */
    private void playRightLottie(View rightView) {
        try {
            Rect rect = new Rect();
            rightView.getGlobalVisibleRect(rect);
            chooseRight.setX(rect.left);
            chooseRight.setY(rect.top);
            ViewGroup.LayoutParams layoutParams = chooseRight.getLayoutParams();
            layoutParams.width = rightView.getWidth();
            layoutParams.height = rightView.getHeight();
            LottieAnimatorUtil.showLottieByRaw(chooseRight, R.raw.choose_right, false, new LottieAnimatorUtil.OnLottieAnimatorListener() {
                @Override
                public void onAnimationStart() {
                    chooseRight.setVisibility(View.VISIBLE);
                    // Calls the player directly, so the soundEffect flag keeps its previous value.
                    mediaPlayerManager.play(FileUtil.getRawPath(mContext) + R.raw.bomb);
                }

                @Override
                public void onAnimationEnd() {
                    chooseRight.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void answerCompleteRight() {
        // Reports the finished step with the wrong-drop count and elapsed seconds; mDataBean is
        // read here before the null check below, so it must already be set.
        SensorsDataEvent.addAIClassinteractiveEvent(CoursePlayerUtil.getCourseId(), "拼图题", answerNumber, downTotalTime,
                mDataBean.getCourse_name(), mDataBean.getCourse_chapter_name(),
                mDataBean.getCourse_type(), mDataBean.getCourse_term(), mDataBean.getCourse_level(), mDataBean.getCourse_sup());

        // On a first study the bar shows the stored "bearbi" balance plus 3.
        if (this.mDataBean != null && this.mDataBean.getFirstStudy() && this.courseplayBar != null) {
            int i = MMKVUtil.getInstance().getInt("bearbi");
            courseplayBar.setBalance(i + 3);
        }

        this.dash.setVisibility(View.GONE);
        if (mListener != null) mListener.onRightChoose(downTotalTime);
    }

    /**
     * True only when every child of outPiece has the success tag set to true; an empty row, e.g.
     * after the last piece is removed, also counts as complete.
     */
    private boolean dragComplete() {
        boolean isComplete = false;
        for (int i = 0; i < outPiece.getChildCount(); i++) {
            Object obj = outPiece.getChildAt(i).getTag(R.id.room_tag_puzzle_drag_success);
            if (obj == null || !(boolean) obj) {
                return isComplete;
            }
        }
        return !isComplete;
    }

    private void getTotalTime() {
        long currentTime = System.currentTimeMillis();
        this.downTotalTime = 0;
        // E.g. mQuizTime = 10000 and now = 13500 gives 3 s; a gap of 1000 ms or less, or mQuizTime
        // still 0, leaves 0.
        if (currentTime - this.mQuizTime > 1000 && this.mQuizTime > 0) {
            this.downTotalTime = (currentTime - this.mQuizTime) / 1000;
        }
    }

    /**
     * Vibrates for 300 ms, plays a random error sound if there is one, counts the miss and shakes
     * the piece by 5 dp before notifying the listener.
     */
    private void answerWrong(View leftView) {
        VibrateHelp.vSimple(getContext(), 300);
        if (this.mDataBean != null && this.mDataBean.getErrorAudios() != null && this.mDataBean.getErrorAudios().size() > 0) {
            int number = CommonUtil.getRandomNum(this.mDataBean.getErrorAudios().size());
            play(this.mRootPath + this.mDataBean.getErrorAudios().get(number), true);
        }
        this.answerNumber++;

        AnimationUtils.shakeAnimation(leftView,getResources().getDimension(R.dimen.dp_5));

        countFault();
        if (mListener != null) mListener.onWrongChoose(downTotalTime);
    }


    /**
     * Gives the bar a transparent background (color 0), the back icon and the stored balance;
     * initView fetches courseplayBar just before calling this.
     */
    private void setTitle() {
        if (courseplayBar != null) {
            courseplayBar.setBarBgColor(0);
            courseplayBar.setBackImage(R.mipmap.public_icon_tv_back);
            courseplayBar.setBalance(MMKVUtil.getInstance().getInt("bearbi"));
        }
    }

    /**
     * 是否包含该点
     *
     * @param targetView
     * @param event
     * @return
     */
    private boolean isPointOnView(View targetView, DragEvent event) {
        // A null target counts as a hit.
        boolean isContain = true;
        Rect bound = new Rect();
        if (targetView != null) {
            // Bounds come from the target's position within its parent plus its size.
            bound.set((int) targetView.getX(), (int) targetView.getY(),
                    (int) targetView.getX() + targetView.getWidth(),
                    (int) targetView.getY() + targetView.getHeight());
            // Grows the box by 20 px on each side: a 50×50 target at (100, 200) accepts points
            // from (80, 180) up to, but not including, (170, 270).
            bound.inset(-20, -20);
            if (!bound.contains((int) event.getX(), (int) event.getY())) {
                isContain = false;
            }
        }
        return isContain;
    }

    @Override
    public void setData(CoursePlayStepBean.StepsBean data) {
        this.mDataBean = data;
        // Chooses free or sequence mode for releaseDrag.
        mIsSequencePuzzle = mDataBean.isSequencePuzzle();

        // Scale factor passed to each ImageUtil placement below.
        double ratio = this.mDataBean.getRatio();

        if (!TextUtils.isEmpty(this.mDataBean.getBackground())) {
            Glide.with(mContext).load(mRootPath + this.mDataBean.getBackground()).into(this.puzzleBg);
        }

        if (!TextUtils.isEmpty(this.mDataBean.getPuzzleBackground())) {
            ImageUtil.zoneToImageView(mContext, this.frame, this.mDataBean.getBgImageLocation(), ratio, mRootPath + this.mDataBean.getPuzzleBackground());
        }

        if (!TextUtils.isEmpty(this.mDataBean.getDashImage())) {
            ImageUtil.zoneToImageView(mContext, this.dash, this.mDataBean.getDashImageLocation(), ratio, mRootPath + this.mDataBean.getDashImage());
        }

        // Each zone yields a target in inPiece and a draggable piece in outPiece, and the piece is
        // registered in both maps.
        for (ZonesBean zone : this.mDataBean.getZones()) {
            try {
                ImageView inPieceView = ImageUtil.zoneToImageView(mContext, zone, ratio, mRootPath);
                inPiece.addView(inPieceView);
                ImageView outPieceView = ImageUtil.zoneToOutPiece(mContext, zone, ratio, mRootPath);
                outPieceView.setOnTouchListener(touchListener);
                outViews.put(outPieceView, zone.getId());

                outPiece.addView(outPieceView);

                dragViews.put(outPieceView, inPieceView);
            } catch (Exception e) {
                // A zone that fails to build is skipped and reported to the listener as
                // onRightChoose(0).
                if (mListener != null) mListener.onRightChoose(0);
                e.printStackTrace();
            }
        }

        // Once the frame is laid out, places the piece row and backgrounds relative to it and runs
        // the entry animation.
        this.frame.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                frame.getViewTreeObserver().removeOnPreDrawListener(this);
                // The row sits 6 dp below the frame and its strip background 58 dp below; the
                // bottom background is sized from the strip's y to the screen height and placed
                // under the strip.
                outPiece.setX(frame.getX());
                outPiece.setY(frame.getY() + frame.getHeight()+ Dimensions.dip2px(6));
                RelativeLayout.LayoutParams outPieceLayoutParams = (RelativeLayout.LayoutParams) outPiece.getLayoutParams();
                outPieceLayoutParams.leftMargin = Dimensions.dip2px(19.5f);
                float py = frame.getY() + frame.getHeight() + Dimensions.dip2px(58);
                outPieceBg.setY(py);
                puzzleBottomBg.getLayoutParams().height = Dimensions.getScreenHeight(mContext)-(int)outPieceBg.getY();
                puzzleBottomBg.setY(py+outPieceBg.getHeight());
                AnimationUtils.amimation(mContext, frame, outPiece, inPiece, dash, trumpet);
                return true;
            }
        });
        // Starts the prompt audio; its first completion starts the quiz clock.
        clickTrumpet();
    }
}
