/*
 * Lists learner entries as cards whose sizes scale with the screen width, and in one mode adds a
 * contact footer. The constructor's isHasTeacher value, kept in type, decides both the footer and
 * which margin and height ratio the cards use. setUpdateBottomUI must be called for the footer to
 * appear. Each card binds a rounded background image, a title that shows only when the name is
 * non-empty, and a child click on its start button.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welravel.component.imageloader.GlideImageLoader;
import com.welravel.component.util.MMKVUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.LearnersBean;
import com.yalantis.ucrop.util.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LearnersAdapter extends BaseQuickAdapter<LearnersBean, BaseViewHolder> {
    /**
     * A value of 1 selects the footer and the dp_22 margin with a 195/335 ratio; any other value
     * uses dp_37 with 168/305.
     */
    private int type = 0;

    public LearnersAdapter(int layoutResId, @Nullable List<LearnersBean> data, int isHasTeacher) {
        super(layoutResId, data);
        type = isHasTeacher;
    }

    /**
     * 处理底部UI
     */
    public void setUpdateBottomUI() {
        if (type == 1) {
            // Inflating against the RecyclerView with attachToRoot false gives the footer proper
            // layout params without attaching it; addFooterView then adds it to the adapter.
            View footerView = LayoutInflater.from(mContext).inflate(R.layout.room_item_class_footer, getRecyclerView(), false);
            if (footerView != null) {
                this.addFooterView(footerView);
                TextView tvPhone = footerView.findViewById(R.id.room_footer_phone_content);
                TextView tvGmail = footerView.findViewById(R.id.room_footer_gmail_content);
                // Contact values come from MMKV storage; if a stored value is empty, a fixed
                // default is appended after the label instead.
                String reportPhone = MMKVUtil.getInstance().getString("reportPhone");
                String reportEmail = MMKVUtil.getInstance().getString("reportEmail");
                if (tvPhone != null) {
                    tvPhone.setText(mContext.getResources().getString(R.string.public_report_home_phone)
                            + (TextUtils.isEmpty(reportPhone) ? "400 000 0000" : reportPhone));
                }

                if (tvGmail != null) {
                    tvGmail.setText(mContext.getResources().getString(R.string.public_report_home_gmail)
                            + (TextUtils.isEmpty(reportEmail) ? "support@company.example" : reportEmail));
                }
            }
            // Redraws the list so the new footer shows.
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LearnersBean item) {
        int mScreenWidth = ScreenUtils.getScreenWidth(mContext);
        ImageView ivTopLeft = helper.getView(R.id.iv_top_left);
        ImageView ivTopRight = helper.getView(R.id.iv_top_right);
        ImageView ivBottomLeft = helper.getView(R.id.iv_bottom_left);
        ImageView ivBottomRight = helper.getView(R.id.iv_bottom_right);
        FrameLayout.LayoutParams lpTopLeft = (FrameLayout.LayoutParams) ivTopLeft.getLayoutParams();
        FrameLayout.LayoutParams lpTopRight = (FrameLayout.LayoutParams) ivTopRight.getLayoutParams();
        FrameLayout.LayoutParams lpBottomLeft = (FrameLayout.LayoutParams) ivBottomLeft.getLayoutParams();
        FrameLayout.LayoutParams lpBottomRight = (FrameLayout.LayoutParams) ivBottomRight.getLayoutParams();

        // Corner images get 28/375 of the screen width; for example, 1080 px gives 1080*28 =
        // 30240, and 30240/375 = 80 px after integer division.
        int caluWidth = mScreenWidth * 28 / 375;
        lpTopLeft.width = caluWidth;
        lpTopRight.width = caluWidth;
        lpBottomLeft.width = caluWidth;
        lpBottomRight.width = caluWidth;
        ivTopLeft.setLayoutParams(lpTopLeft);
        ivTopRight.setLayoutParams(lpTopRight);
        ivBottomLeft.setLayoutParams(lpBottomLeft);
        ivBottomRight.setLayoutParams(lpBottomRight);

        RelativeLayout rlLearnBg = helper.getView(R.id.rl_learns_bg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlLearnBg.getLayoutParams();
        if (type == 1) {
            float margin = mContext.getResources().getDimension(R.dimen.dp_22);
            // The cast applies to the width minus both margins before the integer scaling; with a
            // 1080 px screen and a 66 px margin, (1080-132)*195/335 = 184860/335 = 551 px.
            layoutParams.height = (int) (mScreenWidth - margin * 2) * 195 / 335;
        } else {
            float margin = mContext.getResources().getDimension(R.dimen.dp_37);
            // Same rule with 168/305; with a 1080 px screen and a 111 px margin, 858*168/305 =
            // 144144/305 = 472 px.
            layoutParams.height = (int) (mScreenWidth - margin * 2) * 168 / 305;
        }

        rlLearnBg.setLayoutParams(layoutParams);
        // Registers the start button for the adapter's child-click callback, separate from the
        // whole-item click.
        helper.addOnClickListener(R.id.iv_learns_start);
        //加载背景图
        GlideImageLoader.loadRoundCornerImage(item.getImage(), 10, (ImageView) helper.getView(R.id.iv_learns_bg));

        // The title shows only for a non-empty name; otherwise it is hidden, so a reused holder
        // shows no old title.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.getView(R.id.tv_title_learn).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title_learn, TextUtils.isEmpty(item.getName()) ? "导学" : item.getName());
        } else {
            helper.getView(R.id.tv_title_learn).setVisibility(View.GONE);
        }
    }
}
