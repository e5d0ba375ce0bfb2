/*
 * Handler run on each timer tick to slide the layout's pull-down or pull-up offset back toward
 * rest, or toward the refreshing or loading hold position. It requests a layout after every step
 * and cancels the timer once the offset settles.
 */
package com.jingchen.pulltorefresh;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class RefreshHandler extends Handler {


	final PullToRefreshLayout layout;


	RefreshHandler(final PullToRefreshLayout view) {
		layout = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// While the finger is off the screen and a refresh or load is running, the offset stops at
		// refreshDist or loadMoreDist instead of returning to 0. pullUpY is negative, so its
		// distance is taken as -pullUpY.
		if (!layout.isTouching) {
			if (layout.state == PullToRefreshLayout.REFRESHING && layout.pullDownY <= layout.refreshDist) {
				layout.pullDownY = layout.refreshDist;
				layout.timer.cancel();
			} else if (layout.state == PullToRefreshLayout.LOADING && -layout.pullUpY <= layout.loadMoreDist) {
				layout.pullUpY = -layout.loadMoreDist;
				layout.timer.cancel();
			}
		}

		// Only one direction moves per tick, pull-down first. Example: pullDownY 10 with moveSpeed
		// 8 gives 2, and the next tick gives -6, which the check below clamps to 0.
		if (layout.pullDownY > 0) {
			layout.pullDownY -= layout.moveSpeed;
		} else if (layout.pullUpY < 0) {
			layout.pullUpY += layout.moveSpeed;
		}

		// On overshoot the offset is clamped to 0, and the state returns to INIT unless a refresh
		// or load is still running.
		if (layout.pullDownY < 0) {
			layout.pullDownY = 0;
			layout.refreshingView.clearAnimation();
			if (layout.state != PullToRefreshLayout.REFRESHING  && layout.state != PullToRefreshLayout.LOADING)
				layout.changeState(PullToRefreshLayout.INIT);
			layout.timer.cancel();
			layout.requestLayout();
		}
		if (layout.pullUpY > 0) {
			layout.pullUpY = 0;
			layout.loadingView.clearAnimation();
			if (layout.state != PullToRefreshLayout.REFRESHING  && layout.state != PullToRefreshLayout.LOADING)
				layout.changeState(PullToRefreshLayout.INIT);
			layout.timer.cancel();
			layout.requestLayout();
		}

		Log.d("handle", "handle");

		layout.requestLayout();

		// A sum of 0 means both offsets are at rest.
		if (layout.pullDownY + Math.abs(layout.pullUpY) == 0)
			layout.timer.cancel();
	}
}
