/*
 * Feeds a fixed list of fragments to a view pager, one page per entry, by position.
 */
package com.zenvira.xqshijie.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * Tab 滑动 adapter
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = null;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
    @Override
    public Fragment getItem(int position) {
        // Returns null when no list was given.
        return fragments!=null?fragments.get(position):null;
    }
    @Override
    public int getCount() {
        // The page count is the list size; a null list makes this throw.
        return fragments.size();
    }
}
