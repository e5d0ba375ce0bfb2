/*
 * Pull-to-refresh listener that records whether the last gesture was a pull down or a pull up, and
 * whether a network was available at that moment. After the data request, callers report back
 * through notifyDataHandled or finishRefresh. These pick the matching RefreshUtils finish call
 * from the recorded state.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkRefreshListener implements PullToRefreshLayout.OnRefreshListener {

	private Context context = null;

	/**
	 * Updated by each gesture callback; the callbacks only record it and start no loading
	 * themselves.
	 */
	public boolean networkAvailable = true;
	
	/**
	 * These are final fields with constant initializers, so they count as constant expressions and
	 * can serve as the case labels in the switches below.
	 */
	public final int pullDownState = 1;
	public final int pullUpState = 2;
	/**
	 * Stays -1 until the first gesture, so finishRefresh and notifyDataHandled do nothing before
	 * then.
	 */
	public int currentState = -1;
	public final int stateDone = 3;
	public final int stateError = 4;
	 

	public NetworkRefreshListener(Context context) {
		this.context = context;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {//下拉刷新
		currentState = pullDownState;
		if (!isNetworkAvailable()) {
			networkAvailable = false;
		} else {
			networkAvailable = true;
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {//加载更多
		currentState = pullUpState;
		if (!isNetworkAvailable()) {
			networkAvailable = false;
		} else {
			networkAvailable = true;
		}
	}

	/**
	 * True when the active network is connected or connecting; null network info gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) {
			if (info.isConnectedOrConnecting()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Ends the recorded gesture with RESULT_NO_MORE through RefreshUtils' delayed finish.
	 */
	public void finishRefresh(PullToRefreshLayout pullToRefreshLayout) {
		switch (currentState) {
		case pullDownState:
			RefreshUtils.finishPullDown(pullToRefreshLayout,
					RefreshUtils.RESULT_NO_MORE);// 下拉刷新无更多数据
			break;

		case pullUpState:
			RefreshUtils.finishPullUp(pullToRefreshLayout,
					RefreshUtils.RESULT_NO_MORE);
			break;
		}

	}

	/**
	 * hasNewData picks RESULT_SUCCEED or RESULT_FAILED for the gesture recorded in currentState.
	 */
	public void notifyDataHandled(boolean hasNewData,
			PullToRefreshLayout pullToRefreshLayout) {
		System.out.println("notifyhandledata");
		switch (currentState) {
		case pullDownState:

			if (hasNewData) {
				RefreshUtils.finishPullDown(pullToRefreshLayout,
						RefreshUtils.RESULT_SUCCEED);
			} else {
				RefreshUtils.finishPullDown(pullToRefreshLayout,
						RefreshUtils.RESULT_FAILED);
			}
			break;

		case pullUpState:
			if (hasNewData) {
				RefreshUtils.finishPullUp(pullToRefreshLayout,
						RefreshUtils.RESULT_SUCCEED);
			} else {
				RefreshUtils.finishPullUp(pullToRefreshLayout,
						RefreshUtils.RESULT_FAILED);
			}
			break;
		}

	}

}
