/*
 * Shrinks each ViewPager page's height by its distance from the centered slot: full height at the
 * center, falling linearly to 0.85 one content width away, and 0.85 beyond that. The page's parent
 * is cast straight to ViewPager.
 */
package com.welravel.component.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 横向缩放：居中的页面为原始高度，两侧的页面按距离中心的比例缩小到 0.85
 */
public class BannerScaleTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View view, float position) {
        ViewPager viewPager = (ViewPager) view.getParent();
        int scrollX = viewPager.getScrollX();
        int paddingLeft = viewPager.getPaddingLeft();
        int paddingRight = viewPager.getPaddingRight();
        int width = viewPager.getMeasuredWidth() - paddingLeft - paddingRight;
        float v = (viewPager.getMeasuredWidth() - view.getWidth()) / 2.0f;
        int left = view.getLeft();
        // Example: a pager 1080 wide with 100 padding on each side and 880-wide pages gives width
        // 880 and v 100. A left minus scrollX of 540 then gives r 0.5 and scaleY 0.85 + 0.15 × 0.5
        // = 0.925.
        float r = (left - scrollX - v) / width; // 计算r的范围>0自右向左，[-1-1]
        float scale = 0.85f;
        if (r < -1) {
            view.setScaleY(scale);
        } else if (r <= 1) { // [-1, 1]
            // 缩放比例
            view.setScaleY(scale + (1 - scale) * (1 - Math.abs(r)));
        } else {
            // 缩放比例
            view.setScaleY(scale);
        }
    }
}
