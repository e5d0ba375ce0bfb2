/*
 * Changes the pager to the tapped tab's page.
 */
package com.zenvira.xqshijie.widget;

import android.view.View;

/**
 * Shows the page of the tapped tab.
 */
class TabClickListener implements View.OnClickListener {

    final ViewPagerIndicator indicator;
    final int index;

    TabClickListener(ViewPagerIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // When no pager is attached, the tap is ignored.
        if (indicator.viewPager != null) {
            // Changing the page fires the pager's page-change events, and those highlight the tab.
            indicator.viewPager.setCurrentItem(index);
        }
    }
}
