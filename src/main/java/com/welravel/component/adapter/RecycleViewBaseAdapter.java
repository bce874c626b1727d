package com.welravel.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list with a header row above the items and a footer row below them; subclasses give the
 * three layouts and holders and fill the header and the items.
 */
public abstract class RecycleViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    protected Context mContext;
    protected List<T> mList;

    public RecycleViewBaseAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    protected abstract int getViewResource();

    protected abstract int getViewHeaderResource();

    protected abstract int getFooterViewResource();

    protected abstract RecyclerView.ViewHolder getRecycleViewHolder(View itemView);

    protected abstract RecyclerView.ViewHolder getRecycleViewHeaderHolder(View headerView);

    protected abstract RecyclerView.ViewHolder getRecycleViewFooterHolder(View footerView);

    /** position is the item's index in mList. */
    protected abstract void dataRead(RecyclerView.ViewHolder recyclerViewHolder, int position);

    protected abstract void dataReadByHeader(RecyclerView.ViewHolder headerViewHolder, int position);

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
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
            dataRead(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        return (mList == null ? 0 : mList.size()) + 2;
    }
}
