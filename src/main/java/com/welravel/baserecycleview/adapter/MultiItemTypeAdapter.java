/*
 * Each item is routed to a row kind by delegate index. getItemViewType returns the index of the
 * first delegate whose isForViewType accepts the item. onCreateViewHolder inflates that delegate's
 * layout, and onBindViewHolder uses the holder's view type to call the same delegate's convert.
 * Delegates must be added before the list first asks for view types, because their indices are the
 * view types. The click listener is attached once per created holder and reads
 * mOnItemClickListener when a tap happens.
 */
package com.welravel.baserecycleview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.baserecycleview.base.ItemViewDelegate;
import com.welravel.baserecycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows come in kinds: each item is shown by the first delegate that takes it, its
 * view type being that delegate's index.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Each delegate's index in this list is its view type, so the order must stay fixed once rows
     * exist.
     */
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with delegate 0 accepting only headers and delegate 1 accepting everything, a
        // header gets type 0 and every other item gets type 1.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(mDatas.get(position), position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("no ItemViewDelegate for the item at " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
        // The position is read at click time, so a recycled holder reports its current row.
        // NO_POSITION, as for a row being removed, is ignored.
        holder.getConvertView().setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder, mDatas.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; setNewData replaces null with an empty list.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /** Shows the list instead of the one before (none for null). */
    public void setNewData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    /** Adds the items after those shown. */
    public void addDataAll(List<T> datas) {
        // Adds into the same list object passed to the constructor or to setNewData, then rebinds
        // every row.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /** A tap on a row goes to the listener with the row's item. */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T t, int position);
    }
}
