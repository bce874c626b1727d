/*
 * Wraps an MSeekBar from room_layout_drag_adjust with a title TextView and reports new progress
 * values to a DragListener. Every constructor runs init, which inflates the layout into this view
 * and hooks the bar's change callback. After that, setType sets the bar's normal value and minimum
 * for each AdjustType, and setData or setCurrentValue move the bar. The callback forwards a value
 * only when it differs from the one before it.
 */
package com.welravel.componentclassroom.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.MSeekBar;

/**
 * 拖动条样式的item view
 */

public class DragAdjustView extends BaseAdjsutItemView{


    private MSeekBar mSeekBar;
    private View mRootView;
    private TextView mTitleTv;
    private String mTitle;
    private DragListener mListener;

    public interface DragListener {
        /**
         * res carries the new progress, view is the seek bar itself, and tag is always null when
         * called from this class.
         */
        void drag(int res, View view, Object tag);
    }

    /**
     * The last progress forwarded to the listener. It starts at 0, so a first report of 0 is
     * filtered out.
     */
    private int mLastValue;

    public DragAdjustView(@NonNull Context context) {
        super(context);
        init();
    }

    public DragAdjustView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragAdjustView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public DragAdjustView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    void init() {
        initData();
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.room_layout_drag_adjust, this, true);
        mTitleTv = mRootView.findViewById(R.id.drag_adjust_title_tv);
        mSeekBar = mRootView.findViewById(R.id.drag_adjust_sb);
        mSeekBar.setOnSeekBarChangeListener(progress -> {
            // Only a change from the last value reaches the listener. Values are recorded even
            // while no listener is set, so they are not replayed once one is added.
            if (mLastValue != progress) {
                mLastValue = progress;
                if (mListener != null)
                    mListener.drag(progress, mSeekBar,null);
            }
        });
    }

    void initData() {

    }

    @Override
    public void setType(AdjustType type) {
        super.setType(type);
        int normalProc = 0;
        int min = 0;
        // Types not listed leave both the normal value and the minimum at 0. SCALE is the only
        // type that raises the minimum, to 20.
        switch (type) {
            case SCALE:
                normalProc = 75;
                min = 20;
                break;
            case SHADOW:
                normalProc = 50;
                break;
            case REEFACT:
                normalProc = 75;
                break;
            case CARDWIDTH:
                normalProc = 20;
                break;
        }
        mSeekBar.setNormalProcess(normalProc);
        mSeekBar.setMin(min);
    }

    public void setData(String title, int maxValue, int currentValue) {
        mTitle = title;
        mTitleTv.setText(mTitle);
        mSeekBar.setProgress(currentValue);
        mSeekBar.setMax(maxValue);
    }

    /**
     * 改变当前的值
     * @param currentValue
     */
    public void setCurrentValue(int currentValue) {
        mSeekBar.setProgress(currentValue);
    }

    public void setDragListener(DragListener listener) {
        mListener = listener;
    }
}
