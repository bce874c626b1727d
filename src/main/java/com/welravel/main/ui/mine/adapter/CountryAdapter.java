/*
 * Binds country entries into RecyclerView rows showing each entry's area and area code, and
 * supplies sticky section headers grouped by each entry's category. The sticky-header adapter asks
 * getHeaderId for every position; positions whose category yields the same id share one header,
 * which onCreateHeaderViewHolder inflates and onBindHeaderViewHolder labels with that position's
 * category. A row tap hands the bound entry to the optional OnItemClick callback.
 */
package com.welravel.main.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welravel.baserecycleview.stickyheader.StickyRecyclerHeadersAdapter;
import com.welravel.main.R;
import com.welravel.main.model.bean.CountryBean;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Backing list held by reference; a null list shows as zero rows in getItemCount.
     */
    private List<CountryBean.PayloadBean.ListBean> mList;
    private OnItemClick mOnItemClick;

    public CountryAdapter(Context context, List<CountryBean.PayloadBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }


    /**
     * Returns this so the callback can be chained onto construction, for example new
     * CountryAdapter(ctx, list).setOnItemClick(cb).
     */
    public CountryAdapter setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
        return this;
    }

    @Override
    public long getHeaderId(int position) {
        // A position equal to the list size is clamped to the last index, so with 5 items position
        // 5 reads item 4 instead of going out of range.
        int index = mList.size()==position?position-1:position;
        String title = mList.get(index).getCategory();
        // The id comes from the category text, so every row of one category maps to the same
        // header id and thus the same header.
        return Math.abs(title.hashCode());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.main_head_country, parent, false);
        return new StickyViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickyViewHolder headerViewHolder = (StickyViewHolder) holder;
        // Unlike getHeaderId, the position is used without clamping.
        headerViewHolder.mHeadTitle.setText(mList.get(position).getCategory());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.main_item_country, parent, false);
        return new CountryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CountryViewHolder viewHolder = (CountryViewHolder) holder;
        viewHolder.mArea.setText(mList.get(position).getArea());
        viewHolder.mAreaCode.setText(mList.get(position).getAreaCode());
        // The callback field is read at click time, so a callback set after binding still receives
        // taps; the entry comes from the position captured at this bind.
        viewHolder.itemView.setOnClickListener(v -> {
            if (null != mOnItemClick) {
                mOnItemClick.onItemClick(mList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private static class CountryViewHolder extends RecyclerView.ViewHolder {
        private TextView mArea, mAreaCode;

        private CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            mArea = itemView.findViewById(R.id.tv_country);
            mAreaCode = itemView.findViewById(R.id.tv_sms_code);
        }
    }

    private static class StickyViewHolder extends RecyclerView.ViewHolder {
        private TextView mHeadTitle;

        StickyViewHolder(@NonNull View itemView) {
            super(itemView);
            mHeadTitle = itemView.findViewById(R.id.tv_country_head);
        }
    }


    public interface OnItemClick {
        void onItemClick(CountryBean.PayloadBean.ListBean bean);
    }


}
