/*
 * Binds one coin history entry per row: its description, signed amount and time. The sign and the
 * thumbnail depend only on the type fixed at construction.
 */
package com.welravel.main.ui.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.imageloader.GlideImageLoader;
import com.welravel.component.util.UiUtils;
import com.welravel.main.R;
import com.welravel.main.model.bean.AccountBean;

/**
 * 功能描述：明细
 **/
public class BearCoinDetallAdapter extends CommonAdapter<AccountBean> {
    /**
     * 0 marks income rows; any other value is treated as spending.
     */
    private int mType;
    public BearCoinDetallAdapter(Context context, int type, int layoutId) {
        super(context, layoutId);
        mType = type;
    }

    @Override
    protected void convert(ViewHolder holder, AccountBean bean, int position) {
        if (bean == null) {
            // A null entry leaves the recycled row showing whatever it held before.
            return;
        }
        holder.setText(R.id.tv_title, bean.getDesc());
        if (mType == 0) {
            // An amount of 30 shows as "+30" for income and "-30" otherwise; the amount's own sign
            // is not checked.
            holder.setText(R.id.tv_bear_bi_num, "+" + bean.getAmount());
            holder.setVisible(R.id.iv_icon, false);
        } else {
            holder.setText(R.id.tv_bear_bi_num, "-" + bean.getAmount());
            holder.setVisible(R.id.iv_icon, true);
        }
        holder.setText(R.id.tv_time, bean.getUpdateDate());
        if (mType == 0) {
            holder.setVisible(R.id.iv_icon, false);
        } else {
            holder.setVisible(R.id.iv_icon, true);
            // Spending rows load the entry's link as a thumbnail with 4dp rounded corners, using a
            // placeholder image.
            GlideImageLoader.loadRoundCornerImage(bean.getLink(), UiUtils.dp2px(4.0F), (ImageView) holder.getView(R.id.iv_icon),R.mipmap.shop_coin_detail_item_placeholder);
        }

    }
}
