/*
 * Turns the app bar's continuous vertical offset into one of three states and reports each change
 * to one optional listener. The offset listener registered in init classifies every offset.
 * mCurrentState keeps the last class, so the listener hears only about transitions and not about
 * each scroll step.
 */
package com.welravel.works.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class StateChangedAppBarLayout extends AppBarLayout {
    /**
     * 用于标记AppBarLayout的状态，用于内部逻辑判断
     */
    private State mCurrentState = State.IDLE;

    /**
     * Holds a single listener: setting a new one replaces the old, and null silences the
     * callbacks.
     */
    private StateChangedListener mListener;

    /**
     * 状态
     */
    public enum State {
        EXPANDED, //展开
        COLLAPSED, //折叠
        IDLE //中间比例状态
    }

    public StateChangedAppBarLayout(Context context) {
        super(context);
        init();
    }

    public StateChangedAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnOffsetChangedListener(new OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 is tested first, so it counts as expanded even when the scroll range is
                // 0. For a range of 300, offsets 0, -120 and -300 map to EXPANDED, IDLE and
                // COLLAPSED. Because the state starts at IDLE, a first offset of 0 reports
                // EXPANDED, while a first mid-range offset reports nothing.
                if (verticalOffset == 0) {
                    if (mCurrentState != State.EXPANDED) {
                        if (mListener != null) {
                            //回调监听
                            mListener.onStateChanged(State.EXPANDED);
                        }
                    }
                    //状态改为展开
                    mCurrentState = State.EXPANDED;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // The state is recorded even when no listener is set. A listener attached
                    // later therefore hears only about the next change, not the current state.
                    if (mCurrentState != State.COLLAPSED) {
                        if (mListener != null) {
                            //回调监听
                            mListener.onStateChanged(State.COLLAPSED);
                        }
                    }
                    //状态改为折叠
                    mCurrentState = State.COLLAPSED;
                } else {

                    if (mCurrentState != State.IDLE) {
                        if (mListener != null) {
                            //回调监听
                            mListener.onStateChanged( State.IDLE);
                        }
                    }
                    //状态改为中间状态
                    mCurrentState = State.IDLE;
                }
            }
        });
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setOnStateChangedListener(StateChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * 状态回调
     */
    public interface StateChangedListener {
        public abstract void onStateChanged(State state);
    }
}
