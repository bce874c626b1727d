/*
 * Hosts a two-page swiping screen with tabs labelled 关注 and 粉丝, backed by an AttentionFragment and
 * a FansFragment. The layout comes from initLayoutResId. initView runs the base setup first, then
 * builds the fragment list and pager adapter, so the @BindView fields must already be set when
 * initFragment uses them. changeTabLayout keeps a running count and rewrites the first tab's title
 * with it.
 */
package com.welravel.works.myattention.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welravel.component.base.BaseActivity;
import com.welravel.works.R;
import com.welravel.works.myattention.fragment.AttentionFragment;
import com.welravel.works.myattention.fragment.FansFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyAttrntionActivity extends BaseActivity {


    @BindView(R.id.tb_mytab)
    TabLayout tbMytab;
    @BindView(R.id.vp_myviewpager)
    ViewPager vpMyviewpager;
    private List<String> myTabName;
    private List<Fragment> myFragment;

    private AttentionFragment attentionFragment;
    private FansFragment fansFragment;
    private int mLikeCount;


    @Override
    public int initLayoutResId() {
        return R.layout.activity_my_attrntion;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A zero indicator height hides the selection underline under every tab.
        tbMytab.setSelectedTabIndicatorHeight(0);

        initFragment();
    }

    private void initFragment() {

        myTabName = new ArrayList<>();
        myTabName.add("关注");
        myTabName.add("粉丝");

        myFragment = new ArrayList<>();
        attentionFragment = new AttentionFragment();
        fansFragment = new FansFragment();
        myFragment.add(attentionFragment);
        myFragment.add(fansFragment);

        // The limit equals the page count (2), so neither fragment is torn down when the user
        // swipes away from it.
        vpMyviewpager.setOffscreenPageLimit(myFragment.size());
        // Pages come from myFragment and titles from myTabName at the same index, so both lists
        // must keep the same length and order.
        vpMyviewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return myFragment.get(position);
            }

            @Override
            public int getCount() {
                return myFragment.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return myTabName.get(position);
            }

        });

        // Builds one tab per adapter page with titles taken from getPageTitle; tab 0 is the one
        // changeTabLayout relabels.
        tbMytab.setupWithViewPager(vpMyviewpager);


    }

    /**
     * Each call moves the count by one and shows it on tab 0. For example, starting at 0, two true
     * calls and then one false call give 关注 1. The count starts at 0 for each activity instance.
     */
    @SuppressLint("CheckResult")
    public void changeTabLayout(boolean isLike) {
        if (isLike) {
            //关注
            mLikeCount++;
        } else {
            //取消关注
            mLikeCount--;
        }
        // requireNonNull throws if there is no tab at index 0.
        Objects.requireNonNull(tbMytab.getTabAt(0)).setText("关注 " + mLikeCount);
    }
}
