/*
 * Shows a list of BaseCropData items as tiles and highlights the item whose checked flag is set.
 * The adapter keeps its own copy of the items. Binding reads each item's checked flag: a checked
 * tile is scaled up and raised, and it shows the dimmer icon when mNeedDimmer is on; an unchecked
 * tile is reset. modifyData moves the single selection and posts a refresh to the UI thread. The
 * click and download hooks have empty bodies in this class.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.welravel.component.util.ThreadUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.BaseCropData;
import com.welravel.componentclassroom.widget.AnimFrameLayout;
import com.welravel.componentclassroom.widget.PathAnimatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * T is bounded by BaseCropData so that binding and modifyData can read and write each item's
 * public checked flag.
 */
public class BaseSourceAdapter<T extends BaseCropData> extends RecyclerView.Adapter<BaseSourceAdapter.CropSourceItemHolder> {
    /**
     * The constructor and setData copy entries into this list, while getData hands out the list
     * itself, so edits made through it skip the notify calls.
     */
    protected List<T> mData = new ArrayList<>();
    protected Context mCtx;
    protected OnItemClickListener mOnItemClickListener;
    protected RequestOptions mDefaultOptions;
    /**
     * Only consulted for checked items, where it decides whether the dimmer icon appears.
     */
    protected boolean mNeedDimmer = true;
    /**
     * The list passed in is copied, so later changes to it do not reach the adapter; a null list
     * makes addAll throw NullPointerException.
     */
    public BaseSourceAdapter(Context context, List<T> list){
        mData.clear();
        mData.addAll(list);
        this.mCtx = context;
        mDefaultOptions = new RequestOptions();
        // The same drawable is used while an image loads and when it fails.
        mDefaultOptions.placeholder(R.drawable.room_source_thumbnail_place)
                .error(R.drawable.room_source_thumbnail_place);
    }

    @NonNull
    @Override
    public CropSourceItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder casts the root of this layout to AnimFrameLayout, so the layout must keep
        // that view as its root.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_item_wall_color_check, parent, false);
        return new CropSourceItemHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull CropSourceItemHolder holder, int position) {
        if(mData.get(position).checked){
            holder.rootView.startScale();
            // View.setElevation exists only from API 21, hence the version check here and in the
            // unchecked branch.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                holder.rootView.setElevation(5);
            }
            // settingIv is hidden in every branch; only dimmerIv changes visibility.
            if(mNeedDimmer){
                holder.settingIv.setVisibility(View.GONE);
                holder.dimmerIv.setVisibility(View.VISIBLE);
            }else{
                holder.settingIv.setVisibility(View.GONE);
                holder.dimmerIv.setVisibility(View.GONE);

            }
        }else{
            // Scale is set back to 1 explicitly so that a recycled holder last bound to a checked
            // item does not keep its enlarged look.
            holder.rootView.stopScale();
            holder.rootView.setScaleY(1);
            holder.rootView.setScaleX(1);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                holder.rootView.setElevation(0);
            }
            holder.settingIv.setVisibility(View.GONE);
            holder.dimmerIv.setVisibility(View.GONE);

        }
    }
    /**
     * 完成资源的点击事件
     * @param holder
     * @param position
     */
    void completedSourceCliclk(CropSourceItemHolder holder,int position,T bean){

    }
    void itemClick(CropSourceItemHolder holder,int position){

    }
    /**
     * Makes position the only checked item: with three items and position 1 the flags become
     * false, true, false, and an out-of-range value such as -1 clears all of them. The refresh
     * goes through ThreadUtils.runOnUiThread, so callers may be off the UI thread. One refresh is
     * posted per loop pass, and an empty list posts none.
     */
    protected void modifyData(int position){
        for(int i=0;i<mData.size();i++){
            if(position==i){
                mData.get(i).checked = true;
            }else{
                mData.get(i).checked = false;
            }
            ThreadUtils.runOnUiThread(()->{
                notifyDataSetChanged();
            });
        }
    }
    protected void downloadZip(String zipUrl,T item,int position){
    }
    @Override
    public int getItemCount() {
        return mData.size();
    }
    /**
     * Replaces the contents with a copy of data and redraws every row.
     */
    public void setData(List<T> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
    public List<T> getData(){
        return mData;
    }
    public static class CropSourceItemHolder extends RecyclerView.ViewHolder{
        public ImageView sourceThumIv;
        public AnimFrameLayout rootView;
        public ImageView dimmerIv;
        public ImageView settingIv;

        public PathAnimatorView pavDownloading;
        public ImageView ivDownloadState;
        public ImageView ivIsNewState;
        public CropSourceItemHolder(@NonNull View itemView) {
            super(itemView);
            // The cast throws ClassCastException if the item root is not an AnimFrameLayout.
            rootView = (AnimFrameLayout)itemView;
            sourceThumIv = itemView.findViewById(R.id.item_wall_color_iv);
            ivIsNewState = itemView.findViewById(R.id.item_resource_state_new);
            ivDownloadState = itemView.findViewById(R.id.item_resource_download_state);
            pavDownloading = itemView.findViewById(R.id.item_resource_download_state_downloading);
            dimmerIv = itemView.findViewById(R.id.item_wall_dimmer_iv);
            settingIv = itemView.findViewById(R.id.item_wall_setting_iv);
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    public void setNeedDimmer(boolean need){
        this.mNeedDimmer = need;
    }
    public interface OnItemClickListener<T extends BaseCropData> {
        void onItemClick(BaseSourceAdapter adapter,BaseSourceAdapter.CropSourceItemHolder holder, int position, T bean);
    }
}
