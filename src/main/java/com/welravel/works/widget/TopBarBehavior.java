/*
 * Fades a top bar in as the view with id ll_content moves down, and hides the bar once that view's
 * top rises above the bar's bottom. CoordinatorLayout calls onDependentViewChanged whenever the
 * dependency moves. One alpha value then drives both the bar's white background and its three
 * child views.
 */
package com.welravel.works.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.welravel.works.R;

public class TopBarBehavior extends CoordinatorLayout.Behavior<View> {

    private int mToolbarHeight = 0;
    public TopBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency.getId() == R.id.ll_content;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        float headerTopY = dependency.getTop();
        int childBottom = child.getBottom();
        // The fade distance is fixed on the first call where the child's bottom is nonzero, at
        // twice that bottom. For example, a bottom of 150 gives 300, so a dependency y of 150
        // yields alphaF 0.5 and a background alpha of 127.
        if (mToolbarHeight == 0) {
            mToolbarHeight = child.getBottom() * 2;
        }
        float y = dependency.getY();
        float alphaF = y / mToolbarHeight;
        // The cap at 1 keeps the color alpha within 255.
        alphaF = alphaF >= 1 ? 1 : alphaF;
        float alpha =  255 *alphaF;
        if (headerTopY >= childBottom) {
            child.setVisibility(View.VISIBLE);
        } else {
            child.setVisibility(View.GONE);
        }
        child.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        ImageView iv_back = child.findViewById(R.id.iv_back);
        TextView tv_title = child.findViewById(R.id.tv_title);
        ImageView iv_share = child.findViewById(R.id.iv_share);
        // View.setAlpha 取值范围为 0~1
        iv_back.setAlpha(alphaF);
        tv_title.setAlpha(alphaF);
        iv_share.setAlpha(alphaF);
        return true;
    }

}
