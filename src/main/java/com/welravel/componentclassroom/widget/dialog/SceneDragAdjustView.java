/*
 * Does the same job as the titled drag item, but on a LightSeekBar from
 * room_layout_drag_scene_adjust and with no title view, so setData keeps the title only in a
 * field. Constructors run init to inflate the layout and wire the bar. After that, setType sets
 * the normal value and minimum per AdjustType, setData and setCurrentValue move the bar, and the
 * listener receives each new progress value.
 */
package com.welravel.componentclassroom.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.LightSeekBar;

public class SceneDragAdjustView extends BaseAdjsutItemView{


    private LightSeekBar mSeekBar;
    private View mRootView;
    private String mTitle;
    private DragListener mListener;

    public interface DragListener {
        void drag(int res, View view, Object tag);
    }

    /**
     * The last forwarded progress. It starts at 0 and is used to drop repeated values coming from
     * the bar.
     */
    private int mLastValue;

    public SceneDragAdjustView(@NonNull Context context) {
        super(context);
        init();
    }

    public SceneDragAdjustView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SceneDragAdjustView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public SceneDragAdjustView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    void init() {
        initData();
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.room_layout_drag_scene_adjust, this, true);
        mSeekBar = mRootView.findViewById(R.id.drag_adjust_sb);
        // The listener is checked on every change because it may be set after init. The tag passed
        // is null.
        mSeekBar.setOnSeekBarChangeListener(progress -> {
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
        // REEFACT uses a normal value of 70 here. SCALE alone raises the minimum, to 20, and
        // unlisted types keep both values at 0.
        switch (type) {
            case SCALE:
                normalProc = 75;
                min = 20;
                break;
            case SHADOW:
                normalProc = 50;
                break;
            case REEFACT:
                normalProc = 70;
                break;
            case CARDWIDTH:
                normalProc = 20;
                break;
        }
        mSeekBar.setNormalProcess(normalProc);
        mSeekBar.setMin(min);
    }

    /**
     * Only the bar is updated. The title is stored but not displayed by this view.
     */
    public void setData(String title, int maxValue, int currentValue) {
        mTitle = title;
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
