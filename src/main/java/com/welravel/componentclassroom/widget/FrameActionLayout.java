/*
 * Hosts two animated menu buttons, frame and scene, in a horizontal scroller and spaces them
 * evenly across the available width. A tap closes the open button with an animation and records
 * the tapped one as pending. When the close animation ends, the pending button opens. Further taps
 * are blocked until its open animation finishes. While the scene button opens, and once more
 * shortly after it has opened, the scroller scrolls to half its width.
 */
package com.welravel.componentclassroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.welravel.componentclassroom.R;

public class FrameActionLayout extends HorizontalScrollView implements View.OnClickListener, FrameActionView.OnAnimatorFinishedListener, FrameActionView.OnAnimatorUpdateListener {

    private FrameActionView mMbFrame;
    private FrameActionView mMbScene;

    /**
     * The button that is open or closing. It starts as the frame button.
     */
    private FrameActionView mLastMenu;

    /**
     * The button that is waiting to open after mLastMenu has finished closing.
     */
    private FrameActionView mPendingMenu;

    /**
     * How many leading children of the inner LinearLayout share the width. It is lowered to the
     * actual child count at measure time.
     */
    private int mChildCount = 2;

    /**
     * Set to false on an accepted tap and back to true when the pending button's open animation
     * ends, so a second tap during a transition is ignored.
     */
    private boolean mClickable = true;

    public FrameActionLayout(Context context) {
        this(context, null);
    }

    public FrameActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
    }

    @SuppressLint("NewApi")
    public FrameActionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        initListeners();
    }


    private void initView(Context context) {
        View menuLayout = LayoutInflater.from(context).inflate(R.layout.room_widget_menu_layout_, this);
        mMbFrame = menuLayout.findViewById(R.id.mb_widget_menu_layout_frame);
        mMbScene = menuLayout.findViewById(R.id.mb_widget_menu_layout_scene);
        mLastMenu = mMbFrame;
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    private void initListeners() {
        mMbFrame.setOnClickListener(this);
        mMbScene.setOnClickListener(this);
        mMbFrame.setOnOpenAnimatorFinishedListener(this);
        mMbScene.setOnOpenAnimatorFinishedListener(this);
        mMbFrame.setOnCloseAnimatorFinishedListener(this);
        mMbScene.setOnCloseAnimatorFinishedListener(this);
        mMbScene.setOnOpenAnimatorUpdateListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the inner row and its first mChildCount children, then gives every child after
        // the first a left margin that spreads the leftover width between them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LinearLayout layout = (LinearLayout) getChildAt(0);
        measureChild(layout, widthMeasureSpec, heightMeasureSpec);
        int childWidthSum = 0;

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = layout.getChildCount();

        if (mChildCount > childCount) {
            mChildCount = childCount;
        }

        for (int i = 0; i < mChildCount; i++) {
            View child = layout.getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            childWidthSum += child.getMeasuredWidth();
        }

        // Example: with a width of 1000 px and two children of 300 and 200 px, the margin is (1000
        // - 500) / 1 = 500 px, applied to the second child.
        int margin = (selfWidth - childWidthSum) / (mChildCount - 1);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (i > 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                lp.leftMargin = margin;
                child.setLayoutParams(lp);
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mb_widget_menu_layout_frame) {
            if (!mMbFrame.getSelected() && mClickable) {
                // A button that lies past the middle of the view scrolls the row to half the
                // width. Any other button scrolls it back to 0.
                if (mMbFrame.getLeft() > getWidth() / 2) {
                    scrollTo(getWidth() / 2, 0);
                } else {
                    scrollTo(0, 0);
                }
                // The order of these steps matters. Clicks are locked and the open button starts
                // closing, and onAnimFinish later opens the pending button once that close
                // completes.
                mClickable = false;
                mLastMenu.closeWithAnim();
                mPendingMenu = mMbFrame;
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onFrameClick();
                }
            }
        } else if (id == R.id.mb_widget_menu_layout_scene) {
            if (!mMbScene.getSelected() && mClickable) {

                if (mMbScene.getLeft() > getWidth() / 2) {
                    scrollTo(getWidth() / 2, 0);
                } else {
                    scrollTo(0, 0);
                }
                mClickable = false;
                mLastMenu.closeWithAnim();
                mPendingMenu = mMbScene;
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onSceneClick();
                }
            }
        }
    }

    @Override
    public void onAnimFinish(FrameActionView view) {
        if (view == mLastMenu) {
            mPendingMenu.openWithAnim();
            mLastMenu = mPendingMenu;
        }
        if (view == mPendingMenu) {
            mClickable = true;
        }
        // After the scene button has opened, the scroll to half width is repeated 30 ms later.
        if (view == mMbScene && mLastMenu == mMbScene) {
            view.postDelayed(() -> {
                scrollTo(getWidth() / 2, 0);
            }, 30);//项目打开后延迟30ms
        }

    }

    @Override
    public void onAnimUpdate(FrameActionView view) {
        if (view == mMbScene) {
            scrollTo(getWidth() / 2, 0);
        }
    }

    public void setSelected(int index) {
        // Selecting by index goes through performClick, so the same guards as a real tap apply. An
        // out-of-range index is ignored.
        ViewGroup layout = (ViewGroup) getChildAt(0);
        if (index >= 0 && index < layout.getChildCount()) {
            FrameActionView view = (FrameActionView) layout.getChildAt(index);
            view.performClick();
        }
    }

    private OnMenuClickListener mOnMenuClickListener;

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void onFrameClick();

        void onSceneClick();

    }


}
