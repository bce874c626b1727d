/*
 * Binds a list of crop colors into the shared source-item layout, and a tap selects the color at
 * once. Binding picks the thumbnail source, sets the new badge and hides the download icon, since
 * colors are never downloaded. A tap goes from itemClick to completedSourceCliclk, which calls
 * modifyData for the position and then informs the registered listener.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.welravel.componentclassroom.module.compose.CropColor;
import com.welravel.componentclassroom.module.compose.CropDataType;

import java.util.List;

public class CropColorAdapter extends BaseSourceAdapter<CropColor> {
    public CropColorAdapter(Context ctx, List<CropColor> dataList) {
        super(ctx, dataList);
    }

    /**
     * Context.getDrawable(int) needs API level 21, and this annotation silences lint's NewApi
     * check for that call.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull CropSourceItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CropColor cropColor = mData.get(position);
        // Only local transparent colors use a drawable resource; every other color gets a drawable
        // built from its color value by CropColor.getDrawableFromColor.
        if (cropColor.isTransparent && cropColor.mFromType == CropDataType.LOCAL) {
            holder.sourceThumIv.setImageDrawable(mCtx.getDrawable(cropColor.thumbnailResId));
        } else {
            holder.sourceThumIv.setImageDrawable(CropColor.getDrawableFromColor(cropColor));
        }
        holder.rootView.setTag(position);
        // The new badge shows only for non-local items whose newFlag is nonzero; local items never
        // show it.
        if (cropColor.newFlag != 0 && cropColor.mFromType != CropDataType.LOCAL) {
            holder.ivIsNewState.setVisibility(View.VISIBLE);
        } else {
            holder.ivIsNewState.setVisibility(View.GONE);
        }
        holder.ivDownloadState.setVisibility(View.INVISIBLE);
        // The lambda captures the position at bind time and passes it with the holder to
        // itemClick.
        holder.rootView.setOnClickListener(view -> {
            itemClick(holder, position);
        });
    }

    @Override
    void itemClick(CropSourceItemHolder holder, int position) {
        super.itemClick(holder, position);
        final CropColor cropColor = mData.get(position);
        completedSourceCliclk(holder, position, cropColor);
    }

    @Override
    void completedSourceCliclk(CropSourceItemHolder holder, int position, CropColor sourceData) {
        super.completedSourceCliclk(holder, position, sourceData);
        modifyData(position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, holder, position, sourceData);
        }
    }
    
}
