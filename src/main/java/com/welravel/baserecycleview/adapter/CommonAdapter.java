/*
 * An adapter for lists with one row layout. It registers a single delegate that accepts every
 * item, so each row gets view type 0 and is filled by the subclass's convert.
 */
package com.welravel.baserecycleview.adapter;

import android.content.Context;

import com.welravel.baserecycleview.base.ItemViewDelegate;
import com.welravel.baserecycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows all use one layout; convert fills a row from its item.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<>());
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                // The field is read each time a holder is created, so changing mLayoutId affects
                // only rows created afterwards.
                return mLayoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Because this delegate takes every item, getItemViewType never reaches any
                // delegate added after it.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
