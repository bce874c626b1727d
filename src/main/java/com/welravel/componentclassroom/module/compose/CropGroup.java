/*
 * Holds one group's id and its items of type T; setDatas replaces the contents and getDataList
 * hands out that same list.
 */
package com.welravel.componentclassroom.module.compose;

import java.util.ArrayList;
import java.util.List;

/**
 * 属于同一类型 但处于不同组
 */

public class CropGroup<T> extends BaseGroup {

    /**
     * 组 id
     */
    public int groupId;
    private List<T> mSubData;

    /**
     * The list is created on first use and then reused; a null subData makes addAll throw after
     * the list has already been cleared.
     */
    public void setDatas(List<T> subData) {
        if (mSubData == null) {
            mSubData = new ArrayList<>();
        }
        mSubData.clear();
        mSubData.addAll(subData);
    }

    /**
     * Returns null until setDatas has run once.
     */
    public List<T> getDataList() {
        return mSubData;
    }

}
