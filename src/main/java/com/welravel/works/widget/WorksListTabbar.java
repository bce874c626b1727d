/*
 * Three-tab bar whose positions 0, 1 and 2 are bound to rl_recommend, rl_same_location and
 * rl_same_age. Clicks go through setCurrentTab, which calls changeTab only when the position
 * differs. changeTab resets every tab's style, highlights the chosen tab and notifies the
 * ActionListener. Tabs 1 and 2 need a logged-in user; otherwise the tapped position is kept in
 * mNeedAction and the login route opens instead of switching. notifyTextSize lets the app bar
 * state be pushed in so the title sizes are reapplied.
 */
package com.welravel.works.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.component.base.BaseApp;
import com.welravel.component.user.UserManager;
import com.welravel.works.R;

public class WorksListTabbar extends RelativeLayout {
    private View mContainer;
    private RelativeLayout rl_recommend;
    private RelativeLayout rl_same_location;
    private RelativeLayout rl_same_age;

    private int mCurrentPosition = 0;

    // 作品列表显示状态
    private StateChangedAppBarLayout.State mState;

    public WorksListTabbar(Context context) {
        super(context);
        init();
    }

    public WorksListTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorksListTabbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WorksListTabbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Because this view is passed as the inflate root, the layout is attached to this view and
        // the call returns this view itself.
        mContainer = LayoutInflater.from(getContext()).inflate(R.layout.layout_workslist_tabbar, this);
        rl_recommend = mContainer.findViewById(R.id.rl_recommend);
        // Each tab container has its own tv_title and iv_indicator, so every lookup is scoped to
        // its container to reach the right one.
        TextView tv_title = rl_recommend.findViewById(R.id.tv_title);
        tv_title.setText("推荐");
        rl_same_location = mContainer.findViewById(R.id.rl_same_location);
        TextView tv_title2 = rl_same_location.findViewById(R.id.tv_title);
        tv_title2.setText("同城");
        rl_same_age = mContainer.findViewById(R.id.rl_same_age);
        TextView tv_title3 = rl_same_age.findViewById(R.id.tv_title);
        tv_title3.setText("同龄");

        rl_recommend.setOnClickListener(v -> setCurrentTab(0));
        rl_same_location.setOnClickListener(v -> {
            // Without a login, the tab does not change and no listener method runs; the requested
            // position is stored for handling after login. With a login, onTab1Clicked fires
            // before setCurrentTab. It therefore fires even when tab 1 is already selected, while
            // onTabChanged does not.
            if (!UserManager.getInstance().isLogin()) {
                mNeedAction = 1;
                ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
            } else {
                if (mListener != null) mListener.onTab1Clicked();
                setCurrentTab(1);
            }
        });
        rl_same_age.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                mNeedAction = 2;
                ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
            } else {
                if (mListener != null) mListener.onTab2Clicked();
                setCurrentTab(2);
            }
        });

        // This runs during construction, before any listener can be set, so this first
        // onTabChanged is never delivered and tab 0 is simply styled as selected.
        changeTab(0, rl_recommend);
    }

    private void changeTab(int position, RelativeLayout container) {
        // The position is stored before resetTabbarStyle, because that method ends in
        // changeTextSize, which enlarges the title at mCurrentPosition. Storing it afterwards
        // would enlarge the previously selected tab.
        mCurrentPosition = position;
        resetTabbarStyle();

        TextView tv_title = container.findViewById(R.id.tv_title);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title.setTextColor(Color.parseColor("#000000"));
        container.findViewById(R.id.iv_indicator).setVisibility(View.VISIBLE);

        // The listener hears only real switches, because setCurrentTab filters out the current
        // position.
        if (mListener != null) mListener.onTabChanged(position);
    }

    /**
     * Positions outside 0 to 2 fall to the empty default and change nothing, and selecting the
     * current tab again is also a no-op.
     */
    public void setCurrentTab(int position) {
        switch (position) {
            case 0:
                if (mCurrentPosition != 0) {
                    changeTab(0, rl_recommend);
                }
                break;
            case 1:
                if (mCurrentPosition != 1) {
                    changeTab(1, rl_same_location);
                }
                break;
            case 2:
                if (mCurrentPosition != 2) {
                    changeTab(2, rl_same_age);
                }
                break;
            default:
        }
    }

    public int getTabCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Returns all three tabs to regular grey text with hidden indicators, then resizes the titles.
     * The caller restyles the selected tab afterwards.
     */
    private void resetTabbarStyle() {
        TextView tv_title = rl_recommend.findViewById(R.id.tv_title);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_title.setTextColor(Color.parseColor("#999999"));
        rl_recommend.findViewById(R.id.iv_indicator).setVisibility(View.GONE);

        TextView tv_title2 = rl_same_location.findViewById(R.id.tv_title);
        tv_title2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_title2.setTextColor(Color.parseColor("#999999"));
        rl_same_location.findViewById(R.id.iv_indicator).setVisibility(View.GONE);

        TextView tv_title3 = rl_same_age.findViewById(R.id.tv_title);
        tv_title3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_title3.setTextColor(Color.parseColor("#999999"));
        rl_same_age.findViewById(R.id.iv_indicator).setVisibility(View.GONE);

        changeTextSize();
    }

    /**
     * mState starts as null, which counts as a non-collapsed state until this method is first
     * called.
     */
    public void notifyTextSize(StateChangedAppBarLayout.State state){
        mState = state;
        changeTextSize();
    }

    private void changeTextSize(){
        TextView tv_title = rl_recommend.findViewById(R.id.tv_title);
        TextView tv_title2 = rl_same_location.findViewById(R.id.tv_title);
        TextView tv_title3 = rl_same_age.findViewById(R.id.tv_title);
        if (mState != StateChangedAppBarLayout.State.COLLAPSED) {
            // Every title is first reset to 16 dp, then the selected one is raised to 18 dp; a
            // position outside 0 to 2 leaves all three at 16 dp.
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv_title2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv_title3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            switch (mCurrentPosition) {
                case 0:
                    tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    break;
                case 1:
                    tv_title2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    break;
                case 2:
                    tv_title3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    break;
                default:
            }
        } else {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv_title2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv_title3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            switch (mCurrentPosition) {
                case 0:
                    tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    break;
                case 1:
                    tv_title2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    break;
                case 2:
                    tv_title3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    break;
                default:
            }
        }
    }


    /**
     * Stays null until setOnActionListener is called, and every call site checks for null before
     * using it.
     */
    private ActionListener mListener;

    public void setOnActionListener(ActionListener listener) {
        mListener = listener;
    }

    /**
     * Fixed at 3, matching the three containers wired in init.
     */
    public int getTabCount() {
        return 3;
    }


    /**
     * 未登录时点击的标签，登录后待处理
     */
    public int mNeedAction = -1;

    /**
     * onTab1Clicked and onTab2Clicked fire only for logged-in taps on positions 1 and 2, and they
     * fire ahead of any onTabChanged for the same tap.
     */
    public interface ActionListener {
        void onTabChanged(int position);

        void onTab1Clicked();

        void onTab2Clicked();


    }
}
