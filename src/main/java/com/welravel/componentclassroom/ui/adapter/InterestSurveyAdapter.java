/*
 * Lists interest-survey items, each with a bracketed title, a rounded image and a like mark.
 * Tapping an item toggles it in and out of a selection list held by the adapter. Taps change the
 * list and the mark directly without a rebind, and getLikeWhatData hands that same list to
 * callers.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.util.CoursePlayerUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.LikeWhatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣调查列表Item  adapter
 */
public class InterestSurveyAdapter extends CommonAdapter<LikeWhatBean> {
    private Context mContext;
    /**
     * Holds the selected items, matched by List.contains and therefore by LikeWhatBean's equals;
     * it outlives rebinds and sets the like mark on each bind.
     */
    private final List<LikeWhatBean> mList;

    public InterestSurveyAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.mContext = context;
        mList = new ArrayList<>();
    }

    @Override
    protected void convert(final ViewHolder holder, final LikeWhatBean item, int position) {
        if (item == null) {
            return;
        }
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            // A title that already has both 《 and 》 is shown as it is; any other title is wrapped,
            // so "Art" becomes "《Art》". A null or empty title skips setting the text.
            if (title.contains("《") && title.contains("》")) {
                holder.setText(R.id.tv_course_name, title);
            } else {
                holder.setText(R.id.tv_course_name, "《" + title + "》");
            }
        }

        // Glide's RoundedCorners takes a radius in pixels, here 10.
        RoundedCorners roundedCorners = new RoundedCorners(10);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        // The image location is the player path prefix joined directly to the item's image string.
        Glide.with(mContext).load(CoursePlayerUtil.getPath() + item.getImage()).apply(options).into((ImageView) holder.getView(R.id.iv_icon));
        // The mark is restored from the selection on each bind, since holders are reused.
        holder.setVisibleOrInvisible(R.id.iv_like, mList.contains(item));
        holder.getConvertView().setOnClickListener(view -> {
            if (mList != null && mList.contains(item)) {
                holder.setVisibleOrInvisible(R.id.iv_like, false);
                mList.remove(item);
            } else {
                holder.setVisibleOrInvisible(R.id.iv_like, true);
                mList.add(item);
            }
        });
    }

    /**
     * Returns the adapter's own list, so later taps still change what a caller holds.
     */
    public List<LikeWhatBean> getLikeWhatData() {
        return mList;
    }
}
