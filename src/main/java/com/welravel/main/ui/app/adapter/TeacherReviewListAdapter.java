/*
 * Renders teacher-review rows: each row shows a formatted time, a badge when the review is new, up
 * to three framed thumbnails laid out left, center and right, and a check-reviews button whose
 * taps go through BaseQuickAdapter's item-child click mechanism. The rows' data lives in the base
 * adapter's mData. setData replaces that list and addData appends to it, and each then rebinds
 * every row.
 */
package com.welravel.main.ui.app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welravel.component.imageloader.transformation.GlideRoundTransform;
import com.welravel.component.util.UiUtils;
import com.welravel.main.R;
import com.welravel.main.model.bean.TeacherReviewBean;
import com.welravel.main.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherReviewListAdapter extends BaseQuickAdapter<TeacherReviewBean, BaseViewHolder> {
    private Context mContext;
    private List<TeacherReviewBean> mDataList = new ArrayList<>();
    private View inflate;
    private ImageView iv_font;

    /**
     * Row layout main_item_teacher_view is handed to the base adapter. The context is kept for
     * building image views and Glide requests in addContentView.
     */
    public TeacherReviewListAdapter(@Nullable List<TeacherReviewBean> data, Context context) {
        super(R.layout.main_item_teacher_view, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherReviewBean item) {
        // ctime must be a string that Long.parseLong accepts. Anything else, null included, throws
        // NumberFormatException while the row is being bound.
        helper.setText(R.id.tv_timet, StringUtil.timer(Long.parseLong(item.getCtime())));
        // 老师评论状态
        boolean isNewComment = item.getNewComment() != 0;
        // Any nonzero newComment, such as 1 or 2, shows the status badge; only 0 hides it.
        if (isNewComment) {
            helper.getView(R.id.tv_checkstatus).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_checkstatus).setVisibility(View.GONE);
        }
        // 添加评论view
        List<String> listUrl = item.getCoverImageList();
        RelativeLayout relativeLayout = helper.getView(R.id.ll_addfont_view);
        // Rows are recycled, so old thumbnails are cleared first. Without this, a row would keep
        // images from the item it showed before.
        relativeLayout.removeAllViews();
        if (listUrl != null && !listUrl.isEmpty()) {
            // The index also serves as the slot type. Five URLs show only the first three, and two
            // URLs fill slots 0 and 1 (left and center) and leave the right slot empty.
            for (int i = 0; i < 3; i++) {
                if (i < listUrl.size()) {
                    addContentView(relativeLayout, i, listUrl.get(i));
                }
            }
        }
        //添加item点击事件
        helper.addOnClickListener(R.id.bt_checkreviews);
    }

    /**
     * @param layout 父view
     * @param type 类型  0 代表在左边  1代表中间请求  2代表在右边
     * @param url 内容url
     */
    private void addContentView(RelativeLayout layout, int type, String url) {
        // 外部背景参数
        RelativeLayout.LayoutParams relatlayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 图片内容的成员位置
        FrameLayout.LayoutParams layoutParams = null;
        // Every slot is a fixed 95 x 105 dp frame; only the margins and alignment rules differ by
        // type.
        relatlayoutParams.height = UiUtils.dp2px(105);
        relatlayoutParams.width = UiUtils.dp2px(95);
        if (type == 0) {
            relatlayoutParams.setMargins(UiUtils.dp2px(12), 0, 0, 0);
            relatlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (type == 1) {
            relatlayoutParams.setMargins(UiUtils.dp2px(18), 0, 0, 0);
            // The center slot is centered in the parent and carries an 18 dp left margin.
            relatlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        } else if (type == 2) {
            // The right slot aligns to the parent's right edge, inset 12 dp. A type other than 0,
            // 1 or 2 gets no rule and sits at the top-left.
            relatlayoutParams.setMargins(0, 0, UiUtils.dp2px(12), 0);
            relatlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            relatlayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        }
        // ----------------------内部view参数---------------------------
        FrameLayout layout2 = new FrameLayout(mContext);
        layout2.setBackgroundResource(R.mipmap.main_item_teacher_fontbg);
        // 添加外部背景
        layout.addView(layout2, relatlayoutParams);
        ImageView imageView = new ImageView(mContext);
        imageView.setAdjustViewBounds(true);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = UiUtils.dp2px(67);
        layoutParams.width = UiUtils.dp2px(67);
        layoutParams.gravity = Gravity.CENTER;
        // The 67 dp square image sits centered inside the 95 x 105 dp frame, so the frame
        // background shows around it. The Glide load below shows public_bg both while loading and
        // on failure.
        layout2.addView(imageView, layoutParams);
        // 添加图片内容
        Glide.with(mContext).load(url).transform(new GlideRoundTransform(6)).placeholder(R.mipmap.public_bg).error(R.mipmap.public_bg).into(imageView);
    }

    /**
     * Appends to the base adapter's mData and rebinds every row. list must be non-null, because
     * Collection.addAll throws NullPointerException on null.
     */
    public void addData(List<TeacherReviewBean> list) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces mData with the given list itself, or with a new empty list when null, then rebinds
     * all rows.
     */
    public void setData(List<TeacherReviewBean> list) {
        this.mData = list == null ? new ArrayList<TeacherReviewBean>() : list;
        notifyDataSetChanged();
    }
}
