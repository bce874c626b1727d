/*
 * Draws a menu button whose icon, label and black rounded background change between a selected and
 * an unselected look. Attributes set the icon resources, the label, the corner radius and the
 * starting state. openWithAnim and closeWithAnim run 200 ms animators whose update callback
 * interpolates the background alpha and bounds and the label's alpha and left padding. mIsSelected
 * changes only when an animation ends. At that point the registered finish listeners are called,
 * which is what lets a parent chain a close into an open.
 */
package com.welravel.componentclassroom.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.componentclassroom.R;

public class FrameActionView extends FrameLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    private ImageView mIvMenuIcon;
    private TextView mTvMenuText;

    private ValueAnimator mOpenAnimtor;
    private ValueAnimator mCloseAnimtor;

    private int mIconSelectedId;
    private int mIconUnselectedId;
    private String mText;
    /**
     * The background's corner radius in pixels, taken from the menu_radios attribute, with a
     * default of 0.
     */
    private float mRadios;
    /**
     * The background width at the start of the open animation, counted from the left padding.
     */
    private int mMinWidth;
    /**
     * The label's left padding when the button is fully open. It is scaled by the animation
     * fraction.
     */
    private float mTextLeftPadding;
    private int mPaddingLeft;

    /**
     * Stays false for the whole open animation and stays true for the whole close animation,
     * because only onAnimationEnd flips it.
     */
    private boolean mIsSelected;

    /**
     * A single black GradientDrawable that every open and close animation reshapes.
     */
    private GradientDrawable mBgDrawable;

    private int mWidth;
    private int mHeight;


    public FrameActionView(Context context) {
        this(context, null);
    }

    public FrameActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public FrameActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initView(context);
        initAnim();
    }

    @SuppressLint("NewApi")
    public FrameActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
        initView(context);
        initAnim();
    }


    /**
     * Reads the styled attributes, with 0 as the default for resource ids and the radius and false
     * for the selected flag. The TypedArray is recycled before the background is built.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FrameActionView);
        mRadios = typedArray.getDimension(R.styleable.FrameActionView_menu_radios, 0);
        mIconSelectedId = typedArray.getResourceId(R.styleable.FrameActionView_icon_selected, 0);
        mIconUnselectedId = typedArray.getResourceId(R.styleable.FrameActionView_icon_unselected, 0);
        mText = typedArray.getString(R.styleable.FrameActionView_menu_text);
        mIsSelected = typedArray.getBoolean(R.styleable.FrameActionView_menu_selected, false);
        typedArray.recycle();

        mBgDrawable = new GradientDrawable();
        mBgDrawable.setCornerRadius(mRadios);
        mBgDrawable.setColor(Color.BLACK);

        mMinWidth = (int) getResources().getDimension(R.dimen.dp_20);
        mTextLeftPadding = getResources().getDimension(R.dimen.dp_33);

    }

    /**
     * Applies the starting state from the attributes directly, without animating. The selected
     * look shows the background and the label, and the unselected look is transparent with the
     * label gone.
     */
    private void initView(Context context) {
        View menuBtn = LayoutInflater.from(context).inflate(R.layout.room_widget_menu_button_, this);
        mIvMenuIcon = menuBtn.findViewById(R.id.iv_menu_button_icon);
        mTvMenuText = menuBtn.findViewById(R.id.tv_menu_button_text);
        mTvMenuText.setText(mText);
        if (mIsSelected) {
            setBackground(mBgDrawable);
            mIvMenuIcon.setImageResource(mIconSelectedId);
            mTvMenuText.setVisibility(VISIBLE);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            mIvMenuIcon.setImageResource(mIconUnselectedId);
            mTvMenuText.setVisibility(GONE);
        }
    }

    private void initAnim() {
        // Both animators run from 0 to 1 over 200 ms. This view listens to both for state and
        // frame changes and tells them apart by identity in the callbacks.
        mOpenAnimtor = ValueAnimator.ofFloat(0, 1).setDuration(200);
        mCloseAnimtor = ValueAnimator.ofFloat(0, 1).setDuration(200);
        mOpenAnimtor.addListener(this);
        mOpenAnimtor.addUpdateListener(this);
        mCloseAnimtor.addListener(this);
        mCloseAnimtor.addUpdateListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mPaddingLeft = getPaddingLeft();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(mWidth, modeWidth);
        int childHeight = MeasureSpec.makeMeasureSpec(mHeight, modeHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, childWidth, childHeight);
        }

    }

    public void open() {
        // After close(), the background is a plain color drawable, so this check puts the rounded
        // drawable back.
        if (!(getBackground() instanceof GradientDrawable)) {
            setBackground(mBgDrawable);
        }
        mIvMenuIcon.setImageResource(mIconSelectedId);
        mTvMenuText.setVisibility(VISIBLE);
    }

    public void close() {
        // Uses a transparent background color, which replaces the rounded drawable until open()
        // runs again.
        setBackgroundColor(Color.TRANSPARENT);
        mIvMenuIcon.setImageResource(mIconUnselectedId);
        mTvMenuText.setVisibility(GONE);
    }

    public void openWithAnim() {
        // Does nothing while the open animation is running or when the view is already selected.
        if (!mOpenAnimtor.isRunning() && !mIsSelected) {
            Log.e("menu", "openWithAnim: 执行打开动画");
            mOpenAnimtor.start();
        }

    }

    public void closeWithAnim() {
        // Does nothing while the close animation is running or when the view is not selected.
        if (!mCloseAnimtor.isRunning() && mIsSelected) {
            Log.e("menu", "openWithAnim: 执行关闭动画");
            mCloseAnimtor.start();
        }
    }

    public boolean getSelected() {
        return mIsSelected;
    }


    @Override
    public void onAnimationStart(Animator animation) {
        if (animation == mOpenAnimtor) {
            open();
        }

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == mOpenAnimtor) {
            mIsSelected = true;
            Log.e("menu", "onAnimationEnd: 打开动画执行完毕");
            if (mOnOpenAnimatorFinishListener != null) {
                mOnOpenAnimatorFinishListener.onAnimFinish(this);
            }
        }
        if (animation == mCloseAnimtor) {
            mIsSelected = false;
            Log.e("menu", "onAnimationEnd: 关闭动画执行完毕");
            close();
            if (mOnCloseAnimatorFinishListener != null) {
                mOnCloseAnimatorFinishListener.onAnimFinish(this);
            }
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float rate = animation.getAnimatedFraction();
        if (animation == mOpenAnimtor) {
            int alpha = (int) (rate * Color.alpha(Color.BLACK));
            // mutate() keeps these alpha and bounds changes from affecting other drawables that
            // share this drawable's constant state.
            mBgDrawable.mutate().setAlpha(alpha);
            int left = (int) (mPaddingLeft * (1f - rate));
            int minusWidth = mWidth - mPaddingLeft - mMinWidth;
            int right = mPaddingLeft + mMinWidth + (int) (minusWidth * rate);
            mBgDrawable.mutate().setBounds(left, 0, right, mHeight);

            int textLeftPadding = (int) (mTextLeftPadding * rate);
            mTvMenuText.setAlpha(rate);
            mTvMenuText.setPadding(textLeftPadding, 0, 0, 0);

            if (mOnOpenAnimatorUpdateListener != null) {
                mOnOpenAnimatorUpdateListener.onAnimUpdate(this);
            }
        }

        if (animation == mCloseAnimtor) {
            // Reversing the fraction replays the open interpolation backwards. No update listener
            // is called for the close animation.
            rate = 1f - rate;
            int alpha = (int) (rate * Color.alpha(Color.BLACK));
            mBgDrawable.mutate().setAlpha(alpha);
            int left = (int) (mPaddingLeft * (1f - rate));
            int minusWidth = mWidth - mPaddingLeft - mMinWidth;
            int right = mPaddingLeft + mMinWidth + (int) (minusWidth * rate);
            mBgDrawable.mutate().setBounds(left, 0, right, mHeight);

            int textLeftPadding = (int) (mTextLeftPadding * rate);
            mTvMenuText.setAlpha(rate);
            mTvMenuText.setPadding(textLeftPadding, 0, 0, 0);
        }
    }


    private OnAnimatorFinishedListener mOnOpenAnimatorFinishListener;
    private OnAnimatorFinishedListener mOnCloseAnimatorFinishListener;
    private OnAnimatorUpdateListener mOnOpenAnimatorUpdateListener;//打开动画进行中回调

    public void setOnOpenAnimatorFinishedListener(OnAnimatorFinishedListener listener) {
        mOnOpenAnimatorFinishListener = listener;
    }

    public void setOnCloseAnimatorFinishedListener(OnAnimatorFinishedListener listener) {
        mOnCloseAnimatorFinishListener = listener;
    }


    public void setOnOpenAnimatorUpdateListener(OnAnimatorUpdateListener listener) {
        mOnOpenAnimatorUpdateListener = listener;
    }

    public interface OnAnimatorFinishedListener {
        void onAnimFinish(FrameActionView menuButton);
    }

    public interface OnAnimatorUpdateListener {
        void onAnimUpdate(FrameActionView menuButton);
    }
}
