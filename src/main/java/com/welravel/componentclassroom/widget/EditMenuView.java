/*
 * Shows a two-button edit bar for a crop screen and can draw a pulsing black rounded shape behind
 * its right button. Clicks on either button set mMode, refresh both buttons through changeMode,
 * report the previous mode to the CropItemListener, and stop the pulse. showCorrectAim raises
 * mAnimStatus and invalidates the view. While the flag is up, each dispatchDraw calls drawRipple,
 * which paints one frame, advances the frame counter i and posts the next redraw 120 ms later.
 * Clearing the flag ends the loop, because nothing else posts a redraw.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welravel.component.util.LoggerUtil;
import com.welravel.componentclassroom.R;

public class EditMenuView extends FrameLayout implements View.OnClickListener {

    private View mRootView;
    private DrawableTextView mLeftDtv, mRightDtv;
    private Handler mMainHandler;


    public EditMenuView(@NonNull Context context) {
        super(context);
        initView();
    }

    public EditMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with attachToRoot set to true returns this view as the root, so mRootView is this
     * FrameLayout. Both buttons send their clicks to onClick below.
     */
    void initView() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.room_layout_crop_edit_control, this, true);
        mLeftDtv = mRootView.findViewById(R.id.tv_crop_edit_reset);
        mRightDtv = mRootView.findViewById(R.id.tv_crop_edit_confirm_crop);
        mLeftDtv.setOnClickListener(this);
        mRightDtv.setOnClickListener(this);
    }


    public View getLeftView() {
        return mLeftDtv;
    }

    public View getRightView() {
        return mRightDtv;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        LoggerUtil.d("lhq", "dispatchDraw: ");
        // The ripple is drawn before super.dispatchDraw, so the child buttons paint on top of the
        // shape.
        if (mAnimStatus) {
            drawRipple(canvas);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.w("lhq", "onLayout: ");
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Frame counter for the ripple. drawRipple draws frames 1 to 60, and on the next call it
     * resets the counter to 1 without drawing.
     */
    int i = 1;//用于计算扩散层的位置和大小
    float ratio = 0.025f;//扩散系数

    /**
     * Draws one frame of the ripple, based on the right button's bounds. The shape grows on every
     * side by i * ratio / 4 of the button's height and width, and its alpha drops as i rises. With
     * 120 ms between frames, one full cycle of 60 drawn frames plus one reset call takes about 7.3
     * s.
     */
    void drawRipple(Canvas canvas) {
        LoggerUtil.e("lhq", "drawRipple: i = " + i);
        if (i < 61) {
            int l = mRightDtv.getLeft();
            int t = mRightDtv.getTop();
            int r = mRightDtv.getRight();
            int b = mRightDtv.getBottom();

            // The right button's horizontal edges are shifted by the measured width of the left
            // button's parent before the shape is placed.
            int left = ((ViewGroup) mLeftDtv.getParent()).getMeasuredWidth();
            l += left;
            r += left;

            GradientDrawable g = new GradientDrawable(); //生成圆
            g.setColor(Color.BLACK);
            int centerx = (l + r) / 2;
            int centery = (b + t) / 2;
            // Expansion example for a button 40 px high: at i = 1 the top edge moves up by 1 *
            // 0.025 * 40 / 4 = 0.25 px, truncated by the int cast. At i = 60 it moves up by 15 px,
            // and the bottom edge moves down by the same amount. The left and right edges use the
            // width in the same way.
            int gw = (int) (t - i * ratio * (b - t) / 4f);
            int gh = (int) (b + i * ratio * (b - t) / 4f);
            int gl = (int) (l - i * ratio * (r - l) / 4f);
            int gt = (int) (r + i * ratio * (r - l) / 4f);
            g.setBounds(gl, gw, gt, gh);

            // A corner radius of half the shape's height gives fully rounded ends whatever size
            // the shape has reached.
            g.setCornerRadius(gh / 2f - gw / 2f); //扩散层由内向外绘制,透明度由浅变深,类似于雷达

            // The alpha goes from 155 - 2 = 153 at i = 1 down to 155 - 138 = 17 at i = 60.
            g.setAlpha(155 - (int) (2.3 * i));
            g.draw(canvas);
            i++;
        } else {
            i = 1;
        }
        // The redraw is posted on every call, including the reset call, so the loop runs as long
        // as mAnimStatus keeps dispatchDraw calling drawRipple.
        postInvalidateDelayed(120);

    }

    private boolean mAnimStatus;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches save the old mMode before switching it, so the listener receives the mode
        // that was active when the button was tapped. Each click also ends the ripple.
        if (id == R.id.tv_crop_edit_reset) {
            int condition = mMode;
            mMode = 1;
            changeMode();
            if (mListener != null) {
                mListener.leftClick(condition);
            }

            stopCorrectTipAnim();

        } else if (id == R.id.tv_crop_edit_confirm_crop) {
            int condition = mMode;
            mMode = 2;
            changeMode();
            if (mListener != null) {
                mListener.rightClick(condition);
            }

            stopCorrectTipAnim();
        }
    }

    /**
     * Takes the values 1 and 2. The reset button and showCorrectMode set 1, and the confirm button
     * and showPreviewMode set 2.
     */
    private int mMode = 1;

    /**
     * 设置展示修正模式
     */
    public void showCorrectMode() {
        mMode = 1;
        changeMode();
    }



    /**
     * 设置展示预览模式
     */
    public void showPreviewMode() {
        mMode = 2;
        changeMode();
    }

    /**
     * 切换模式更改按钮的文字和图片
     */
    void changeMode() {
        // Sets both labels and drawables from fixed resources. mMode is not read here.
        mLeftDtv.setText(getResources().getString(R.string.crop_correct_skip));
        mRightDtv.setText(getResources().getString(R.string.crop_correct_correct));

        mLeftDtv.setDrawable(0, getResources().getDrawable(R.mipmap.room_correct_to_skip), 0, 0);
        mRightDtv.setDrawable(0, getResources().getDrawable(R.mipmap.room_correct_to_correct), 0, 0);

    }

    private CropItemListener mListener;

    public void setCropItemListener(CropItemListener listener) {
        mListener = listener;
    }

    public interface CropItemListener {
        void leftClick(int mode);

        void rightClick(int mode);
    }

    /**
     * 展示修正提示动画
     */
    public void showCorrectAim() {
        // The invalidate triggers dispatchDraw, which starts the self-reposting drawRipple loop.
        mAnimStatus = true;
        LoggerUtil.i("lhq", "EditMenuView showCorrectAim: ");
        invalidate();
    }

    /**
     * 停止修正提示动画
     */
    public void stopCorrectTipAnim() {
        // Only clears the flag. The counter i keeps its value, so a later showCorrectAim continues
        // from that frame.
        mAnimStatus = false;
    }


}
