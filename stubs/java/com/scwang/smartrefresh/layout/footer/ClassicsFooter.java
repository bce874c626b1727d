/*
 * Stand-in for SmartRefreshLayout's ClassicsFooter: a footer line of text.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class ClassicsFooter extends InternalAbstract implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, null, 0);
        TextView title = new TextView(context);
        title.setText("上拉加载更多");
        addView(title);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }
}
