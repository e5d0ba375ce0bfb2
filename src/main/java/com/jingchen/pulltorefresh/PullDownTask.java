/*
 * Runnable that starts a pull-down refresh by calling the layout's refresh listener, and does
 * nothing when no listener is set.
 */
package com.jingchen.pulltorefresh;

class PullDownTask implements Runnable {

	final PullToRefreshLayout layout;

	PullDownTask(final PullToRefreshLayout view) {
		layout = view;
	}

	@Override
	public void run() {
		if (layout.refreshListener != null) {
			layout.refreshListener.onRefresh(layout);
		}
	}
}
