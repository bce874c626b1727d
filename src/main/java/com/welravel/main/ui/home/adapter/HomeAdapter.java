/*
 * Binds home-page product entries into list rows and supplies a footer with complaint contact
 * details. It plugs into RecycleViewBaseAdapter by overriding its layout-id and holder-factory
 * methods. The base class supplies mList and mContext. dataRead reads the product at the given
 * position and fills an ItemViewHolder, while the footer holder fills its own text once, when it
 * is created. An item-click listener can be stored through setOnItemClick.
 */
package com.welravel.main.ui.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.component.adapter.RecycleViewBaseAdapter;
import com.welravel.component.model.bean.HomeBean;
import com.welravel.component.util.MMKVUtil;
import com.welravel.main.R;

import java.util.List;

/**
 * 首页内容适配类
 */
public class HomeAdapter extends RecycleViewBaseAdapter<HomeBean.ProductsBean> {

    public HomeAdapter(Context context, List<HomeBean.ProductsBean> datas) {
        super(context, datas);
    }

    /**
     * Row layout whose views ItemViewHolder looks up by id; the ids in the two must stay in sync.
     */
    @Override
    protected int getViewResource() {
        return R.layout.main_item_home;
    }

    /**
     * Footer layout, which must contain the phone and email text views that FooterViewHolder looks
     * up.
     */
    @Override
    protected int getFooterViewResource() {
        return R.layout.main_footer_home;
    }

    /**
     * Wraps the inflated footer view in a FooterViewHolder.
     */
    @Override
    protected RecyclerView.ViewHolder getRecycleViewFooterHolder(View inflate) {
        return new FooterViewHolder(inflate);
    }

    /**
     * Wraps the inflated row view in an ItemViewHolder; dataRead later casts back to that type.
     */
    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View inflate) {
        return new ItemViewHolder(inflate);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        // Reads from the base adapter's mList, so position must be a valid index into it.
        HomeBean.ProductsBean productsBean = mList.get(position);
        // The cast throws ClassCastException if this is given a footer holder.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        if (productsBean.isSystemCourse()) {
            viewHolder.tv_number_periods.setVisibility(View.GONE);
        } else {
            viewHolder.tv_number_periods.setVisibility(View.VISIBLE);
        }

        // 标签
        viewHolder.tv_class_type.setText(productsBean.getBlock());

        // 期数
        String number_period = productsBean.getPeriod();
        // TextUtils.isEmpty treats null and "" alike, so a missing period hides the period text.
        // This check runs after the system-course check and decides the final visibility.
        if (TextUtils.isEmpty(number_period)) {
            viewHolder.tv_number_periods.setVisibility(View.GONE);
        } else {
            viewHolder.tv_number_periods.setVisibility(View.VISIBLE);
            viewHolder.tv_number_periods.setText(number_period);
        }

        // 名称
        viewHolder.tv_class_type_title.setText(productsBean.getTitle());
        // 描述
        viewHolder.tv_class_type_desc.setText(productsBean.getDesc());
        // 折扣
        viewHolder.tv_discount_tip.setText(productsBean.getLabel());
        // 原价
        viewHolder.tv_expire.setText(productsBean.getOriginal());
        // 抢单中
        String isSoldOut = productsBean.getSales();
        // A non-empty sales string is shown. Null or empty sets the view to GONE, so it takes no
        // space in the row.
        if (TextUtils.isEmpty(isSoldOut)) {
            viewHolder.tv_sold_out.setVisibility(View.GONE);
        } else {
            viewHolder.tv_sold_out.setVisibility(View.VISIBLE);
            viewHolder.tv_sold_out.setText(productsBean.getSales());
        }

        // 标签
        viewHolder.tv_section.setText(productsBean.getSection());
        // 价格
        if (!TextUtils.isEmpty(productsBean.getIsClose())) {
            // A non-empty isClose string is shown in place of the price. Both branches use the
            // same red color resource.
            viewHolder.tv_price.setText(productsBean.getIsClose());
            viewHolder.tv_price.setTextColor(mContext.getResources().getColor(R.color.public_c_ff3225));
        } else {
            viewHolder.tv_price.setText(productsBean.getPrice());
            viewHolder.tv_price.setTextColor(mContext.getResources().getColor(R.color.public_c_ff3225));
        }

        // 原价添加删除线
        viewHolder.tv_expire.getPaint().setFlags(viewHolder.tv_expire.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Stores the listener in mOnItemClick, replacing any earlier one.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(HomeBean.ProductsBean productsBean);
    }

    private OnItemClick mOnItemClick;

    /**
     * Static holder that caches the row's text views, so dataRead does not repeat findViewById on
     * every bind.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class_type;
        private TextView tv_number_periods;
        private TextView tv_class_type_title;
        private TextView tv_class_type_desc;
        private TextView tv_discount_tip;
        private TextView tv_expire;
        private TextView tv_sold_out;
        private TextView tv_section;
        private TextView tv_price;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class_type = itemView.findViewById(R.id.tv_class_type);
            tv_number_periods = itemView.findViewById(R.id.tv_number_periods);
            tv_class_type_title = itemView.findViewById(R.id.tv_class_type_title);
            tv_class_type_desc = itemView.findViewById(R.id.tv_class_type_desc);
            tv_discount_tip = itemView.findViewById(R.id.tv_discount_tip);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_section = itemView.findViewById(R.id.tv_section);
            tv_expire = itemView.findViewById(R.id.tv_expire);
            tv_sold_out = itemView.findViewById(R.id.tv_sold_out);
        }
    }

    /**
     * Non-static so that it can read the outer adapter's mContext for string resources.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView main_complaints_phone;
        private TextView main_complaints_email;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            main_complaints_phone = itemView.findViewById(R.id.home_footer_phone_content);
            main_complaints_email = itemView.findViewById(R.id.home_footer_email_content);
            // The contact values come from MMKV and are read once, when the holder is built. A
            // later change appears only in footers created after it.
            String phone = MMKVUtil.getInstance().getString("reportPhone");
            String email = MMKVUtil.getInstance().getString("reportEmail");
            // A null or empty stored value falls back to the fixed default, which is appended
            // after the localized label.
            main_complaints_phone.setText(mContext.getResources().getString(R.string.public_report_home_phone) + (TextUtils.isEmpty(phone) ? "400 555 0100" : phone));
            main_complaints_email.setText(mContext.getResources().getString(R.string.public_report_home_gmail) + (TextUtils.isEmpty(email) ? "contact@mail.example" : email));
        }
    }
}
