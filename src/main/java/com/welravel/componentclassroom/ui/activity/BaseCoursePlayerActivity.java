/*
 * Base for course player screens. setTouchListener lets a view be dragged inside its parent: it
 * moves the view's RelativeLayout margins by how far the finger moved, and calls a press hook that
 * subclasses can override. showPlayFailDialog shows at most one dialog at a time; choosing its
 * re-download option sets a flag and closes the screen. Swipe-back is turned off.
 */
package com.welravel.componentclassroom.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welravel.component.base.BaseActivity;
import com.welravel.component.util.FlagUtil;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.componentclassroom.R;

public abstract class BaseCoursePlayerActivity extends BaseActivity {

    protected float lastX;
    protected float lastY;
    protected float lastRawX;
    protected float lastRawY;
    protected CommonCenterDialog mDialog;

    @SuppressLint("ClickableViewAccessibility")
    protected void setTouchListener(View view) {
        if (view == null) {
            return;
        }
        // The view's parent must lay it out with RelativeLayout params, or this cast fails; the
        // same lp object is changed on every move.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        view.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // On press the raw position is cut to a whole number, but later moves store it
                    // unrounded.
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    onDownAudioView();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The new position is the view's current position plus how far the finger
                    // moved since the last event. For example, a view at x=100 with the finger
                    // going from 300 to 320 gives x=120.
                    float x = v.getX() + event.getRawX() - lastRawX;
                    float y = v.getY() + event.getRawY() - lastRawY;

                    //判断移动后图标与容器边界值
                    int containerWidth = ((ViewGroup) v.getParent()).getWidth() - v.getWidth(); //横向最大可移动距离
                    int containerHeight = ((ViewGroup) v.getParent()).getHeight() - v.getHeight(); //纵向最大可移动距离

                    // Each axis is checked on its own. With a maximum of 500, an x of 510 leaves
                    // leftMargin unchanged, while y can still move.
                    if (x <= containerWidth && x >= 0) {
                        lp.leftMargin = (int) x;
                    }
                    if (y <= containerHeight && y >= 0) {
                        lp.topMargin = (int) y;
                    }
                    v.setLayoutParams(lp);
                    // The last position is updated after every move, so each delta only counts the
                    // motion since the previous event.
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    lastX = x;
                    lastY = y;
                    break;
            }
            // Returning true consumes every touch event, so the view's own onTouchEvent, and any
            // click handling it does, never runs.
            return true;
        });
    }

    /**
     * Empty by default; subclasses override it to react when the view is pressed.
     */
    protected void onDownAudioView() {

    }

    protected void showPlayFailDialog() {
        // If a dialog is already showing, a second one is not created.
        if (mDialog != null && mDialog.isShowing())
            return;
        CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.public_tips))
                .setDescription(mContext.getString(R.string.room_playfail_redownload))
                .setLeftText(mContext.getString(R.string.public_cancel))
                .setLeftTextColor(R.color.color666666)
                .setRightText(mContext.getString(R.string.room_redownload))
                .setRightTextColor(R.color.public_c_ff3225)
                .setRightClickListener(v -> {
                    // 重新下载资源资源标记
                    FlagUtil.setReDownload(true);
                    // The screen closes right after the re-download flag is set.
                    finish();
                });
        mDialog = builder.build();
        mDialog.showDialog();
    }

    // 不支持侧滑返回
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
