/*
 * Stand-in for SmartRefreshLayout's ClassicsFooter (not served here): a footer line of text, and
 * its text for the end of the list.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class ClassicsFooter extends InternalAbstract implements RefreshFooter {
    public static String REFRESH_FOOTER_NOTHING = "";

    private final TextView mTitle;

    public ClassicsFooter(Context context) {
        super(context, null, 0);
        mTitle = new TextView(context);
        mTitle.setText("上拉加载更多");
        addView(mTitle);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    /** Says that the list has no more to load, or again that it has. */
    public boolean setNoMoreData(boolean noMoreData) {
        mTitle.setText(noMoreData ? REFRESH_FOOTER_NOTHING : "上拉加载更多");
        return true;
    }
}
