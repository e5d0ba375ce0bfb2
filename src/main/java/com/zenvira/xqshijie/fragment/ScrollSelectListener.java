/*
 * Listener handed to the home page's horizontal scroll view for item-selection events. It keeps a
 * reference to the home fragment.
 */
package com.zenvira.xqshijie.fragment;

import android.view.View;

import com.zenvira.xqshijie.widget.HorizontalScrollCustomView;

class ScrollSelectListener implements HorizontalScrollCustomView.OnItemSelectListener {
    final HomePageFragment homeFragment;

    ScrollSelectListener(HomePageFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onItemSelect(int popitem, View clickView){

    }
}
