/*
 * Binds chapter beans into one fixed item layout through CommonAdapter's convert callback, as a
 * simpler step list. Each bind picks an icon and card colour from isStudy, the download status and
 * whether the row is last. It also shows or hides the lock, state image and progress ring, then
 * loads the icon with Glide and paints the card and step circle in one colour. The shared icon
 * field and the setColour writes into the beans carry the branch results to that drawing code.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.baserecycleview.adapter.CommonAdapter;
import com.welravel.baserecycleview.base.ViewHolder;
import com.welravel.component.widget.CircleProgressBar;
import com.welravel.component.widget.verticalstepview.StepIndicatorView;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;

public class CourseStepMainAdapter extends CommonAdapter<ParagraphListBean> {

    /**
     * Icon URL set by the status branches of each bind and read by the Glide load at the end of
     * that bind.
     */
    private String icon;
    /**
     * Field initialisers run after the super constructor returns, so this reads mContext as
     * CommonAdapter's constructor left it.
     */
    private final float cornersRadius = mContext.getResources().getDimensionPixelSize(R.dimen.dp_8);

    public CourseStepMainAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, ParagraphListBean listBean, int position) {

        if (listBean == null) {
            return;
        }

        holder.setVisible(R.id.rl_rootview, true);
        holder.setText(R.id.tv_class_title, listBean.getName());
        if (!TextUtils.isEmpty(listBean.getDescribe())) {
            holder.setVisible(R.id.tv_class_dec, true);
            holder.setText(R.id.tv_class_dec, listBean.getDescribe());
        } else {
            holder.setVisible(R.id.tv_class_dec, false);
        }

        RelativeLayout rootView = holder.getView(R.id.rl_rootview);
        CircleProgressBar mProgress = holder.getView(R.id.download_progress);
        StepIndicatorView mStepView = holder.getView(R.id.step_view);
        // Passes the row's index and mDatas' size to the step indicator.
        mStepView.setPositionAndSize(position, mDatas.size());
        // Hidden first because holders are recycled. Only isStudy 0 with a finished download shows
        // it again.
        holder.setVisible(R.id.iv_lock, false);
        int progress = listBean.getProgress();

        if (listBean.getIsStudy() == 0) {
            icon = listBean.getDisableIcon();
            // The grey written into the bean is read back below as the card and step colour, which
            // marks the row as not open.
            listBean.setColour("#E6E6E6");
            holder.setVisible(R.id.iv_download_state, false);
            if (progress > 0 && !listBean.isDownloadSuccess()) {
                holder.setVisible(R.id.download_progress, true);
                mProgress.setProgress(progress);
            } else {
                holder.setVisible(R.id.download_progress, false);
                if (listBean.isDownloadSuccess()) {
                    holder.setVisible(R.id.iv_lock, true);
                }
            }
        }
        if (listBean.getIsStudy() == 2) {
            if (!listBean.isDownloadSuccess()) {
                downloadState(holder, listBean, position, mProgress, progress);
            } else {
                holder.setVisible(R.id.download_progress, false);
                icon = listBean.getIcon();
            }
        }

        // isStudy 1 rows other than the last use the download handling. The last row (position
        // size - 1) hides the state image and ring, and goes grey only if its download has not
        // finished. With 4 items, position 3 takes the second branch.
        if (listBean.getIsStudy() == 1 && position < getDatas().size() - 1) {
            if (!listBean.isDownloadSuccess()) {
                holder.setVisible(R.id.iv_download_state, false);
                downloadState(holder, listBean, position, mProgress, progress);
            } else {
                holder.setVisible(R.id.download_progress, false);
                holder.setVisible(R.id.iv_download_state, true);
                icon = listBean.getIcon();
            }

        } else if (listBean.getIsStudy() == 1 && position == getDatas().size() - 1) {
            holder.setVisible(R.id.iv_download_state, false);
            holder.setVisible(R.id.download_progress, false);
            if (!listBean.isDownloadSuccess()) {
                icon = listBean.getDisableIcon();
                listBean.setColour("#E6E6E6");
            } else {
                icon = listBean.getIcon();
            }
        }

        //图标圆角设置
        RoundedCorners roundedCorners = new RoundedCorners(10);
        Glide.with(mContext).load(icon).apply(RequestOptions.bitmapTransform(roundedCorners)).into((ImageView) holder.getView(R.id.iv_class_icon));

        //背景圆角设置
        String colour = listBean.getColour();
        // Color.parseColor throws on an empty string, so an empty colour leaves the background and
        // step circle as the recycled row had them. The step circle always takes the card colour
        // here.
        if (!TextUtils.isEmpty(colour)) {
            GradientDrawable rootBg = new GradientDrawable();
            rootBg.setColor(Color.parseColor(colour));
            rootBg.setCornerRadius(cornersRadius);
            rootView.setBackground(rootBg);
            mStepView.setCircleColor(Color.parseColor(colour));
        }

    }

    /**
     * Greys a row whose download has not finished. The ring shows only when position and progress
     * are both above 0, so the first row never shows it; otherwise the ring is hidden.
     */
    private void downloadState(ViewHolder holder, ParagraphListBean listBean, int position, CircleProgressBar mProgress, int progress) {
        //未完成
        icon = listBean.getDisableIcon();
        listBean.setColour("#E6E6E6");

        if (position > 0 && progress > 0) {
            holder.setVisible(R.id.download_progress, true);
            mProgress.setProgress(progress);
        } else {
            holder.setVisible(R.id.download_progress, false);
        }
    }

}
