/*
 * Runnable whose only action is requesting a new layout pass of the given HorizontalListView.
 */
package com.zenvira.xqshijie.widget;

class ListLayoutRequester implements Runnable {
	final HorizontalListView listView;

	ListLayoutRequester(HorizontalListView horizontalListView) {
		this.listView = horizontalListView;
	}

	@Override
    public void run() {
        this.listView.requestLayout();
    }
}
