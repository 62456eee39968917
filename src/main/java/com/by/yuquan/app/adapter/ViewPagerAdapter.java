/*
 * Backs a FragmentPagerAdapter with two parallel lists: the fragment and the title at the same
 * index make one page. The title list must be at least as long as the fragment list.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.by.yuquan.app.base.BaseFragment;

import java.util.List;

/**
 * One page for each given fragment, titled with the title of the same position.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends BaseFragment> fragments;
    private final List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, Context context, List<? extends BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The count comes from the fragments only, so a page without a title makes getPageTitle throw.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
