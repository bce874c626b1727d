/*
 * Draws group headers over a vertical list. getItemOffsets opens a gap of header height above each
 * group's first item, and onDrawOver draws the headers into those gaps after the rows are drawn.
 * The topmost child's header is pinned at the top until the next group's header pushes it up.
 * Group starts are found by comparing the header ids of adjacent positions, so items of one group
 * must be adjacent. Every header request creates, binds and measures a new holder.
 */
package com.welravel.baserecycleview.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws each group's header above its first item, and the header of the topmost group pinned to
 * the top of the list until the next group's header pushes it up. For a vertical list.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter mAdapter;

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rows being removed report NO_POSITION and get no header space.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            // The header is built and measured only to learn its height for the gap.
            outRect.top = header(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The bottom edge of the pinned header; later headers that would reach above it are
        // skipped.
        int pinnedBottom = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The first child always gets a header, even in the middle of a group, because that
            // header is the pinned one; other children get one only when they start a group.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = header(parent, position);
            // Clamped at 0, so the top group's header stays in view after its first item scrolls
            // off.
            int top = Math.max(child.getTop() - header.getHeight(), 0);
            if (i == 0) {
                // The pinned header moves up as the next group's header reaches it.
                View next = nextGroupStart(parent, position);
                if (next != null) {
                    // With a 40 px header, when the next group's first item is at 100, its header
                    // spans 60..100, so the pinned top is min(0, 20) = 0; once that item reaches
                    // 60, the top becomes -20 and the pinned header slides up.
                    top = Math.min(top, next.getTop() - 2 * header.getHeight());
                }
                pinnedBottom = top + header.getHeight();
            } else if (child.getTop() - header.getHeight() < pinnedBottom) {
                continue;
            }
            canvas.save();
            // The header was laid out at the origin, so this translation alone places it.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean startsGroup(int position) {
        // Position 0 always starts a group.
        return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
    }

    private View nextGroupStart(RecyclerView parent, int position) {
        // Starts from the second child and returns the first laid-out child whose header id
        // differs from the pinned item's.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && mAdapter.getHeaderId(childPosition) != mAdapter.getHeaderId(position)) {
                return child;
            }
        }
        return null;
    }

    /** The group's header for the item, bound and laid out to the list's width. */
    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        RecyclerView.ViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent);
        mAdapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        // The header gets the list's inner width, excluding padding.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // The width is exact; the height comes from the header's layout params, or wrap content
        // when it has none, against an unspecified parent height.
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0,
                        header.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : header.getLayoutParams().height));
        // Laid out at the origin; onDrawOver positions it by translating the canvas.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
