/*
 * Runnable posted for NET_TIMEOUT that makes the RefreshCallback view show its timeout state.
 */
package com.jingchen.pulltorefresh;

import com.jingchen.pulltorefresh.parent.RefreshCallback;

//网络超时提示
final class TimeoutTask<T extends RefreshCallback> implements Runnable {

	final T view;

	TimeoutTask(T t) {
		view = t;
	}

	@Override
	public void run() {
		view.showTimeout();
	}
}
