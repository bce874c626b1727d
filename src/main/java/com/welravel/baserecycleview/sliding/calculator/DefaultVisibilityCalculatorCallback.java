package com.welravel.baserecycleview.sliding.calculator;

import android.view.View;

import com.welravel.baserecycleview.sliding.items.RecyclerItem;

/**
 * What the calculator does when the active row changes: tells the rows themselves.
 */
public class DefaultVisibilityCalculatorCallback {

    public void activateNewCurrentItem(RecyclerItem item, View view, int position) {
        item.setActive(view, position);
    }

    public void deactivateCurrentItem(RecyclerItem item, View view, int position) {
        item.deactivate(view, position);
    }
}
