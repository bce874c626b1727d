package com.welravel.baserecycleview.base;

/**
 * One kind of row of a MultiItemTypeAdapter: its layout, which items it shows, and how it fills
 * a row from its item.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
