/*
 * Callback contract for a pager indicator: it receives the pager's scroll, selection and
 * scroll-state events, plus the position data it draws against.
 */
package com.welravel.componentclassroom.ui.adapter;

import com.welravel.componentclassroom.module.compose.PositionData;

import java.util.List;

/**
 * 指示器接口
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Supplies one PositionData per title for the indicator's layout.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
