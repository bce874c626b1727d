/*
 * Binds crop walls with a download-then-select flow: a local wall is selected at once, while a
 * remote wall must be fetched as a zip into the "Wall" folder first. downloadState, with values 0
 * to 3, decides the icons in onBindViewHolder and the action in itemClick. The download callback
 * updates the same CropWall object and requests a rebind so the row shows the new state.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.util.NetRequest;
import com.welravel.componentclassroom.widget.CropWall;

import java.util.List;

public class CropWallAdapter extends BaseSourceAdapter<CropWall> {
    public CropWallAdapter(Context ctx, List<CropWall> dataList) {
        super(ctx, dataList);
    }

    @Override
    public void onBindViewHolder(@NonNull CropSourceItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CropWall cropWall = mData.get(position);
        holder.rootView.setTag(position);
        // Transparent local walls and other local walls both load a bitmap from thumbnailResId;
        // remote walls load thumbnailUri with the default options.
        if (cropWall.isTransparent && cropWall.mFromType == CropDataType.LOCAL) {
            Glide.with(mCtx)
                    .asBitmap()
                    .load(cropWall.thumbnailResId)
                    .into(holder.sourceThumIv);
        } else if (cropWall.mFromType == CropDataType.LOCAL) {
            Glide.with(mCtx)
                    .asBitmap()
                    .load(cropWall.thumbnailResId)
                    .into(holder.sourceThumIv);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(cropWall.thumbnailUri)
                    .apply(mDefaultOptions)
                    .into(holder.sourceThumIv);
        }
        if (cropWall.newFlag != 0 && cropWall.mFromType != CropDataType.LOCAL) {
            holder.ivIsNewState.setVisibility(View.VISIBLE);
        } else {
            holder.ivIsNewState.setVisibility(View.GONE);
        }
        // Local walls need no download, so both download views are hidden.
        if (cropWall.mFromType == CropDataType.LOCAL) {
            holder.pavDownloading.setVisibility(View.INVISIBLE);
            holder.ivDownloadState.setVisibility(View.INVISIBLE);
        } else {
            // The icon is shown and the spinner stopped and hidden before the switch because
            // recycled holders keep the previous item's views; a value outside 0 to 3 leaves the
            // icon with its last image.
            int downloadState = cropWall.downloadState;
            holder.ivDownloadState.setVisibility(View.VISIBLE);
            holder.pavDownloading.stop();
            holder.pavDownloading.setVisibility(View.GONE);
            switch (downloadState) {
                case 0:
                    holder.ivDownloadState.setImageResource(R.mipmap.room_icon_resource_download);
                    break;
                case 1:
                    holder.ivDownloadState.setVisibility(View.GONE);
                    break;
                // State 2 means a download is running, so only the spinner shows.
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
        // The base handling runs first; then a local wall is selected, and a remote one is
        // selected, downloaded or ignored by its state.
        super.itemClick(holder, position);
        final CropWall cropWall = mData.get(position);
        if (cropWall.mFromType == CropDataType.LOCAL) {
            completedSourceCliclk(holder, position, cropWall);
        } else {
            int downloadState = cropWall.downloadState;
            switch (downloadState) {
                case 0:
                case 3:
                    // Setting state 2 before the request makes further taps fall into case 2 until
                    // the callback changes it; the full refresh shows the spinner.
                    cropWall.downloadState = 2;
                    downloadZip("Wall", cropWall, position);
                    notifyDataSetChanged();
                    break;
                case 1:
                    completedSourceCliclk(holder, position, cropWall);
                    break;
                case 2:
                    break;
            }
        }
    }

    @Override
    void completedSourceCliclk(CropSourceItemHolder holder, int position, CropWall sourceData) {
        // The base completion runs, then modifyData for the position, then the listener if one is
        // set.
        super.completedSourceCliclk(holder, position, sourceData);
        modifyData(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, holder, position, sourceData);
        }
    }

    @Override
    protected void downloadZip(String directoryName, CropWall sourceData, int position) {
        final CropWall item = sourceData;
        // The callback updates the captured wall object rather than looking it up by position.
        NetRequest.getInstance().downloadZip(mCtx, directoryName, sourceData.sourceUrl, new NetRequest.DownloadCallback() {
            @Override
            public void downloadSuccess(String localZipPath, List<String> frameNames) {
                // Both localZipPath and bigImgName receive the downloaded path, and state 1 makes
                // the next tap select the wall; only the row at the position captured at request
                // time is redrawn.
                item.localZipPath = localZipPath;
                item.bigImgName = localZipPath;
                item.downloadState = 1;
                notifyItemChanged(position);
            }

            @Override
            public void downloadFailed(int code, String desc) {
                // State 3 draws the redownload icon, and itemClick treats it like 0, so the next
                // tap retries.
                item.downloadState = 3;
                notifyDataSetChanged();
            }
        });
    }
}
