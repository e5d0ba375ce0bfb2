/*
 * Builds a horizontal strip from an adapter and reports two things to listeners: which item was
 * tapped and which item is currently first in view. setAdapter fills the LinearLayout that the XML
 * gives as the only child, then resets the selection and reports item 0. As the strip scrolls,
 * onScrollChanged finds the first item still visible and passes it through notifySelected.
 * notifySelected drops repeats, so each item is reported once until another takes its place.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal strip of all the adapter's item views. Reports taps on an item and, as the strip
 * scrolls, which item is first in view.
 */
public class HorizontalScrollCustomView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position, View view);
    }

    private LinearLayout container;
    private OnItemClickListener itemClickListener;
    private OnItemSelectListener itemSelectListener;
    /**
     * -1 means no item has been reported yet, so the next call to notifySelected always passes its
     * repeat check.
     */
    private int currentIndex = -1;

    public HorizontalScrollCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setCurrentImageChangeListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    /**
     * Fills the strip (the LinearLayout given in XML) with the adapter's views.
     */
    public void setAdapter(BaseAdapter adapter) {
        // The XML must give a LinearLayout as child 0, or this cast fails.
        container = (LinearLayout) getChildAt(0);
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a new view for each position.
            View item = adapter.getView(i, null, container);
            item.setOnClickListener(new ItemClick(i));
            container.addView(item);
        }
        // The index is reset so that item 0 is reported again for a new adapter. With an empty
        // adapter, index 0 is not below a child count of 0, so nothing is reported. A select
        // listener must be set before this call, because notifySelected calls it directly.
        currentIndex = -1;
        scrollTo(0, 0);
        notifySelected(0);
    }

    private void notifySelected(int index) {
        if (index == currentIndex || index >= container.getChildCount()) {
            return;
        }
        currentIndex = index;
        itemSelectListener.onItemSelect(index, container.getChildAt(index));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            // Picks the first child whose right edge lies past the scroll offset. With 100px items
            // and l = 150, child 0 ends at 100 and child 1 ends at 200, so item 1 is reported.
            if (container.getChildAt(i).getRight() > l) {
                notifySelected(i);
                break;
            }
        }
    }

    private class ItemClick implements OnClickListener {
        final int position;

        ItemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onClick(v, position);
        }
    }
}
