/*
 * Shows student work images in a row at a fixed height with scaled width. The width keeps each
 * image's aspect ratio, and Glide loads each image center-cropped with rounded corners. The image
 * view is registered as a child click target so the hosting adapter can react to taps.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welravel.component.util.Dimensions;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.ConclusionDetailBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CoueseConclusWorksAdapter extends BaseQuickAdapter<ConclusionDetailBean.StudentCourseTaskListBean, BaseViewHolder> {
    /**
     * Corner radius of 8 dp, converted to pixels once per adapter.
     */
    private final int imageCorners = Dimensions.dip2px(8);
    public CoueseConclusWorksAdapter(@Nullable List<ConclusionDetailBean.StudentCourseTaskListBean> data) {
        super(R.layout.room_conclusion_nine_item,data);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, ConclusionDetailBean.StudentCourseTaskListBean item) {
        // Width and height arrive as strings and must parse as integers, and the height must not
        // be zero, or parsing or the division below throws.
        int width = Integer.valueOf(item.getTaskImageWidth());
        int heigt = Integer.valueOf(item.getTaskImageHeight());
        // Every image is fitted to 604 px tall. Example: an 800 by 1200 image gives 800 * 604 /
        // 1200 = 402 px wide after integer division.
        int newHeight = 604;
        int newWidth = width*newHeight/heigt;
        Glide.with(mContext)
                .load(item.getTaskImageBox())
                .override(newWidth,newHeight)
                .transform(new MultiTransformation(new CenterCrop(),new RoundedCorners(imageCorners)))
                .into((ImageView) helper.getView(R.id.room_works_img));

        // Clicks on the image go to the adapter's item child click listener rather than to the row
        // as a whole.
        helper.addOnClickListener(R.id.room_works_img);
    }


}
