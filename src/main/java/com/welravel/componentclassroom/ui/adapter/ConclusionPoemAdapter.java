/*
 * Treats each string as an image URL and loads it with 6-pixel-radius rounded corners into a
 * room_conclusion_poem_item row.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welravel.component.imageloader.GlideImageLoader;
import com.welravel.componentclassroom.R;

import java.util.List;

public class ConclusionPoemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ConclusionPoemAdapter(@Nullable List<String> data) {
        super(R.layout.room_conclusion_poem_item, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        GlideImageLoader.loadRoundCornerImage(item,6, (ImageView) helper.getView(R.id.iv_conclusion_poem));
    }
}
