/*
 * Keeps the attached indicators and the last selected page. Each selection goes to all indicators
 * at once. When smooth, a 150 ms value animator then replays the move from the old page to the new
 * one as page-scroll events, so their line slides across.
 */
package com.welravel.componentclassroom.util;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.welravel.componentclassroom.widget.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives tab indicators without a ViewPager: selecting a page tells the indicators, and moves
 * their line from the old page to the new one (smoothly or at once).
 */
public class FragmentContainerHelper {
    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mLastSelectedIndex;
    private ValueAnimator mScrollAnimator;

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        // A selection made mid-animation cancels the old run, so it stops sending positions for
        // the previous move.
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        int from = mLastSelectedIndex;
        mLastSelectedIndex = selectedIndex;
        for (MagicIndicator indicator : mMagicIndicators) {
            indicator.onPageSelected(selectedIndex);
        }
        // Nothing is animated when jumping or when the same page is selected again.
        if (!smooth || from == selectedIndex) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        mScrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mScrollAnimator.setDuration(150);
        mScrollAnimator.addUpdateListener(animation -> {
            float position = (float) animation.getAnimatedValue();
            // Splits the animated value into page and offset: 2.4 on the way from 1 to 3 gives
            // page 2, offset 0.4.
            int index = (int) position;
            for (MagicIndicator indicator : mMagicIndicators) {
                indicator.onPageScrolled(index, position - index, 0);
            }
        });
        mScrollAnimator.start();
    }
}
