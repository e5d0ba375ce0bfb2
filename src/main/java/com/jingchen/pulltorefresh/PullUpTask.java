/*
 * Runnable that starts a load-more by calling the layout's listener onLoadMore, and does nothing
 * when no listener is set.
 */
package com.jingchen.pulltorefresh;

class PullUpTask implements Runnable {

	final PullToRefreshLayout layout;


	PullUpTask(final PullToRefreshLayout view) {
		layout = view;
	}

	@Override
	public void run() {
		if (layout.refreshListener != null) {
			layout.refreshListener.onLoadMore(layout);
		}
	}
}
