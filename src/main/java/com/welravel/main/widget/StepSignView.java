/*
 * Builds a horizontal row of seven day cells joined by six connector views, all created once in
 * the constructor. Children alternate day, connector, day, so day i sits at child index 2i.
 * Callers fill a cell through setViewByPosition with an even child index. That call also records
 * the cell for today when it is not yet signed, so updateViewByPosition can later mark it signed
 * without new data. A tap reports the day number 0 to 6 through OnViewClickListener, while
 * setViewByPosition takes the child index, which is twice that.
 */
package com.welravel.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welravel.component.util.AppUtils;
import com.welravel.component.util.Dimensions;
import com.welravel.main.R;
import com.welravel.main.model.bean.GetBearBiBean;

/**
 * 自定义的打卡布局
 */
public class StepSignView extends LinearLayout {

    /**
     * Number of day cells; there is one fewer connector.
     */
    private static final int MAX_NUM = 7;

    //今天的位置
    private int mTodayPosition;

    private Context mContext;

    //回调
    private OnViewClickListener mListener;

    public StepSignView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public StepSignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int mStepLength;

        // Connector width is the screen width minus seven day widths and the side margins, split
        // over six gaps. For example, a 1080px screen with an 81px day and 162px margins gives
        // 1080 - (567 + 162) = 351, and 351 / 6 = 58px. Integer division drops the remainder.
        int margin_start_end = mContext.getResources().getDimensionPixelSize(R.dimen.dp_54); //左右两边的margin
        float mDayLength = mContext.getResources().getDimensionPixelSize(R.dimen.dp_27); //日期的宽度 27
        float mDayAll = mDayLength*MAX_NUM + margin_start_end; //日期的总宽度
        int mAllWidth = (int) (Dimensions.getScreenWidth(mContext) - mDayAll);
        mStepLength = mAllWidth / (MAX_NUM - 1);
        for (int i = 0; i < MAX_NUM; i++) {
            // Both views are inflated with no parent, so they get their layout params only when
            // addView attaches them.
            View mDateView = View.inflate(mContext, R.layout.main_inclu_sign_image_day, null);
            View mStepView = View.inflate(mContext, R.layout.main_inclu_sign_stepview, null);
            ImageView mStepPonit = mStepView.findViewById(R.id.iv_ponit);
            //平板的小圆点图标不同
            if (AppUtils.isPad(mContext)) {
                mStepPonit.setImageResource(R.mipmap.main_icon_six_point);
            } else {
                mStepPonit.setImageResource(R.mipmap.main_icon_two_point);
            }
            addView(mDateView);
            // The lambda cannot capture the changing loop variable i, so each cell captures its
            // own copy and reports its own day number.
            int position = i; //没有这个值造成点击position值一样
            mDateView.findViewById(R.id.ll_rootview).setOnClickListener(v -> {
                if (mListener != null){
                    mListener.onClickByPosition(position);
                }
            });
            // No connector follows the last day, which gives 13 children in total.
            if (i < MAX_NUM - 1) {
                addView(mStepView);
                // This cast works because addView gave the connector LinearLayout params when it
                // was attached.
                LayoutParams mParams = (LayoutParams) mStepView.getLayoutParams();
                mParams.width = mStepLength;
                mStepView.setLayoutParams(mParams);
            }
        }
    }

    /**
     * 根据位置更新界面
     *
     * @param position
     */
    public void setViewByPosition(int position, GetBearBiBean.SignInInfoBean.SignStatusesBean bean) {
        //奇数位置是日期之间的连接线，不处理
        if (position % 2 != 0 ){
            // Odd child indexes are connectors and carry no day data.
            return;
        }
        // getChildAt returns null for an index outside the 13 children, so such positions are
        // ignored.
        View mChildAt = getChildAt(position);
        if (mChildAt != null) {
            ImageView mStateImg = mChildAt.findViewById(R.id.iv_sign_state);
            TextView mTimeTex = mChildAt.findViewById(R.id.tv_sign_time);
            TextView mNumTex = mChildAt.findViewById(R.id.tv_sign_num);
            mTimeTex.setText(bean.getSignDate());
            // The amount is shown with a plus sign; for example, an amount of 5 shows "+5".
            mNumTex.setText("+" + bean.getAmount());
            setImageState(position,bean,mStateImg,mNumTex);
        }
    }

    private void setImageState(int position,GetBearBiBean.SignInInfoBean.SignStatusesBean bean,ImageView mStateImg,TextView mNumTex){
        // Order matters. A signed day wins and hides its amount. An unsigned day that is today
        // records its child index for updateViewByPosition. Anything else gets the grey unsigned
        // style.
        if (bean.isIsSigned()){
            mStateImg.setImageResource(R.mipmap.main_icon_setp_signed);
            mNumTex.setVisibility(GONE);
        }else if (bean.isIsToday() && !bean.isIsSigned()){
            mTodayPosition = position; //获取position位置 再更新界面
            mNumTex.setVisibility(VISIBLE);
            mStateImg.setImageResource(R.mipmap.main_icon_signed);
            mNumTex.setTextColor(ContextCompat.getColor(mContext,R.color.public_color_92d639));
        }else{
            mNumTex.setVisibility(VISIBLE);
            mStateImg.setImageResource(R.mipmap.main_icon_unsign);
            mNumTex.setTextColor(ContextCompat.getColor(mContext,R.color.colorCCCCCC));
        }
    }

    /**
     * 只更新今日状态 （是否已打卡）
     */
    public void updateViewByPosition() {
        // Uses the index recorded by setImageState. If no unsigned today cell was ever set, the
        // field stays 0 and the first day cell is changed. It applies the same look as the signed
        // branch.
        View mChildAt = getChildAt(mTodayPosition);
        if (mChildAt != null) {
            ImageView mStateImg = mChildAt.findViewById(R.id.iv_sign_state);
            TextView mNumTex = mChildAt.findViewById(R.id.tv_sign_num);
            mStateImg.setImageResource(R.mipmap.main_icon_setp_signed);
            mNumTex.setVisibility(GONE);
        }
    }

    /**
     * 设置点击回调
     *
     * @param listener
     */
    public void setOnViewClickListener(StepSignView.OnViewClickListener listener) {
        // Holds a single listener; passing null stops the tap callbacks.
        mListener = listener;
    }

    /**
     * 点击回调
     */
    public interface OnViewClickListener {
        void onClickByPosition(int position);
    }
}
