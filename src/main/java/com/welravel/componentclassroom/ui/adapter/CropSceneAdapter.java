/*
 * Binds crop scenes with a download-then-select flow: a local scene is selected at once, while a
 * remote scene must be fetched as a zip into the "Scene" folder first. downloadState, with values
 * 0 to 3, decides the icons in onBindViewHolder and the action in itemClick. The download callback
 * updates the same CropScene object and requests a rebind so the row shows the new state.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.util.NetRequest;
import com.welravel.componentclassroom.widget.CropScene;

import java.util.List;

public class CropSceneAdapter extends BaseSourceAdapter<CropScene> {
    public CropSceneAdapter(Context ctx, List<CropScene> dataList) {
        super(ctx, dataList);
    }

    @Override
    public void onBindViewHolder(@NonNull CropSourceItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CropScene cropScene = mData.get(position);
        holder.rootView.setTag(position);
        // Position 0 and any other local scene take the same path and load a bitmap from resId;
        // remote scenes load thumbnailUri with the default options.
        if (position == 0 && cropScene.mFromType == CropDataType.LOCAL) {
            Glide.with(mCtx)
                    .asBitmap()
                    .load(cropScene.resId)
                    .into(holder.sourceThumIv);
        } else if (cropScene.mFromType == CropDataType.LOCAL) {
            Glide.with(mCtx)
                    .asBitmap()
                    .load(cropScene.resId)
                    .into(holder.sourceThumIv);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(cropScene.thumbnailUri)
                    .apply(mDefaultOptions)
                    .into(holder.sourceThumIv);
        }
        if (cropScene.newFlag != 0 && cropScene.mFromType != CropDataType.LOCAL) {
            holder.ivIsNewState.setVisibility(View.VISIBLE);
        } else {
            holder.ivIsNewState.setVisibility(View.GONE);
        }
        // Local scenes need no download, so both download views are hidden.
        if (cropScene.mFromType == CropDataType.LOCAL) {
            holder.pavDownloading.setVisibility(View.INVISIBLE);
            holder.ivDownloadState.setVisibility(View.INVISIBLE);
        } else {
            // The icon is shown and the spinner stopped and hidden before the switch because
            // recycled holders keep the previous item's views; a value outside 0 to 3 leaves the
            // icon with its last image.
            int downloadState = cropScene.downloadState;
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
        // The base handling runs first; then a local scene is selected, and a remote one is
        // selected, downloaded or ignored by its state.
        super.itemClick(holder, position);
        CropScene cropScene = mData.get(position);
        if (cropScene.mFromType == CropDataType.LOCAL) {
            completedSourceCliclk(holder, position, cropScene);
        } else {
            int downloadState = cropScene.downloadState;
            switch (downloadState) {
                case 0:
                case 3:
                    //下载中
                    cropScene.downloadState = 2;
                    // The state is already 2 when the request starts, so taps during the download
                    // fall into case 2 and are ignored; the full refresh makes the spinner appear.
                    downloadZip("Scene", cropScene, position);
                    notifyDataSetChanged();
                    break;
                // Only a downloaded remote scene reaches selection.
                case 1:
                    completedSourceCliclk(holder, position, cropScene);
                    break;
                case 2:
                    break;
            }
        }
    }

    @Override
    void completedSourceCliclk(CropSourceItemHolder holder, int position, CropScene sourceData) {
        // The base completion runs, then modifyData for the position, then the listener if one is
        // set.
        super.completedSourceCliclk(holder, position, sourceData);
        modifyData(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, holder, position, sourceData);
        }
    }

    @Override
    protected void downloadZip(String directoryName, CropScene sourceData, int position) {
        final CropScene item = sourceData;
        // The callback updates the captured scene object rather than looking it up by position.
        NetRequest.getInstance().downloadZip(mCtx, directoryName, sourceData.sourceUrl, new NetRequest.DownloadCallback() {
            @Override
            public void downloadSuccess(String localZipPath, List<String> frameNames) {
                item.localZipPath = localZipPath;
                // Both localZipPath and bigImgName receive the downloaded path, and state 1 makes
                // the next tap select the scene; only the row at the position captured at request
                // time is redrawn.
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
