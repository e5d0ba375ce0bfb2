/*
 * FragmentPagerAdapter that serves pages straight from the description activity's fragments list,
 * so the page count and order follow that list.
 */
package com.zenvira.xqshijie.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 适配器
 *
 */
class ProjectPagerAdapter extends FragmentPagerAdapter {
    
    /**
     * activity
     */
    final ProjectDescriptionActivity activity;
    
    /**
     * constructor
     *
     * @param fm
     */
    ProjectPagerAdapter(ProjectDescriptionActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }
    
    @Override
    public int getCount() {
        // The count is read from the list each time it is asked for.
        return activity.fragments.size();
    }
    
    @Override
    public Fragment getItem(int position) {
        // position must be within the list, or get throws.
        return activity.fragments.get(position);
    }
}
