/*
 * Lays out an optional header, one row per list item and always one footer as the last row,
 * inflating each from the subclass's layout and handing the view to the subclass's holder factory.
 * Binding goes to dataReadByHeader for the header and to dataRead for items, with the list index;
 * the footer is inflated but never bound here.
 */
package com.welravel.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of items with a footer row below them, and a header row above them where the subclass
 * gives a header layout. Subclasses give the layouts and holders and fill the rows; a tap on an
 * item goes to the item click listener with the item.
 */
public abstract class RecycleViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These three types are all that getItemViewType returns, and onCreateViewHolder and
     * onBindViewHolder both branch on them.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    protected Context mContext;
    protected List<T> mList;
    private OnItemClickListener<T> mOnItemClickListener;

    public RecycleViewBaseAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    protected abstract int getViewResource();

    protected abstract int getFooterViewResource();

    protected abstract RecyclerView.ViewHolder getRecycleViewHolder(View itemView);

    protected abstract RecyclerView.ViewHolder getRecycleViewFooterHolder(View footerView);

    /** position is the item's index in mList. */
    protected abstract void dataRead(RecyclerView.ViewHolder holder, int position);

    /** The header's layout; 0 (the default) for a list without a header. */
    protected int getViewHeaderResource() {
        return 0;
    }

    protected RecyclerView.ViewHolder getRecycleViewHeaderHolder(View headerView) {
        return null;
    }

    protected void dataReadByHeader(RecyclerView.ViewHolder headerViewHolder, int position) {
    }

    /**
     * The header exists exactly when getViewHeaderResource is nonzero, so a subclass that gives a
     * header layout also overrides getRecycleViewHeaderHolder.
     */
    private int getHeaderCount() {
        return getViewHeaderResource() == 0 ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        // The last position is always the footer: with a header and 3 items the count is 5,
        // position 0 is the header, 1 to 3 are items and 4 is the footer; an empty list without a
        // header has only position 0, the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEADER) {
            return getRecycleViewHeaderHolder(inflater.inflate(getViewHeaderResource(), parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return getRecycleViewFooterHolder(inflater.inflate(getFooterViewResource(), parent, false));
        }
        return getRecycleViewHolder(inflater.inflate(getViewResource(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            dataReadByHeader(holder, position);
        } else if (type == TYPE_ITEM) {
            int index = position - getHeaderCount();
            dataRead(holder, index);
            // The listener field is read when the tap happens, so a listener set after binding
            // still gets it; index is the list index, not the adapter position.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, index, mList.get(index));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; the + 1 is the footer row.
        return getHeaderCount() + (mList == null ? 0 : mList.size()) + 1;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T bean);
    }
}
