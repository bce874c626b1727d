/*
 * Shows a course's chapters as a vertical step list, followed by an optional divider row and a
 * footer with the report phone and email. getItemCount and getItemViewType work out the row layout
 * from mData. Chapters take positions 0 to size-1, a divider sits at position size only when some
 * bean has a non-zero group, and the footer is always last. onBindViewHolder sets each chapter's
 * icon, card colour, step circle colour, progress ring and go-in button from its isStudy value,
 * chapterType and download status. The shared icon field and the setColour calls on the beans
 * carry the result of the status branches to the drawing code that follows them.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.widget.CircleProgressBar;
import com.welravel.component.widget.verticalstepview.StepIndicatorView;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;

import java.util.List;

public class CourseDetailStepAdapter extends RecyclerView.Adapter {

    private static final int CHAPTER = 1;
    private static final int DIVIDER = 2;
    private static final int BOTTOM = 3;

    /**
     * Chapter beans supplied by setData. This is null until then, and getItemCount returns 0 while
     * it is null.
     */
    private List<ParagraphListBean> mData;
    private Context mContext;
    /**
     * Card corner radius in pixels, read once from the dp_40 dimension.
     */
    private final float cornersRadius;
    /**
     * Icon URL written by the status branches of a bind and read by the Glide load in the same
     * bind. It is shared across binds, so a branch must write it before the load reads it.
     */
    private String icon;
    /**
     * Grey used for steps that are not open. The bind code compares background colours against it
     * with equals to pick the grey styling.
     */
    private String NOOPENITEMCOLOR = "#E6E6E6";             //未开启项背景色
    private OnItemClickListener clickListener;

    public CourseDetailStepAdapter(Context context) {
        mContext = context;
        cornersRadius = mContext.getResources().getDimensionPixelSize(R.dimen.dp_40);
    }

    /**
     * Keeps the caller's list reference and redraws every row, since the divider and footer
     * positions depend on the whole list.
     */
    public void setData(List<ParagraphListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Chapter and divider layouts are inflated without a parent. The footer is inflated with
        // the parent but not attached, so its layout params come from the RecyclerView.
        if (viewType == CHAPTER) {
            View view = View.inflate(parent.getContext(), R.layout.room_item_class_steplist, null);
            return new ChapterViewHolder(view);
        } else if (viewType == BOTTOM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_item_class_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.room_item_class_step_divider, null);
            return new DividerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == CHAPTER) {
            ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
            // The lock is hidden first because holders are recycled. Only the
            // not-open-but-downloaded branch shows it again.
            chapterViewHolder.mLock.setVisibility(View.GONE);
            int stepItemCount = getStepItemCount();
            if (position < stepItemCount) {
                chapterViewHolder.mStepView.setVisibility(View.VISIBLE);
                // Passes the row's index and the chapter count to the step indicator.
                chapterViewHolder.mStepView.setPositionAndSize(position, stepItemCount);
            } else {
                chapterViewHolder.mStepView.setVisibility(View.INVISIBLE);
            }
            // A null bean leaves the recycled row as it was, apart from the lock and step
            // indicator set above.
            ParagraphListBean listBean = mData.get(position);
            if (listBean == null) {
                return;
            }

            chapterViewHolder.mRlRoot.setVisibility(View.VISIBLE);
            chapterViewHolder.mClassTitle.setText(listBean.getName());
            int progress = listBean.getProgress();
            // The open and finish colours are read before any setColour call below. They keep the
            // bean's values from before this bind even after the bean's colour is replaced.
            String openColor = listBean.getColour();
            String offColor = listBean.getFinishColour();
            // For isStudy 0, the icon and card are greyed. A partial download (progress above 0,
            // not finished) shows the ring, and a finished download shows the lock and the open
            // colour on the step circle.
            if (listBean.getIsStudy() == 0) {
                //未开启的步骤：icon是灰色的图片，按钮也是灰色
                icon = listBean.getDisableIcon();
                // Writing the grey into the bean makes the background and title code below, which
                // read getColour, treat this row as not open.
                listBean.setColour(NOOPENITEMCOLOR);
                chapterViewHolder.mState.setVisibility(View.GONE);
                if (progress > 0 && !listBean.isDownloadSuccess()) {
                    chapterViewHolder.mProgress.setVisibility(View.VISIBLE);
                    chapterViewHolder.mProgress.setProgress(progress);
                    chapterViewHolder.mStepView.setCircleColor(Color.parseColor(NOOPENITEMCOLOR));
                } else{
                    chapterViewHolder.mProgress.setVisibility(View.GONE);
                    if (listBean.isDownloadSuccess()) {
                        chapterViewHolder.mLock.setVisibility(View.VISIBLE);
                        chapterViewHolder.mStepView.setCircleColor(Color.parseColor(openColor));
                    }
                }
            }
            // For isStudy 2, the row is drawn grey with the ring from downloadState until the
            // download finishes. Once it finishes, the row shows the regular icon, the next-state
            // image untinted and the open colour on the step circle.
            if (listBean.getIsStudy() == 2) {
                if (!listBean.isDownloadSuccess()) {
                    downloadState(chapterViewHolder, listBean, position, progress);
                    chapterViewHolder.mState.setVisibility(View.GONE);
                    chapterViewHolder.mStepView.setCircleColor(Color.parseColor(NOOPENITEMCOLOR));
                } else {
                    chapterViewHolder.mProgress.setVisibility(View.GONE);
                    icon = listBean.getIcon();
                    chapterViewHolder.mState.setVisibility(View.VISIBLE);
                    chapterViewHolder.mState.setImageResource(R.mipmap.room_icon_ture_next);
                    // Clears any tint left by an isStudy 1 row that used this recycled holder.
                    chapterViewHolder.mState.clearColorFilter();
                    chapterViewHolder.mStepView.setCircleColor(Color.parseColor(openColor));
                }
            }

            // isStudy 1 splits on chapterType. Below 2, it follows the download handling and uses
            // a finish icon with a tick tinted in the open colour. At 2 or above, it only switches
            // the icon and colours and leaves the state and ring views as they were.
            if (listBean.getIsStudy() == 1) {
                if (listBean.getChapterType() < 2) {
                    if (!listBean.isDownloadSuccess()) {
                        chapterViewHolder.mState.setVisibility(View.GONE);
                        downloadState(chapterViewHolder, listBean, position, progress);
                        chapterViewHolder.mStepView.setCircleColor(Color.parseColor(NOOPENITEMCOLOR));
                    } else {
                        icon = listBean.getFinishIcon();
                        chapterViewHolder.mProgress.setVisibility(View.GONE);
                        chapterViewHolder.mState.setVisibility(View.VISIBLE);
                        chapterViewHolder.mState.setImageResource(R.mipmap.room_icon_true_white);
                        // Color.parseColor throws on an empty string, so the tint is skipped when
                        // the open colour is empty.
                        if (!TextUtils.isEmpty(openColor)) {
                            chapterViewHolder.mState.setColorFilter(Color.parseColor(openColor));
                            chapterViewHolder.mStepView.setCircleColor(Color.parseColor(openColor));
                        }
                        // Setting the finish colour here makes bgColour equal offColor later,
                        // which selects the dark title text.
                        listBean.setColour(offColor);
                    }
                } else if (listBean.getChapterType() >= 2) {
                    if (!listBean.isDownloadSuccess()) {
                        icon = listBean.getDisableIcon();
                        listBean.setColour(NOOPENITEMCOLOR);
                        chapterViewHolder.mStepView.setCircleColor(Color.parseColor(NOOPENITEMCOLOR));
                    } else {
                        icon = listBean.getFinishIcon();
                        listBean.setColour(offColor);
                        chapterViewHolder.mStepView.setCircleColor(Color.parseColor(openColor));
                    }
                }
            }

            // Rounds the icon bitmap with a 10 pixel radius, separate from the card's
            // cornersRadius.
            RoundedCorners roundedCorners = new RoundedCorners(10);
            Glide.with(mContext).load(icon).apply(RequestOptions.bitmapTransform(roundedCorners)).into(chapterViewHolder.mClassIcon);

            // Read back after the branches above, so it holds the grey, the finish colour or the
            // bean's untouched colour. When it is empty, no background or go-in styling is
            // applied, and those views keep what the recycled holder had.
            String bgColour = listBean.getColour();
            //圆角设置
            if (!TextUtils.isEmpty(bgColour)) {
                GradientDrawable rootBg = new GradientDrawable();
                rootBg.setColor(Color.parseColor(bgColour));
                rootBg.setCornerRadius(cornersRadius);
                chapterViewHolder.mRlRoot.setBackground(rootBg);

                //设置立即前往的样式
                if (listBean.getChapterType() == 1) {
                    if (listBean.getIsStudy() != 1) {
                        chapterViewHolder.llStepGoin.setVisibility(View.VISIBLE);
                        if (bgColour.equals(NOOPENITEMCOLOR)) {
                            chapterViewHolder.llStepGoin.setBackground(mContext.getResources().getDrawable(R.drawable.room_class_step_goin_no));
                            chapterViewHolder.tvStepGoin.setTextColor(mContext.getResources().getColor(R.color.public_color_ffffffff));
                            chapterViewHolder.ivStepGoin.setImageResource(R.mipmap.room_step_goin_no);
                            chapterViewHolder.mClassTitle.setTextColor(mContext.getResources().getColor(R.color.public_color_808080));
                        } else {
                            chapterViewHolder.llStepGoin.setBackground(mContext.getResources().getDrawable(R.drawable.room_class_step_goin_yes));
                            chapterViewHolder.tvStepGoin.setTextColor(Color.parseColor(bgColour));
                            chapterViewHolder.ivStepGoin.setImageResource(R.mipmap.public_icon_bi);

                            //已完成的时候
                            if (bgColour.equals(offColor)) {
                                chapterViewHolder.mClassTitle.setTextColor(mContext.getResources().getColor(R.color.public_c_333333));
                            } else {
                                //开启的时候
                                chapterViewHolder.mClassTitle.setTextColor(mContext.getResources().getColor(R.color.public_color_ffffffff));
                            }
                        }

                    } else {
                        chapterViewHolder.llStepGoin.setVisibility(View.GONE);
                    }
                } else {
                    chapterViewHolder.llStepGoin.setVisibility(View.GONE);
                }
            }
            // Runs even when bgColour is empty: grey title for not-open rows, dark when the card
            // uses the finish colour, white otherwise. TextUtils.equals treats two nulls as equal,
            // so a null colour with a null finish colour gives dark text.
            if (NOOPENITEMCOLOR.equals(bgColour)) {
                chapterViewHolder.mClassTitle.setTextColor(mContext.getResources().getColor(R.color.public_color_808080));
            } else {
                if (TextUtils.equals(bgColour, offColor)) {
                    chapterViewHolder.mClassTitle.setTextColor(mContext.getResources().getColor(R.color.public_c_333333));
                } else {
                    chapterViewHolder.mClassTitle.setTextColor(mContext.getResources().getColor(R.color.public_color_ffffffff));
                }
            }
            // The lambda captures the bean and position of this bind but reads clickListener only
            // when tapped, so a listener set later still gets clicks.
            chapterViewHolder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(listBean, position);
                }
            });

        } else if (itemViewType == BOTTOM) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The report values are read from MMKV on every footer bind. Fixed default text is
            // shown when a stored value is empty.
            String reportPhone = MMKVUtil.getInstance().getString("reportPhone");
            String reportEmail = MMKVUtil.getInstance().getString("reportEmail");
            footerViewHolder.tvReportPhone.setText(
                    new StringBuilder()
                            .append(mContext.getResources().getString(R.string.public_report_home_phone))
                            .append(TextUtils.isEmpty(reportPhone) ? "400 000 0000" : reportPhone)
            );
            footerViewHolder.tvReportEmail.setText(
                    new StringBuilder()
                            .append(mContext.getResources().getString(R.string.public_report_home_gmail))
                            .append(TextUtils.isEmpty(reportEmail) ? "services@support.example" : reportEmail)
            );

        } else {
            //  显示下一步的Divider
            DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
            // Made visible on each bind, since the holder may be reused.
            dividerViewHolder.mDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws a chapter whose download has not finished: disabled icon and grey written into the
     * bean. The ring appears only when both position and progress are above 0, so the first
     * chapter never shows it from here.
     */
    private void downloadState(ChapterViewHolder chapterViewHolder, ParagraphListBean listBean, int position, int progress) {
        //未完成
        icon = listBean.getDisableIcon();
        listBean.setColour(NOOPENITEMCOLOR);
        chapterViewHolder.mProgress.setVisibility(View.GONE);
        if (position > 0) {
            if (progress > 0) {
                chapterViewHolder.mProgress.setVisibility(View.VISIBLE);
                chapterViewHolder.mProgress.setProgress(progress);
            }
        }
    }

    //获取步骤item总数
    public int getStepItemCount() {
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    //获取item总数
    @Override
    public int getItemCount() {
        int count = 0;
        if (mData == null) {
            return count;
        }

        //计算总数
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i <= mData.size() - 1; i++) {
                ParagraphListBean listBean = mData.get(i);
                // Returns at the first non-zero group, so several such beans still add only one
                // divider.
                if (listBean != null && listBean.getGroup() != 0) {
                    return mData.size() + 2;
                }
            }
        }
        return mData == null ? count : mData.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {

        if (mData == null) {
            return CHAPTER;
        }

        //是否是末尾项
        if (getItemCount() - 1 == position) {
            return BOTTOM;
        }

        int step = getStepItemCount();
        if (getItemCount() - 1 > step) {
            if (position >= 0 && position < step) {
                return CHAPTER;
            } else if (position == step) {
                return DIVIDER;
            } else {
                return CHAPTER;
            }
        }

        return CHAPTER;
    }


    /**
     * Holds the divider row shown between the chapters and the footer.
     */
    private static class DividerViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mDivider;

        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
            mDivider = itemView.findViewById(R.id.ll_divider);
        }
    }

    /**
     * 底部布局，展示举报电话和邮箱
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView tvReportPhone, tvReportEmail;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReportPhone = itemView.findViewById(R.id.room_footer_phone_content);
            tvReportEmail = itemView.findViewById(R.id.room_footer_gmail_content);
        }
    }

    /**
     * Caches every view a chapter bind touches, so binds do not repeat findViewById lookups.
     */
    private static class ChapterViewHolder extends RecyclerView.ViewHolder {

        private final StepIndicatorView mStepView;
        private final RelativeLayout mRlRoot;
        private final ImageView mClassIcon;
        private final TextView mClassTitle;
        private final TextView mClassDec;
        private final ImageView mState;
        private final ImageView mLock;
        private final LinearLayout llStepGoin;
        private final ImageView ivStepGoin;
        private final TextView tvStepGoin;
        private final CircleProgressBar mProgress;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            mStepView = itemView.findViewById(R.id.step_view);
            mRlRoot = itemView.findViewById(R.id.rl_rootview);
            mClassIcon = itemView.findViewById(R.id.iv_class_icon);
            mClassTitle = itemView.findViewById(R.id.tv_class_title);
            mClassDec = itemView.findViewById(R.id.tv_class_dec);
            mState = itemView.findViewById(R.id.iv_download_state);
            mLock = itemView.findViewById(R.id.iv_lock);
            mProgress = itemView.findViewById(R.id.download_progress);
            llStepGoin = itemView.findViewById(R.id.ll_step_goin);
            tvStepGoin = itemView.findViewById(R.id.tv_step_goin);
            ivStepGoin = itemView.findViewById(R.id.iv_step_goin);
        }
    }

    /**
     * The listener is read at tap time, so it may be set before or after setData.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the bean and position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onClick(ParagraphListBean item, int position);
    }
}
