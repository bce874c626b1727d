/*
 * Gives a ViewPager one page per fragment in the list, with the title taken from a parallel list
 * that may be shorter. Both lists are kept by reference, so later changes to them show here.
 */
package com.welravel.component.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments, titled by the list of titles where it has one for the page.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments. With 3 fragments and 2 titles, page 2 gets a null
        // title.
        return position < mTitles.size() ? mTitles.get(position) : null;
    }
}
