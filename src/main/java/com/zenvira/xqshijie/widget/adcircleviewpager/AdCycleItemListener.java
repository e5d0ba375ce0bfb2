package com.zenvira.xqshijie.widget.adcircleviewpager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the page view of each banner item and takes the taps on them.
 */
public interface AdCycleItemListener {

    /**
     * @param item     the item at position in the list given to ImageCycleView
     * @param parent   the pager the view goes into (the view must not be attached yet)
     * @param position index of the item in that list
     */
    View createItemView(Object item, ViewGroup parent, int position);

    /**
     * @param position index of the tapped item in the list given to ImageCycleView
     */
    void onItemClick(int position, View view);
}
