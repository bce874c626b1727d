/*
 * Holds the tag data and builds a view for a tag on request. A TagFlowLayout registers a callback
 * through setOnDataChanged, and addData or notifyDataChanged runs it so that the layout rebuilds
 * every tag view.
 */
package com.welravel.component.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a TagFlowLayout and the view of each.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one. A given list is kept by reference, so addData writes
        // into the caller's list.
        mTagDatas = datas == null ? new ArrayList<>() : datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Adds the tags after the ones shown. */
    public void addData(List<T> datas) {
        mTagDatas.addAll(datas);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // With no callback registered, the call does nothing.
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    /**
     * Package-private, so only classes in this package can register. A second registration
     * replaces the first.
     */
    void setOnDataChanged(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }
}
