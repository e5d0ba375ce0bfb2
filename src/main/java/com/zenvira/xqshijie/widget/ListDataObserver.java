/*
 * Forwards adapter notifications to a HorizontalListView: onChanged sets its dataChanged flag
 * while holding the view's lock, onInvalidated calls reset(), and both then request a redraw and a
 * new layout.
 */
package com.zenvira.xqshijie.widget;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver {
	final HorizontalListView listView;

	ListDataObserver(HorizontalListView horizontalListView) {
		this.listView = horizontalListView;
	}

	@Override
    public void onChanged() {
        synchronized(this.listView) {
            this.listView.dataChanged = true;
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
