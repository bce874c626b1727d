/*
 * Puts a list of header views before the rows of another adapter and a list of footer views after
 * them, mapping each outer position to a header index, an inner position or a footer index. Header
 * and footer positions get view types at or above 100000 and 200000, which onCreateViewHolder
 * turns back into list indexes. Other types, and all binding of inner rows, go to the inner
 * adapter with the position shifted back by the header count. Grid and staggered-grid layouts are
 * set so that headers and footers take a whole row.
 */
package com.welravel.baserecycleview.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welravel.baserecycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the header views above the rows of the adapter it wraps, and the footer views below them;
 * a header or footer without layout params of its own spans the list's width.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i gets view type 100000 + i and footer i gets 200000 + i; the inner adapter's own
     * view types must stay below 100000, or onCreateViewHolder takes them for a header or footer.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFootViews = new ArrayList<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    public void addFootView(View view) {
        mFootViews.add(view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        // With 2 headers, 5 inner rows and 1 footer, positions 0 and 1 give 100000 and 100001,
        // positions 2 to 6 ask the inner adapter for positions 0 to 4, and position 7 gives 200000
        // + 7 - 2 - 5 = 200000.
        if (position >= getHeadersCount() + getRealItemCount()) {
            return BASE_ITEM_TYPE_FOOTER + position - getHeadersCount() - getRealItemCount();
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footers are tested first because every footer type is also at or above the header base.
        if (viewType >= BASE_ITEM_TYPE_FOOTER) {
            return fullWidth(mFootViews.get(viewType - BASE_ITEM_TYPE_FOOTER));
        }
        if (viewType >= BASE_ITEM_TYPE_HEADER) {
            return fullWidth(mHeaderViews.get(viewType - BASE_ITEM_TYPE_HEADER));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    private static ViewHolder fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The header or footer view itself becomes the holder's item view; nothing is inflated.
        return new ViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set when the adapter is attached gets the new lookup:
        // headers and footers take every span, and other positions are passed unchanged to the
        // lookup that was there before.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < getHeadersCount() || position >= getHeadersCount() + getRealItemCount()) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return oldLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Types at or above 100000 are headers and footers; in a staggered grid they are set to
        // span all columns when they appear.
        if (holder.getItemViewType() >= BASE_ITEM_TYPE_HEADER) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer positions are not bound, since their views come ready-made.
        if (position >= getHeadersCount() && position < getHeadersCount() + getRealItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getRealItemCount() + getFootersCount();
    }
}
