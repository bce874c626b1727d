/*
 * Creates five star TextViews once in the constructor. setStar colours them, treating the first
 * five children as the stars.
 */
package com.welravel.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The lesson's stars: five, the first star count of them lit.
 */
public class RatingBarView extends LinearLayout {

    private static final int MAX_STAR = 5;
    private int mStar;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < MAX_STAR; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            addView(star);
        }
        // Starts with no star lit.
        setStar(0);
    }

    public void setStar(int star) {
        // Clamped to 0–5. setStar(3) lights children 0 to 2, and 7 lights all five.
        mStar = Math.max(0, Math.min(MAX_STAR, star));
        for (int i = 0; i < MAX_STAR; i++) {
            ((TextView) getChildAt(i)).setTextColor(Color.parseColor(i < mStar ? "#FFB400" : "#E6E6E6"));
        }
    }
}
