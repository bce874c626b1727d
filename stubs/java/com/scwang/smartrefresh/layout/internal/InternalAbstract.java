/*
 * Stand-in for SmartRefreshLayout's InternalAbstract: the base view of headers and footers.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class InternalAbstract extends RelativeLayout {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }
}
