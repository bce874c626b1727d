/*
 * Installs a horizontal LinearLayoutManager and re-runs transformChildren after each layout pass,
 * each scroll and each change of the alpha flag. transformChildren sets scale and alpha directly
 * on every attached child from its distance to the list's horizontal centre.
 */
package com.welravel.component.widget.coverflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row of covers: the one in the middle is drawn full size, the others smaller and,
 * with setAlphaItem(true), fainter the farther they are.
 */
public class RecyclerCoverFlow extends RecyclerView {
    private boolean mAlphaItem;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                transformChildren();
            }
        });
    }

    public void setAlphaItem(boolean alphaItem) {
        mAlphaItem = alphaItem;
        transformChildren();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super so the child positions are final; otherwise newly laid-out children
        // would keep their old scale until the first scroll.
        transformChildren();
    }

    private void transformChildren() {
        // In this view's coordinates, the same frame as each child's left and right.
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // The distance is 0 at the centre and 1 at half the width away or more. In a 1000 px
            // list, a child centred at 750 gets 250 / 500 = 0.5. A zero width, before layout,
            // gives 0 rather than a division by zero.
            float distance = center == 0 ? 0 : Math.min(1f, Math.abs(childCenter - center) / center);
            // The scale runs from 1 down to 0.8. The 0.5 example gives 0.9 and, with alpha on, an
            // alpha of 0.75.
            float scale = 1f - 0.2f * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // With alpha off, every child is set fully opaque, so turning the flag off undoes
            // earlier fading.
            child.setAlpha(mAlphaItem ? 1f - 0.5f * distance : 1f);
        }
    }
}
