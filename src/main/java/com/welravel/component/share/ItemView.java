/*
 * Base view for one entry in the share panel. The constructor stores the ShareInfo first, then
 * inflates the item layout and hands the icon and label views to the subclass. It also sends
 * clicks on the container to the subclass handler, so every concrete item only supplies those
 * three hooks. The coin marker appears only when data is present and its hashGoin flag is true.
 */
package com.welravel.component.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravel.component.R;

/**
 * 分享面板中的单个分享项视图
 */
public abstract class ItemView extends LinearLayout {

    public int mType = -1;

    public ShareInfo mData;

    private LinearLayout ll_container;

    private ImageView iv_icon;

    private ImageView iv_coin;

    private TextView tv_content;

    public ItemView(Context context, ShareInfo info) {
        super(context);
        // Must be assigned before init(), because init() reads mData for the coin marker.
        mData = info;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children to this view and returns
        // the root, so ll_container refers to this same LinearLayout.
        ll_container = (LinearLayout) View.inflate(getContext(), R.layout.shareboard_layout_item_view, this);
        iv_icon = ll_container.findViewById(R.id.iv_icon);
        iv_coin = ll_container.findViewById(R.id.iv_coin);
        tv_content = ll_container.findViewById(R.id.tv_content);
        if (mData!=null&&mData.hashGoin) {
            iv_coin.setVisibility(View.VISIBLE);
        }
        // These hooks run from the superclass constructor, so a subclass cannot rely on its own
        // fields being initialised inside them.
        setIcon(iv_icon);
        setContent(tv_content);
        // The lambda reads the field when clicked, so a later change to mData reaches the handler.
        ll_container.setOnClickListener(v -> onViewClicked(ll_container, mData));
    }

    public abstract void setIcon(ImageView iv_icon);

    public abstract void setContent(TextView tv_content);

    public abstract void onViewClicked(View view, ShareInfo data);

}
