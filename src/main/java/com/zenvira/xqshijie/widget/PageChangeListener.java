package com.zenvira.xqshijie.widget;

import android.support.v4.view.ViewPager;

/**
 * Moves the indicator with the pager, highlights the selected tab and passes the events on to the
 * indicator's listener, if any.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ViewPagerIndicator indicator;

    PageChangeListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.scrollIndicator(position, positionOffset);
        if (indicator.listener != null) {
            indicator.listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        indicator.selectTab(position);
        if (indicator.listener != null) {
            indicator.listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator.listener != null) {
            indicator.listener.onScrollStateChanged(state);
        }
    }
}
