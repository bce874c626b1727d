/*
 * Full-area placeholder that inflates one layout into itself and switches it between a no-network
 * state and several no-data states. Each public setter makes the scroll root visible, sets the tip
 * text, toggles the retry button and starts a Lottie animation from a raw resource. The margin
 * variants also push the content block down. Button clicks go to the single ClickRefresh listener.
 * This class never resets the root's visibility, the next-page button's visibility or the top
 * margin, so those carry over to later setter calls.
 */
package com.welravel.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.component.R;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.component.widget.bottombar.SystemUtil;

/**
 * 描述：用来 展示无数据和无网络
 */
public class EmptyLottieView extends FrameLayout {

    /**
     * Kept so the margin setters can pass it to SystemUtil.dp2px.
     */
    private Context context;

    private NestedScrollView mSv_neterr_empty_rootview;
    private LottieAnimationView mLottieView;
    private TextView mTv_net_empty_tips;
    private TextView mTv_net_empty_retry;
    private TextView mTv_net_empty_gonextpage;

    /**
     * The margin setters change this block's top margin. Its layout params are cast to
     * FrameLayout.LayoutParams, so its parent must be a FrameLayout.
     */
    private LinearLayout ll_content;

    public EmptyLottieView(@NonNull Context context) {
        super(context);
        this.context = context;
        this.init(this.context);
    }

    public EmptyLottieView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(this.context);
    }

    private void init(Context context) {
        // Inflating with this as root returns this view, so every lookup below searches this
        // view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.public_net_error_empty_view, this);
        mLottieView = view.findViewById(R.id.lottie_view);
        mSv_neterr_empty_rootview = view.findViewById(R.id.sv_neterr_empty_rootview);
        mTv_net_empty_tips = view.findViewById(R.id.tv_net_empty_tips);
        mTv_net_empty_retry = view.findViewById(R.id.tv_net_empty_retry);//无网络中“刷新”
        mTv_net_empty_gonextpage = view.findViewById(R.id.tv_net_empty_gonextpage);//无数据中“去做题”
        ll_content = view.findViewById(R.id.ll_content);

        // Both handlers read the listener at click time, so setClickRefresh may be called after
        // construction. Clicks made before a listener is set do nothing.
        mTv_net_empty_retry.setOnClickListener(v -> {
            if (listener != null) {
                listener.refresh();
            }
        });
        mTv_net_empty_gonextpage.setOnClickListener(v -> {
            if (listener != null) {
                listener.Skip();
            }
        });

    }

    /**
     * refresh is called from the retry button and Skip from the next-page button.
     */
    public interface ClickRefresh {
        void refresh();

        void Skip();
    }

    //***接口监听点击刷新***
    private ClickRefresh listener;

    public void setClickRefresh(ClickRefresh listener) {
        this.listener = listener;

    }

    /**
     * 展示无网络
     */
    public void setNetEmpty() {
        mSv_neterr_empty_rootview.setVisibility(VISIBLE);
        mTv_net_empty_retry.setVisibility(VISIBLE);
        mTv_net_empty_tips.setText(getResources().getString(R.string.public_net_error));
        try {
            // Animation failures are printed and swallowed, and the visibility and text set above
            // stay in place.
            LottieAnimatorUtil.showLottieByRaw(mLottieView, R.raw.net_empty, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 展示自定义topMargin的无网络
     */
    public void setPersonNetEmpty(int topMargin) {
        // The stored margin is whatever SystemUtil.dp2px returns for topMargin. It stays on
        // ll_content, so setNetEmpty or setDataEmpty called later keep this offset.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) ll_content.getLayoutParams();
        layoutParams.topMargin = SystemUtil.dp2px(context,topMargin);
        ll_content.setLayoutParams(layoutParams);

        mSv_neterr_empty_rootview.setVisibility(VISIBLE);
        mTv_net_empty_retry.setVisibility(VISIBLE);
        mTv_net_empty_tips.setText(getResources().getString(R.string.public_net_error));
        try {
            LottieAnimatorUtil.showLottieByRaw(mLottieView, R.raw.net_empty, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 展示无数据
     */
    public void setDataEmpty() {
        mSv_neterr_empty_rootview.setVisibility(VISIBLE);
        // Retry is hidden here, but the next-page button is not, so it stays visible if
        // setSkipDataEmpty ran earlier.
        mTv_net_empty_retry.setVisibility(GONE);
        mTv_net_empty_tips.setText(getResources().getString(R.string.public_no_data));
        try {
            LottieAnimatorUtil.showLottieByRaw(mLottieView, R.raw.data_empty, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as setDataEmpty, except that msg replaces the default no-data string.
     */
    public void setDataEmpty(String msg) {
        mSv_neterr_empty_rootview.setVisibility(VISIBLE);
        mTv_net_empty_retry.setVisibility(GONE);
        mTv_net_empty_tips.setText(msg);
        try {
            LottieAnimatorUtil.showLottieByRaw(mLottieView, R.raw.data_empty, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示自定义文字和动画
     */
    public void setEmptyView(String msg,int raw) {
        mSv_neterr_empty_rootview.setVisibility(VISIBLE);
        mTv_net_empty_retry.setVisibility(GONE);
        mTv_net_empty_tips.setText(msg);
        try {
            // raw must be a raw resource id the Lottie helper can load. Any failure is caught
            // below.
            LottieAnimatorUtil.showLottieByRaw(mLottieView, raw, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 展示自定义文字和动画，带刷新按钮
     */
    public void setEmptyViewWithButton(String msg,int raw) {
        mSv_neterr_empty_rootview.setVisibility(VISIBLE);
        // Retry is made visible here, so its clicks reach listener.refresh.
        mTv_net_empty_retry.setVisibility(VISIBLE);
        mTv_net_empty_tips.setText(msg);
        try {
            LottieAnimatorUtil.showLottieByRaw(mLottieView, raw, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示无数据
     */
    public void setPersonDataEmpty(int topMargin) {
        // Same margin handling as setPersonNetEmpty, followed by the default no-data text and
        // animation.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) ll_content.getLayoutParams();
        layoutParams.topMargin = SystemUtil.dp2px(context,topMargin);
        ll_content.setLayoutParams(layoutParams);

        mSv_neterr_empty_rootview.setVisibility(VISIBLE);
        mTv_net_empty_retry.setVisibility(GONE);
        mTv_net_empty_tips.setText(getResources().getString(R.string.public_no_data));
        try {
            LottieAnimatorUtil.showLottieByRaw(mLottieView, R.raw.data_empty, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 展示无数据
     */
    public void setPersonDataEmpty(String msg,int topMargin) {
        // The margin is applied first, then the caller's text is shown in place of the default
        // string.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) ll_content.getLayoutParams();
        layoutParams.topMargin = SystemUtil.dp2px(context,topMargin);
        ll_content.setLayoutParams(layoutParams);

        mSv_neterr_empty_rootview.setVisibility(VISIBLE);
        mTv_net_empty_retry.setVisibility(GONE);
        mTv_net_empty_tips.setText(msg);
        try {
            LottieAnimatorUtil.showLottieByRaw(mLottieView, R.raw.data_empty, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 展示无数据有下步按钮
     */
    public void setSkipDataEmpty(String msg,String buttonMsg) {
        mSv_neterr_empty_rootview.setVisibility(VISIBLE);
        mTv_net_empty_retry.setVisibility(GONE);
        mTv_net_empty_tips.setText(msg);
        // Only this method and setDistanceSkipDataEmpty show the next-page button, and its clicks
        // go to listener.Skip.
        mTv_net_empty_gonextpage.setVisibility(VISIBLE);
        mTv_net_empty_gonextpage.setText(buttonMsg);
        try {
            LottieAnimatorUtil.showLottieByRaw(mLottieView, R.raw.data_empty, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 展示无数据
     */
    public void setDistanceSkipDataEmpty(String msg,String buttonMsg,int topMargin) {
        // Combines the margin change of the Person setters with the next-page button of
        // setSkipDataEmpty.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) ll_content.getLayoutParams();
        layoutParams.topMargin = SystemUtil.dp2px(context,topMargin);
        ll_content.setLayoutParams(layoutParams);

        mSv_neterr_empty_rootview.setVisibility(VISIBLE);
        mTv_net_empty_retry.setVisibility(GONE);
        mTv_net_empty_tips.setText(msg);
        mTv_net_empty_gonextpage.setVisibility(VISIBLE);
        mTv_net_empty_gonextpage.setText(buttonMsg);
        try {
            LottieAnimatorUtil.showLottieByRaw(mLottieView, R.raw.data_empty, true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
