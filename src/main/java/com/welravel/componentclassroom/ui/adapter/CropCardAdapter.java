/*
 * Binds sticker card items held by BaseSourceAdapter and drives their download from taps. Local
 * cards load a thumbnail resource and can be used at once. Remote cards show a thumbnail
 * (paperType 1) or a swatch built from their colour, plus a download-state badge. A tap on a
 * remote card in state 0 or 3 sets it to 2 and starts a zip download through NetRequest; the
 * callback sets 1 on success or 3 on failure and refreshes. A tap on a local or state-1 card goes
 * to the item click listener.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.module.compose.CropCardPaper;
import com.welravel.componentclassroom.module.compose.CropColor;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.util.NetRequest;

import java.util.List;

/**
 * 贴纸资源列表adapter
 */
public class CropCardAdapter extends BaseSourceAdapter<CropCardPaper> {

    public CropCardAdapter(Context context, List<CropCardPaper> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(@NonNull CropSourceItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CropCardPaper cropCardPaper = mData.get(position);
        // Stores the bound position on the root view as a tag.
        holder.rootView.setTag(position);

        if (cropCardPaper.mFromType == CropDataType.LOCAL) {
            Glide.with(mCtx)
                    .asBitmap()
                    .load(cropCardPaper.thumbnailResId)
                    .into(holder.sourceThumIv);

        } else {
            if (cropCardPaper.paperType == 1) {
                Glide.with(holder.itemView.getContext())
                        .load(cropCardPaper.thumbnailUri)
                        .apply(mDefaultOptions)
                        .into(holder.sourceThumIv);
            } else {
                // A card whose first colour is white uses the room_white_card_mark_bg drawable,
                // and any other colour is turned into a drawable by CropColor. This needs color
                // with at least one entry.
                if (cropCardPaper.color.colors[0] == Color.WHITE) {
                    Drawable drawable = mCtx.getDrawable(R.drawable.room_white_card_mark_bg);
                    Glide.with(holder.itemView.getContext())
                            .load(drawable)
                            .apply(mDefaultOptions)
                            .into(holder.sourceThumIv);
                } else {
                    Glide.with(holder.itemView.getContext())
                            .load(CropColor.getDrawableFromColor(cropCardPaper.color))
                            .apply(mDefaultOptions)
                            .into(holder.sourceThumIv);
                }

            }
        }

        // The new badge shows only on remote cards with a non-zero newFlag.
        if (cropCardPaper.newFlag == 0 || cropCardPaper.mFromType == CropDataType.LOCAL) {
            holder.ivIsNewState.setVisibility(View.GONE);
        } else {
            holder.ivIsNewState.setVisibility(View.VISIBLE);
        }

        if (cropCardPaper.mFromType == CropDataType.LOCAL) { //本地
            holder.pavDownloading.setVisibility(View.INVISIBLE);
            holder.ivDownloadState.setVisibility(View.INVISIBLE);
        } else {
            int downloadState = cropCardPaper.downloadState;
            holder.ivDownloadState.setVisibility(View.VISIBLE);
            // The spinner is stopped and hidden first because holders are recycled. Only state 2
            // restarts it.
            holder.pavDownloading.stop();
            holder.pavDownloading.setVisibility(View.GONE);

            // 0 未下载，1 下载成功，2 下载中，3 下载失败
            switch (downloadState) {
                case 0:
                    holder.ivDownloadState.setImageResource(R.mipmap.room_icon_resource_download);
                    break;
                case 1:
                    holder.ivDownloadState.setVisibility(View.GONE);
                    break;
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

        // The handler uses the position of this bind and reads mData at that index when tapped.
        holder.rootView.setOnClickListener(v -> itemClick(holder, position));
    }

    /**
     * 点击
     */
    @Override
    void itemClick(CropSourceItemHolder holder, int position) {
        super.itemClick(holder, position);
        CropCardPaper cropCardPaper = mData.get(position);


        if (cropCardPaper.mFromType == CropDataType.LOCAL) { //本地
            completedSourceCliclk(holder, position, cropCardPaper);
        } else {
            int downloadState = cropCardPaper.downloadState;
            switch (downloadState) {
                case 0:
                case 3:
                    // State 2 is set before the download call, so the redraw shows the spinner and
                    // a second tap falls into case 2.
                    cropCardPaper.downloadState = 2; // 文件下载状态
                    //下载zip包
                    downloadZip("CardPaper", cropCardPaper, position);

                    notifyDataSetChanged();
                    break;
                case 2:
                    break;
                case 1:
                    //已下载成功，响应点击事件
                    completedSourceCliclk(holder, position, cropCardPaper);
                    break;
            }
        }
    }

    /**
     * 资源可用时响应点击
     */
    @Override
    void completedSourceCliclk(CropSourceItemHolder holder, int position, CropCardPaper cropCardPaper) {
        // Calls modifyData with the position before the listener, which then receives this
        // adapter, the holder, the position and the card.
        super.completedSourceCliclk(holder, position, cropCardPaper);
        modifyData(position);

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, holder, position, cropCardPaper);
        }
    }

    /**
     * 下载zip包
     */
    @Override
    protected void downloadZip(String type, CropCardPaper cropCardPaper, int position) {

        // The callback writes into the captured card object, so the result lands on that card. The
        // row refresh uses the position captured at tap time.
        NetRequest.getInstance().downloadZip(mCtx, type, cropCardPaper.sourceUrl, new NetRequest.DownloadCallback() {
            @Override
            public void downloadSuccess(String localZipPath, List<String> unZipFilePaths) {
                //设置下载成功的 文件本地路径到bean中
                cropCardPaper.localZipPath = localZipPath;
                // Both the zip path and bigImgName receive the zip's local path.
                cropCardPaper.bigImgName = localZipPath;
                cropCardPaper.downloadState = 1; //更新下载状态
                notifyItemChanged(position);
            }

            @Override
            public void downloadFailed(int errCode, String errorMsg) {
                // State 3 makes the next bind show the redownload icon and lets the next tap
                // retry.
                cropCardPaper.downloadState = 3; // 文件下载状态

                notifyDataSetChanged();
            }
        });
    }

}
