/*
 * Callbacks an indicator forwards to its navigator: page scroll and selection events, attach and
 * detach, and a data-change refresh.
 */
package com.welravel.componentclassroom.widget;

public interface IPagerNavigator {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
