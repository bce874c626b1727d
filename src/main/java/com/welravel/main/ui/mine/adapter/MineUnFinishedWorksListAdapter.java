/*
 * Binds not-yet-uploaded work entries into BaseQuickAdapter rows and forwards taps on each row's
 * container to an optional callback. Every bound item gets its cover image loaded with rounding 6.
 * The content image loads with rounding 3 only for learned entries, and otherwise shows the
 * default background. Both loads use public_bg as placeholder and error image, and the callback is
 * set after construction.
 */
package com.welravel.main.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welravel.component.imageloader.transformation.GlideRoundTransform;
import com.welravel.main.R;
import com.welravel.main.model.bean.MineUnFinishWorksBean;

import java.util.ArrayList;
import java.util.List;

public class MineUnFinishedWorksListAdapter extends BaseQuickAdapter<MineUnFinishWorksBean.NotuploadBean, BaseViewHolder> {

    private int mType;
    private Context mContext;
    private List<MineUnFinishWorksBean.NotuploadBean> mDataLists = new ArrayList<>();
    private ItemOnClick itemOnClick;

    public MineUnFinishedWorksListAdapter(@Nullable List<MineUnFinishWorksBean.NotuploadBean> data, Context context, int layoutResId, int type) {
        super(layoutResId, data);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineUnFinishWorksBean.NotuploadBean item) {
        if (item != null) {
            // Only the ll_nodone container takes clicks, and the callback field is read at click
            // time.
            helper.getView(R.id.ll_nodone).setOnClickListener(view -> {
                if (itemOnClick != null) {
                    itemOnClick.onItemClick(item);
                }
            });

            ImageView imageviews = (ImageView) helper.getView(R.id.mupage_done_heard);
            Glide.with(mContext)
                    .load(item.getCoverImage())
                    .transform(new GlideRoundTransform(6))
                    .placeholder(R.mipmap.public_bg)//加载中
                    .error(R.mipmap.public_bg)//加载失败
                    .into(imageviews);
            // The content image loads only when learned is exactly 1; any other value resets that
            // view to the layout's public_bg in this bind.
            ImageView imageView = (ImageView) helper.getView(R.id.mupage_done_content);
            if (item.getLearned() == 1) {
                Glide.with(mContext)
                        .load(item.getImage())
                        .transform(new GlideRoundTransform(3))
                        .placeholder(R.mipmap.public_bg)//加载中
                        .error(R.mipmap.public_bg)//加载失败
                        .into(imageView);
            } else {
                // Clearing first cancels any Glide request still running for this recycled view,
                // so an image from an earlier item cannot land on it after the background is set.
                Glide.with(mContext).clear(imageView);
                imageView.setImageResource(R.mipmap.public_bg);
            }
        }
    }

    public interface ItemOnClick {
        void onItemClick(MineUnFinishWorksBean.NotuploadBean contentBean);
    }

    /**
     * Setting the callback after binding still takes effect, since each click reads it when it
     * happens.
     */
    public void setItemOnClickInterface(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }
}
