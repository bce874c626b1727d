/*
 * Binds crop frames and runs a per-item download state: a local frame is selected at once, while a
 * remote frame must be fetched as a zip before a tap selects it. The integer downloadState steers
 * both the icons drawn in onBindViewHolder and the branch taken in itemClick: 0 and 3 start
 * downloadZip, 2 ignores taps, 1 selects. The downloadZip callback writes its result into the same
 * CropFrame object and sets the state to 1 or 3, then asks for a rebind so the icon follows.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.module.compose.CropFrame;
import com.welravel.componentclassroom.util.NetRequest;

import java.util.List;

public class CropFrameAdapter extends BaseSourceAdapter<CropFrame> {
    public CropFrameAdapter(Context ctx, List<CropFrame> dataList) {
        super(ctx, dataList);
    }

    @Override
    public void onBindViewHolder(@NonNull CropSourceItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CropFrame cropFrame = mData.get(position);
        holder.rootView.setTag(position);
        // Local frames load a bitmap from the thumbnail resource id; remote frames load
        // thumbnailUri with the base class's default request options.
        if (cropFrame.isTransparent && cropFrame.mFromType == CropDataType.LOCAL) {
            Glide.with(mCtx)
                    .asBitmap()
                    .load(cropFrame.thumbnailRedId)
                    .into(holder.sourceThumIv);
        } else if (cropFrame.mFromType == CropDataType.LOCAL) {
            Glide.with(mCtx)
                    .asBitmap()
                    .load(cropFrame.thumbnailRedId)
                    .into(holder.sourceThumIv);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(cropFrame.thumbnailUri)
                    .apply(mDefaultOptions)
                    .into(holder.sourceThumIv);
        }
        if (cropFrame.newFlag != 0 && cropFrame.mFromType != CropDataType.LOCAL) {
            holder.ivIsNewState.setVisibility(View.VISIBLE);
        } else {
            holder.ivIsNewState.setVisibility(View.GONE);
        }
        // Local frames need no download, so both download views are hidden.
        if (cropFrame.mFromType == CropDataType.LOCAL) {
            holder.pavDownloading.setVisibility(View.INVISIBLE);
            holder.ivDownloadState.setVisibility(View.INVISIBLE);
        } else {
            // The icon is made visible and the spinner is stopped and hidden first because holders
            // are recycled and may carry the last item's views; each case then changes only what
            // differs. A value outside 0 to 3 leaves the icon visible with whatever image it last
            // had.
            int downloadState = cropFrame.downloadState;
            holder.ivDownloadState.setVisibility(View.VISIBLE);
            holder.pavDownloading.stop();
            holder.pavDownloading.setVisibility(View.GONE);
            switch (downloadState) {
                case 0:
                    holder.ivDownloadState.setImageResource(R.mipmap.room_icon_resource_download);
                    break;
                case 1:
                    // State 1 is set on download success and shows no download view.
                    holder.ivDownloadState.setVisibility(View.GONE);
                    break;
                // State 2 is set when a download starts; the spinner runs until a later rebind
                // sees a different state.
                case 2:
                    holder.ivDownloadState.setVisibility(View.GONE);
                    holder.pavDownloading.setVisibility(View.VISIBLE);
                    holder.pavDownloading.start();
                    break;
                case 3:
                    holder.ivDownloadState.setImageResource(R.mipmap.room_icon_resource_redownload);
                    break;
            }
        }
        holder.rootView.setOnClickListener(view -> {
            itemClick(holder, position);
        });
    }

    @Override
    void itemClick(CropSourceItemHolder holder, int position) {
        final CropFrame cropFrame = mData.get(position);
        if (cropFrame.mFromType == CropDataType.LOCAL) {
            completedSourceCliclk(holder, position, cropFrame);
        } else {
            int downloadState = cropFrame.downloadState;
            // Setting state 2 before downloadZip makes a second tap during the download fall into
            // case 2 and do nothing; notifyDataSetChanged rebinds so the spinner appears. State 3,
            // set on failure, retries the same way as 0.
            switch (downloadState) {
                case 0:
                case 3:
                    cropFrame.downloadState = 2;
                    downloadZip("Frame", cropFrame, position);
                    notifyDataSetChanged();
                    break;
                case 1:
                    completedSourceCliclk(holder, position, cropFrame);
                    break;
                case 2:
                    break;
            }
        }
    }

    @Override
    void completedSourceCliclk(CropSourceItemHolder holder, int position, CropFrame sourceData) {
        // modifyData runs for the position before the listener hears of the selection.
        modifyData(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, holder, position, sourceData);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public void setData(List<CropFrame> frames){
        // Replaces the contents of the adapter's own list in place instead of swapping the
        // reference, then redraws every row.
        mData.clear();
        mData.addAll(frames);
        notifyDataSetChanged();
    }

    @Override
    protected void downloadZip(String directoryName, CropFrame sourceData, int position) {
        final CropFrame item = sourceData;
        // The zip is fetched into a folder named by directoryName; the callback changes the
        // captured item object, not whatever is at the index in mData.
        NetRequest.getInstance().downloadZip(mCtx, directoryName, sourceData.sourceUrl, new NetRequest.DownloadCallback() {
            @Override
            public void downloadSuccess(String localZipPath, List<String> frameNames) {
                // The zip path and extracted frame names are stored before state becomes 1, so a
                // tap after the rebind finds the frame ready; only the row at the position
                // captured when the download began is redrawn.
                item.localZipPath = localZipPath;
                item.setFrameNamesForFile(frameNames);
                item.downloadState = 1;
                notifyItemChanged(position);
            }

            @Override
            public void downloadFailed(int code, String desc) {
                // Failure sets state 3, which draws the redownload icon and lets the next tap
                // start the download again.
                item.downloadState = 3;
                notifyDataSetChanged();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(CropFrameAdapter adapter, View view, CropSourceItemHolder viewHolder, int position, CropFrame cropFrame);
    }
}
