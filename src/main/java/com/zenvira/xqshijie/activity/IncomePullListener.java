package com.zenvira.xqshijie.activity;

import android.content.Context;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.c_2;

class IncomePullListener extends c_2 {

    final IncomeActivity activity;

    IncomePullListener(IncomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshLayout pullToRefreshLayout) {
        super.a(pullToRefreshLayout);
        // With the inherited flag a set, the wallet reloads. Otherwise the refresh finishes at
        // once, if a listener exists.
        if (a) {
            activity.loadWallet();
        } else {
            if (activity.refreshListener != null) {
                activity.refreshListener.finishRefresh(pullToRefreshLayout);
            }
        }
    }

    @Override
    public void b(PullToRefreshLayout pullToRefreshLayout) {
        super.b(pullToRefreshLayout);
        // refreshListener is used here without a null check, so it must be set.
        activity.refreshListener.finishRefresh(pullToRefreshLayout);
    }
}
