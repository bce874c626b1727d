/*
 * A horizontally scrolling menu of crop-shape buttons in which a tap switches the open button in
 * two animated steps. onClick starts closing the button held in mLastMenu, stores the tapped
 * button in mPendingMenu and notifies the OnMenuClickListener. When that close animation ends,
 * onAnimFinish opens the pending button. Taps are accepted again only when the open animation
 * ends. mLastMenu, mPendingMenu and mClickable carry this state between the click and the
 * animation callbacks. onMeasure spreads the buttons across the measured width with equal gaps.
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

public class CropActionLayout extends HorizontalScrollView implements View.OnClickListener, CropActionView.OnAnimatorFinishedListener, CropActionView.OnAnimatorUpdateListener {

    /**
     * The number of buttons used to work out the gap width. onMeasure lowers it to the real child
     * count when it is larger.
     */
    private int mChildCount = 5;
    /**
     * The button that is currently open or closing. It starts as the square button and is replaced
     * by mPendingMenu once its close animation ends.
     */
    private CropActionView mLastMenu;
    private CropActionView mPendingMenu;
    private CropActionView mSquareBtn;
    private CropActionView mCircleBtn;
    private CropActionView mArcBtn;
    private CropActionView mHeartBtn;
    private OnMenuClickListener mOnMenuClickListener;
    /**
     * Set to false while a switch is animating, so taps on other buttons are ignored until the new
     * button has finished opening.
     */
    private boolean mClickable = true;

    public CropActionLayout(Context context) {
        this(context,null);
    }

    public CropActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CropActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
    }

    @SuppressLint("NewApi")
    public CropActionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        initListeners();
    }

    private void initView(Context context) {
        // The menu layout is inflated into this scroll view, so getChildAt(0) elsewhere is the row
        // that holds the buttons.
        View view = LayoutInflater.from(context).inflate(R.layout.room_layout_crop_menu, this);
        mSquareBtn = view.findViewById(R.id.crop_menu_squares);
        mCircleBtn = view.findViewById(R.id.crop_menu_circle);
        mArcBtn = view.findViewById(R.id.crop_menu_arc);
        mHeartBtn = view.findViewById(R.id.crop_menu_heart);
        mLastMenu = mSquareBtn;
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    private void initListeners() {
        mSquareBtn.setOnClickListener(this);
        mCircleBtn.setOnClickListener(this);
        mArcBtn.setOnClickListener(this);
        mHeartBtn.setOnClickListener(this);
        mSquareBtn.setOnOpenAnimatorFinishedListener(this);
        mCircleBtn.setOnOpenAnimatorFinishedListener(this);
        mArcBtn.setOnOpenAnimatorFinishedListener(this);
        mHeartBtn.setOnOpenAnimatorFinishedListener(this);
        mSquareBtn.setOnCloseAnimatorFinishedListener(this);
        mCircleBtn.setOnCloseAnimatorFinishedListener(this);
        mArcBtn.setOnCloseAnimatorFinishedListener(this);
        mHeartBtn.setOnCloseAnimatorFinishedListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured again after the default pass so their natural widths are known
        // before the gaps are computed.
        LinearLayout menuLayout = (LinearLayout) getChildAt(0);
        measureChild(menuLayout, widthMeasureSpec, heightMeasureSpec);
        int totalWidth = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cc = menuLayout.getChildCount();
        if (mChildCount > cc) {
            //如果设置的展示个数大于实际总数则以总数为准
            mChildCount = cc;
        }
        for (int i = 0; i < mChildCount; i++) {
            View child = menuLayout.getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            totalWidth += child.getMeasuredWidth();
        }
        // The width left after the buttons is split into mChildCount - 1 equal gaps. For example,
        // a width of 1000 with four buttons 100 wide leaves 600, so each gap is 600 / 3 = 200.
        int spaceInterval = (width - totalWidth) / (mChildCount - 1);
        // Only children after the first get the gap as their left margin, so the first button
        // stays at the left edge and the row fills the width.
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            View child = menuLayout.getChildAt(i);
            if (i > 0){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.leftMargin = spaceInterval;
                child.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.crop_menu_squares) {
            // Tapping the button that is already open does nothing, and neither does any tap while
            // a switch is still animating.
            if (mSquareBtn.getSelected()) {
                return;
            }
            if (!mClickable) {
                return;
            }
            // Buttons whose left edge lies past the middle scroll the row to half its width; the
            // others scroll it back to the start, so the tapped button comes into view.
            if (mSquareBtn.getLeft() > getWidth() / 2) {
                scrollTo(getWidth() / 2, 0);
            } else {
                scrollTo(0, 0);
            }
            // Clicks stay blocked until onAnimFinish sees the pending button finish opening.
            mClickable = false;
            // Only the close animation starts here; the tapped button opens later, when this close
            // animation ends.
            mLastMenu.closeWithAnim();
            mPendingMenu = mSquareBtn;
            if(mOnMenuClickListener != null){
                mOnMenuClickListener.onSquareClick();
            }
        } else if (id == R.id.crop_menu_circle) {
            if (mCircleBtn.getSelected()) {
                return;
            }
            if (!mClickable) {
                return;
            }
            if (mCircleBtn.getLeft() > getWidth() / 2) {
                scrollTo(getWidth() / 2, 0);
            } else {
                scrollTo(0, 0);
            }
            mClickable = false;
            mLastMenu.closeWithAnim();
            mPendingMenu = mCircleBtn;
            if(mOnMenuClickListener != null){
                mOnMenuClickListener.onCircleClick();
            }
        } else if (id == R.id.crop_menu_arc) {
            if (mArcBtn.getSelected()) {
                return;
            }
            if (!mClickable) {
                return;
            }
            if (mArcBtn.getLeft() > getWidth() / 2) {
                scrollTo(getWidth() / 2, 0);
            } else {
                scrollTo(0, 0);
            }
            mClickable = false;
            mLastMenu.closeWithAnim();
            mPendingMenu = mArcBtn;
            if(mOnMenuClickListener != null){
                mOnMenuClickListener.onArcClick();
            }
        } else if (id == R.id.crop_menu_heart) {
            if (mHeartBtn.getSelected()) {
                return;
            }
            if (!mClickable) {
                return;
            }
            if (mHeartBtn.getLeft() > getWidth() / 2) {
                scrollTo(getWidth() / 2, 0);
            } else {
                scrollTo(0, 0);
            }
            mClickable = false;
            mLastMenu.closeWithAnim();
            mPendingMenu = mHeartBtn;
            if(mOnMenuClickListener != null){
                mOnMenuClickListener.onHeartClick();
            }
        }
    }

    /**
     * 当当前点击按钮的动画执行完毕后使新的被选中的按钮打开
     * @param cropActionView
     */
    @Override
    public void onAnimFinish(CropActionView cropActionView) {
        // This is called for both open and close ends. When the old button finishes closing, the
        // pending one starts opening and becomes mLastMenu. When the pending button's own open
        // ends, this branch also matches, but openWithAnim does nothing because the button already
        // reports itself as selected.
        if (cropActionView == mLastMenu) {
            mPendingMenu.openWithAnim();
            mLastMenu = mPendingMenu;
        }
        // The end of the pending button's animation completes the switch and accepts taps again.
        if (cropActionView == mPendingMenu) {
            mClickable = true;
        }
        // The heart and square checks match only when those buttons are the newly opened
        // mLastMenu. Their widths have just grown, so after 30 ms the row scrolls to the end or
        // back to the start.
        if (cropActionView == mHeartBtn && mLastMenu == mHeartBtn) {
            mHeartBtn.postDelayed(() -> CropActionLayout.this.scrollTo(CropActionLayout.this.getWidth() / 2, 0), 30);
        }
        if (cropActionView == mSquareBtn && mLastMenu == mSquareBtn) {
            mSquareBtn.postDelayed(() -> CropActionLayout.this.scrollTo(0, 0), 30);
        }
    }

    @Override
    public void onAnimUpdate(CropActionView cropActionView) {
        // Keeps the row scrolled to half its width while the heart button's update callbacks
        // arrive.
        if (cropActionView == mHeartBtn) {
            scrollTo(CropActionLayout.this.getWidth() / 2, 0);
        }
    }

    /**
     * 以编程的方式选中裁图动作
     * @param index
     */
    public void setSelected(int index){
        // An index outside the row's child count is ignored. A valid index goes through
        // performClick, so it follows the same guarded path as a user tap, including the listener
        // callback.
        ViewGroup cropMenuGroup = (ViewGroup) getChildAt(0);
        if (index >= 0 && index < cropMenuGroup.getChildCount()){
            FrameActionView frameActionView = (FrameActionView) cropMenuGroup.getChildAt(index);
            frameActionView.performClick();
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener l) {
        mOnMenuClickListener = l;
    }

    public interface OnMenuClickListener{
        void onSquareClick();
        void onCircleClick();
        void onArcClick();
        void onHeartClick();
    }
}
