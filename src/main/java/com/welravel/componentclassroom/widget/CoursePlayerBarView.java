/*
 * Shows the course player's top bar: a back icon and a title that both close the hosting course
 * player, a title strip and a gold-coin strip whose colours can be set, and a coin balance written
 * after a short delay. The layout is inflated in either constructor and added as the only child.
 * The setters touch only the views found there and do nothing if a view is missing. setBalance
 * schedules its update as an Rx timer kept in one field, so onCourseBarDestory should be called
 * when the bar goes away, which drops a pending update.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.ui.activity.CoursePlayerActivity;
import com.welravel.network.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 课程界面顶部标题
 */
public class CoursePlayerBarView extends BaseView implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvGoldCoin;
    private RelativeLayout rlTitleView;
    private RelativeLayout rlGoldCoin;
    private Context mContext;

    private boolean mIsFirst = true;
    private int mLastGoldCoin;
    /**
     * Pending delayed balance write. Each setBalance disposes the old one before replacing it, so
     * with two calls 500 ms apart only the second value is shown, 1200 ms after that call.
     */
    private Disposable mBalanceDisposable;

    public CoursePlayerBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CoursePlayerBarView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    @Override
    public void setData(Object data) {

    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.room_class_player_bar, null);
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        tvGoldCoin = view.findViewById(R.id.tv_gold_coin);
        rlTitleView = view.findViewById(R.id.rl_title_view);
        rlGoldCoin = view.findViewById(R.id.rl_gold_coin);
        // The back icon and the title share onClick, which ignores which view was tapped.
        ivBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        addView(view);
    }

    public void setBackImage(int resId) {
        if (ivBack != null) {
            ivBack.setBackgroundResource(resId);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setBarBgColor(int colorInt) {
        if (rlTitleView != null) {
            rlTitleView.setBackgroundColor(colorInt);
        }
    }

    public void setRightGoldViewBg(int colorInt) {
        if (rlGoldCoin != null) {
            rlGoldCoin.setBackgroundColor(colorInt);
        }
    }

    public void setBalance(int balance) {
        // The bar becomes visible at once, although the number changes only when the timer fires.
        setVisibility(View.VISIBLE);
        if (mBalanceDisposable != null) {
            mBalanceDisposable.dispose();
        }
        mBalanceDisposable = Observable.timer(1200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                            if (tvGoldCoin != null) {
                                tvGoldCoin.setText(String.valueOf(balance));
                            }
                });
        mIsFirst = false;
    }

    public void onCourseBarDestory() {
        if (mBalanceDisposable != null) {
            mBalanceDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Nothing happens unless the view was created with the activity itself as context; a
            // wrapped context fails the instanceof check.
            if (mContext != null && mContext instanceof CoursePlayerActivity) {
                ((CoursePlayerActivity) mContext).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
