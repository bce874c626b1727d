/*
 * A crop-menu button whose open state is shown by a black rounded background and a selected icon.
 * Opening and closing are 200 ms animations that fade the background and grow or shrink the
 * horizontal padding. mIsSelected changes only when an animation ends, and then the registered
 * finish listener is told. Open and close run through the same listener methods, which tell them
 * apart by comparing the animator instances.
 */
package com.welravel.componentclassroom.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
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

import com.welravel.componentclassroom.R;

public class CropActionView extends FrameLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    private ImageView mIvMenuIcon;
    /**
     * Corner radius of the background, read from the crop_menu_radios attribute, with 0 as the
     * default.
     */
    private float mRadios;
    private GradientDrawable mBgDrawable;
    private int mIconSelectedId;
    private int mIconUnselectedId;
    /**
     * The button's open state. It comes from the crop_menu_selected attribute and later changes
     * only in onAnimationEnd, so it stays false for the whole open animation.
     */
    private boolean mIsSelected;
    private ValueAnimator mOpenAnimtor;
    private ValueAnimator mCloseAnimtor;
    private OnAnimatorFinishedListener mOnOpenAnimatorFinishListener;
    private OnAnimatorFinishedListener mOnCloseAnimatorFinishListener;
    private int mWidth;
    private int mHeight;
    /**
     * The full horizontal padding of an open button, taken from the dp_20 dimension. The
     * animations scale it from 0 up to this value or back down.
     */
    private int mPadding;
    private int mPaddingLeft;
    private int mMinWidth;
    private OnAnimatorUpdateListener mOnOpenAnimatorUpdateListener;

    public CropActionView(Context context) {
        this(context,null);
    }

    public CropActionView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CropActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs);
        initView(context);
        initAnim();
    }

    public CropActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context,attrs);
        initView(context);
        initAnim();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CropActionView);
        mRadios = array.getDimension(R.styleable.CropActionView_crop_menu_radios, 0);
        mIconSelectedId = array.getResourceId(R.styleable.CropActionView_crop_icon_selected, 0);
        mIconUnselectedId = array.getResourceId(R.styleable.CropActionView_crop_icon_unselected, 0);
        // Missing icon attributes fall back to resource id 0.
        mIsSelected = array.getBoolean(R.styleable.CropActionView_crop_menu_selected, false);
        array.recycle();

        // One drawable is built here and reused by open and by the animation updates, so alpha
        // changes made during an animation show on the current background.
        mBgDrawable = new GradientDrawable();
        mBgDrawable.setCornerRadius(mRadios);
        mBgDrawable.setColor(Color.BLACK);
        mMinWidth = (int) getResources().getDimension(R.dimen.dp_20);
        mPadding = mMinWidth;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.room_widget_crop_button_, this);
        mIvMenuIcon = view.findViewById(R.id.iv_menu_button_icon);
        // The initial look follows the attribute without animation: selected buttons get the
        // background, full padding and selected icon at once.
        if (mIsSelected){
            setBackground(mBgDrawable);
            setPadding(mPadding, 0, mPadding, 0);
            mIvMenuIcon.setImageResource(mIconSelectedId);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            mIvMenuIcon.setImageResource(mIconUnselectedId);
        }
    }

    private void initAnim() {
        // Both animators run from 0 to 1; the close update inverts the fraction itself.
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
        int childWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int childheightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Children are re-measured with this view's measured size and the incoming spec modes,
        // after the padding has been applied.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(mWidth, childWidthMode);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(mHeight, childheightMode);
        int cc = getChildCount();
        for (int i = 0; i < cc; i++) {
            View child = getChildAt(i);
            measureChild(child, childWidthSpec, childHeightSpec);
        }
    }

    public void open(){
        // The drawable is set only if the background is not already a GradientDrawable, so
        // repeated opens keep the same instance.
        if (!(getBackground() instanceof GradientDrawable)){
            setBackground(mBgDrawable);
        }
        mIvMenuIcon.setImageResource(mIconSelectedId);
    }

    public void close(){
        setBackgroundColor(Color.TRANSPARENT);
        mIvMenuIcon.setImageResource(mIconUnselectedId);
    }

    public void openWithAnim() {
        // Nothing happens while an open is running or when the button is already selected, so
        // repeated calls do not restart the animation.
        if(!mOpenAnimtor.isRunning()) {
            if (!mIsSelected) {
                mOpenAnimtor.start();
            }
        }
    }

    public void closeWithAnim() {
        if(!mCloseAnimtor.isRunning()) {
            // A button that is not selected has nothing to close, so no close animation starts and
            // no close-finished callback arrives.
            if (mIsSelected) {
                mCloseAnimtor.start();
            }
        }

    }

    public boolean getSelected() {
        return mIsSelected;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (animation == mOpenAnimtor){
            // The background and selected icon are applied at the start of the open animation,
            // while alpha and padding are still 0, so the update steps can fade them in.
            open();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == mOpenAnimtor){
            // The flag is set before the listener runs, so a listener that calls openWithAnim from
            // inside the callback sees the button as selected.
            mIsSelected = true;
            if(mOnOpenAnimatorFinishListener != null) {
                mOnOpenAnimatorFinishListener.onAnimFinish(this);
            }
        }
        if (animation == mCloseAnimtor){
            mIsSelected = false;
            // close() runs only after the animation, replacing the faded background with
            // transparent and restoring the unselected icon.
            close();
            if(mOnCloseAnimatorFinishListener != null) {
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

    /**
     * 更新宽度，透明度，两步骤同时执行
     * @param animation
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float now = animation.getAnimatedFraction();
        if (animation == mOpenAnimtor){
            //更新透明度
            int alpha = (int) (now * Color.alpha(Color.BLACK));
            mBgDrawable.mutate().setAlpha(alpha);
            //更新宽度
            int padding = (int) (now * mPadding);
            Log.e("dev_user", "onAnimationUpdate: padding:" + padding );
            setPadding(padding, 0, padding, 0);
            if (mOnOpenAnimatorUpdateListener != null){
                mOnOpenAnimatorUpdateListener.onAnimUpdate(this);
            }
        }
        if (animation == mCloseAnimtor){
            //更新透明度
            float nowAn = 1 - now;
            int alpha = (int) (nowAn * Color.alpha(Color.BLACK));
            mBgDrawable.mutate().setAlpha(alpha);
            //更新宽度
            int padding = (int) (nowAn * mPadding);
            setPadding(padding, 0, padding, 0);
        }
    }

    public void setOnOpenAnimatorFinishedListener(OnAnimatorFinishedListener l) {
        mOnOpenAnimatorFinishListener = l;
    }

    public void setOnCloseAnimatorFinishedListener(OnAnimatorFinishedListener l) {
        mOnCloseAnimatorFinishListener = l;
    }

    public void setOnOpenAnimatorUpdateListener(OnAnimatorUpdateListener l) {
        mOnOpenAnimatorUpdateListener = l;
    }

    public interface OnAnimatorFinishedListener{
        void onAnimFinish(CropActionView cropActionView);
    }

    public interface OnAnimatorUpdateListener{
        void onAnimUpdate(CropActionView cropActionView);
    }
}
