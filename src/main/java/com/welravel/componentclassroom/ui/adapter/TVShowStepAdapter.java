/*
 * Binds paragraphs to rows of a vertical step list. Each row gets its name, an optional
 * description, a step marker placed by position and list size, and an icon and background colour
 * chosen by the study state. Rows are reset on each bind because their views are reused.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.widget.verticalstepview.StepIndicatorView;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;

/**
 * description:垂直步骤adapter
 */
public class TVShowStepAdapter extends CommonAdapter<ParagraphListBean> {

    /**
     * Read in a field initializer, which runs after super(...) returns, so mContext is already
     * set.
     */
    private final float cornersRadius  = mContext.getResources().getDimensionPixelSize(R.dimen.dp_8);
    /**
     * A scratch value overwritten on each bind; it only carries the chosen URL to the Glide call.
     */
    private String icon;

    public TVShowStepAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, ParagraphListBean item, int position) {
        if (item==null){
            return;
        }
        holder.setVisible(R.id.rl_rootview,true);

        holder.setText(R.id.tv_class_title,item.getName());
        // Hidden first so a reused row does not keep the lock; only state 0 shows it again.
        holder.setVisible(R.id.iv_lock,false);
        if (!TextUtils.isEmpty(item.getDescribe())){
            holder.setVisible(R.id.tv_class_dec,true);
            holder.setText(R.id.tv_class_dec,item.getDescribe());
        }else {
            holder.setVisible(R.id.tv_class_dec,false);
        }
        RelativeLayout rlRootView = (RelativeLayout) holder.getView(R.id.rl_rootview);
        StepIndicatorView stepView = holder.getView(R.id.step_view);
        stepView.setVisibility(View.VISIBLE);
        stepView.setPositionAndSize(position,mDatas.size());
        // State 0 uses the disabled icon and writes a grey colour back into the item itself, so
        // that colour stays on the bean for later binds. State 1 adds the download marker, and any
        // other value shows neither.
        if (item.getIsStudy()==0) {
            icon = item.getDisableIcon();
            item.setColour("#E6E6E6");
            holder.setVisible(R.id.iv_download_state,false);
            holder.setVisible(R.id.iv_lock,true);

        } else if (item.getIsStudy()==1) {
            icon = item.getIcon();
            holder.setVisible(R.id.iv_download_state,true);

        } else {
            icon = item.getIcon();
            holder.setVisible(R.id.iv_download_state,false);
        }

        // Radius 10 is in pixels for the icon, unlike the dp_8 dimension used for the row
        // background.
        RoundedCorners roundedCorners = new RoundedCorners(10);

        Glide.with(mContext).load(icon).apply(RequestOptions.bitmapTransform(roundedCorners)).into((ImageView) holder.getView(R.id.iv_class_icon));

        String colour = item.getColour();
        // Color.parseColor throws IllegalArgumentException on a malformed string; an empty colour
        // leaves the row's earlier background in place.
        if (!TextUtils.isEmpty(colour)){
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(colour));
            gd.setCornerRadius(cornersRadius);
            rlRootView.setBackground(gd);
            stepView.setCircleColor(Color.parseColor(colour));
        }
    }
}
