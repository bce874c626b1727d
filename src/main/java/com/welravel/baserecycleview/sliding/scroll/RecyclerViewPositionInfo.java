package com.welravel.baserecycleview.sliding.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Where a list's rows are: the view that shows the row at an adapter position.
 */
public class RecyclerViewPositionInfo {

    private final LinearLayoutManager mLayoutManager;

    public RecyclerViewPositionInfo(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        mLayoutManager = layoutManager;
    }

    /** The row's view, or null when the row is not laid out. */
    public View getView(int position) {
        return mLayoutManager.findViewByPosition(position);
    }
}
