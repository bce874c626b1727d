/*
 * Lists points-mall products in a RecyclerView through a single item delegate. Each row shows the
 * name, a shortened subtitle, the price, a redemption count and a rounded banner. Tapping a row
 * opens the product URL through the web router.
 */
package com.welravel.main.ui.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welravel.baserecycleview.adapter.MultiItemTypeAdapter;
import com.welravel.baserecycleview.base.ItemViewDelegate;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.model.bean.SimpleProductListBean;
import com.welravel.main.R;
import com.welravel.modulehybird.webview.Router;

import java.util.List;

public class PointsMallAdapter extends MultiItemTypeAdapter<SimpleProductListBean> {
    public PointsMallAdapter(Context context, List<SimpleProductListBean> data) {
        super(context, data);
        addItemViewDelegate(new ConvertPrizeDelegate());
    }

    /**
     * Corner radius in pixels for the banner. This initializer runs after super(context, data)
     * returns, so mContext is already set when it is read.
     */
    private final int imageCorners = mContext.getResources().getDimensionPixelSize(R.dimen.dp_8);

    private class ConvertPrizeDelegate implements ItemViewDelegate<SimpleProductListBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.main_item_shop_view;
        }

        @Override
        public boolean isForViewType(SimpleProductListBean item, int position) {
            // Matches every item, so all rows use main_item_shop_view.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, SimpleProductListBean bean, int position) {
            holder.setText(R.id.tv_shop_title, bean.getName());
            String subTitle = bean.getSub_title();
            if (!TextUtils.isEmpty(subTitle)) {
                // Subtitles longer than 20 characters keep the first 20 plus "...", e.g. 25
                // characters show as 23. An empty subtitle clears the text.
                if (subTitle.length() > 20) {
                    holder.setText(R.id.tv_shop_dec, subTitle.substring(0,20) + "...");
                } else {
                    holder.setText(R.id.tv_shop_dec, subTitle);
                }
            } else {
                holder.setText(R.id.tv_shop_dec, "");
            }
            // Appending "" turns the price into text for display.
            holder.setText(R.id.tv_shop_money, bean.getPrice() + "");
            holder.setText(R.id.tv_prize_state, "已兑换" + (bean.getView() + bean.getSales()));
            Glide.with(mContext).load(bean.getBanner()).placeholder(R.mipmap.public_icon_banner)
                    .error(R.mipmap.public_icon_banner)
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(imageCorners)))
                    .into((ImageView) holder.getView(R.id.iv_prize));
            // The listener is replaced on every bind, so a recycled row always opens the URL of
            // the item it currently shows.
            holder.getConvertView().setOnClickListener(v-> {
                Router.getInstance().handleWebUrl(mContext, bean.getUrl());
            });
        }
    }
}
