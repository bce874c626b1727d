/*
 * Binds finished-work entries into BaseQuickAdapter rows, showing each entry's creation time and
 * two Glide images, and forwards taps on the row's container view to an optional callback. The
 * task image is cut with rounding 3 and the cover image with rounding 6, and both show public_bg
 * while loading and on error. The callback is set after construction through
 * setItemOnClickInterface.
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
import com.welravel.component.util.DateUtil;
import com.welravel.main.R;
import com.welravel.main.model.bean.MineFinishWorksBean;

import java.util.List;

public class MineFinishedWorksListAdapter extends BaseQuickAdapter<MineFinishWorksBean.ContentBean, BaseViewHolder> {


    private Context mContext;
    private ItemOnClick itemOnClick;

    public MineFinishedWorksListAdapter(@Nullable List<MineFinishWorksBean.ContentBean> data, Context context, int layoutResId) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineFinishWorksBean.ContentBean item) {
        // A null item leaves the recycled row's views as they were from any earlier bind.
        if (item != null) {

          // The ctime string is converted for display through DateUtil.timeStrToDate.
          helper.setText(R.id.tv_timer, DateUtil.timeStrToDate(item.getCtime()));

            // The listener is attached to the ll_done container rather than the whole item view,
            // and the callback field is read at click time.
            helper.getView(R.id.ll_done).setOnClickListener(view -> {
                if (itemOnClick != null) {
                    itemOnClick.onItemClick(item);
                }
            });
            ImageView imageView = (ImageView) helper.getView(R.id.mupage_done_content);
            Glide.with(mContext)
                    .load(item.getTaskImage())
                    .placeholder(R.mipmap.public_bg)//加载中
                    .transform(new GlideRoundTransform(3))
                    .error(R.mipmap.public_bg)//加载失败
                    .into(imageView);

            ImageView image2View = (ImageView) helper.getView(R.id.mupage_done_heard);
            Glide.with(mContext)
                    .load(item.getCoverImage())
                    .transform(new GlideRoundTransform(6))
                    .placeholder(R.mipmap.public_bg)//加载中
                    .error(R.mipmap.public_bg)//加载失败
                    .into(image2View);

        }

    }

    public interface ItemOnClick {
        void onItemClick(MineFinishWorksBean.ContentBean contentBean);
    }

    /**
     * May be called after the list is shown, since each click reads the field when it happens.
     */
    public void setItemOnClickInterface(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }
}
