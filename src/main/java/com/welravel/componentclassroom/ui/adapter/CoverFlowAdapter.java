/*
 * Shows one image per string in dataList, each loaded by Glide from that path or URL into the
 * banner layout's image view. A tap reports the row's position through clickCb when one is set.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welravel.componentclassroom.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

//轮播图adapter
public class CoverFlowAdapter extends RecyclerView.Adapter<CoverFlowAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is used as given, so later changes to it need a notify call before they
     * show.
     */
    private List<String> dataList;
    private onItemClick clickCb;

    public CoverFlowAdapter(Context context, List<String> imagePath) {
        mContext = context;
        dataList = imagePath;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.room_class_item_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(mContext)
                .load(dataList.get(position))
                .into(holder.conver);

        // The position is captured at bind time, so the callback gets the index the row had when
        // it was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (clickCb != null) {
                clickCb.clickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    interface onItemClick {
        void clickItem(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView conver;

        public ViewHolder(View view) {
            super(view);
            conver = view.findViewById(R.id.img);
        }


    }

}
