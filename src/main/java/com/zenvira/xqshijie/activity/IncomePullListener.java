/*
 * Pull-to-refresh listener for the income screen: a pull down reloads wallet data through
 * IncomeActivity.loadWallet when the network is available, and a pull up for more finishes at once
 * without loading anything.
 */
package com.zenvira.xqshijie.activity;

import android.content.Context;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.NetworkRefreshListener;

class IncomePullListener extends NetworkRefreshListener {

    final IncomeActivity activity;

    IncomePullListener(IncomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        super.onRefresh(pullToRefreshLayout);
        // With the inherited flag networkAvailable set, the wallet reloads. Otherwise the refresh finishes at
        // once, if a listener exists.
        if (networkAvailable) {
            activity.loadWallet();
        } else {
            if (activity.refreshListener != null) {
                activity.refreshListener.finishRefresh(pullToRefreshLayout);
            }
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        // Nothing more is loaded here; finishRefresh ends the pull-up state straight away.
        activity.refreshListener.finishRefresh(pullToRefreshLayout);
    }
}
