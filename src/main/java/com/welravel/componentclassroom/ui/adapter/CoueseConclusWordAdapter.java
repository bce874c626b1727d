/*
 * Lays out image tiles three per row, sizing each one from the screen width, and loads each string
 * as a rounded-corner image URL.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welravel.component.imageloader.GlideImageLoader;
import com.welravel.componentclassroom.R;
import com.yalantis.ucrop.util.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CoueseConclusWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CoueseConclusWordAdapter(@Nullable List<String> data) {
        super(R.layout.room_conclusion_five_item, data);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        LinearLayout ly_layout = helper.getView(R.id.room_conclusion_word_root);
        //左右边距 15 间距 18
        int imgWidth = (int) (ScreenUtils.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.dp_15) * 2 - mContext.getResources().getDimension(R.dimen.dp_18) * 3) / 3;
        // Height keeps a 95:111 width-to-height ratio, so 276 px wide gives 30636 / 95 = 322 px
        // tall after integer division.
        int height = imgWidth * 111 / 95;
        // The cast needs the row to sit in a GridLayoutManager, which is how
        // CourseConclusionApapter hosts this adapter.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) ly_layout.getLayoutParams();
        lp.width = imgWidth;
        lp.height = height;
        ly_layout.setLayoutParams(lp);
        GlideImageLoader.loadRoundCornerImage(item,5, (ImageView) helper.getView(R.id.room_conclusion_word_img));
    }
}
