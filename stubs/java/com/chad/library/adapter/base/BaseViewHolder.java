/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (not served here): finds and caches
 * item views, sets text, and hands child clicks to the adapter's listener.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (mAdapter != null && mAdapter.getOnItemChildClickListener() != null) {
                    // Passes getAdapterPosition as it is, while the library subtracts its header
                    // count, which this adapter doesn't have.
                    mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, v, getAdapterPosition());
                }
            });
        }
        return this;
    }
}
