package com.welravel.baserecycleview.sliding.items;

import android.view.View;

/**
 * A list row that becomes active when it is the most visible one on screen.
 */
public interface RecyclerItem {

    /** How much of the row's view shows, 0 to 100. */
    int getVisibilityPercents(View itemView);

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
