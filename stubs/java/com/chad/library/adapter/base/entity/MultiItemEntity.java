/*
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (not served here).
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
