package com.zenvira.xqshijie.activity;

import android.content.Context;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.NetworkRefreshListener;
import com.jingchen.pulltorefresh.RefreshUtils;
import com.zenvira.xqshijie.R;

/**
 * 上下拉刷新监听
 *
 */
class MyOrderRefreshListener extends NetworkRefreshListener {
    
    /**
     * activity
     */
    final MyOrderActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     * @param context
     */
    MyOrderRefreshListener(MyOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    
    /**
     * Pull-down refresh starts again from page 1 when the network check passes. Otherwise it only
     * calls refreshListener.finishRefresh, and only if a listener is set.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    
        // The superclass runs first, and field networkAvailable is read after it.
        super.onRefresh(pullToRefreshLayout);
        // networkAvailable: 网络是否可用
        if (networkAvailable) {
            activity.pageIndex = 1;
            activity.loadOrders();
        } else {
            if (activity.refreshListener != null) {
                activity.refreshListener.finishRefresh(pullToRefreshLayout);
            }
        }
    }
    
    /**
     * Pull-up load-more advances pageIndex only while noMoreData is false.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    
        super.onLoadMore(pullToRefreshLayout);
        if (networkAvailable) {
            if (!activity.noMoreData) {
                activity.pageIndex++;
                activity.loadOrders();
            } else {
                // With no more data, pageIndex stays where it is and the user gets a toast.
                activity.refreshListener.notifyDataHandled(true, activity.refreshLayout);
                activity.showToast(R.string.not_more_data_loading);
            }
        } else {
            if (activity.refreshListener != null) {
                activity.refreshListener.finishRefresh(pullToRefreshLayout);
            }
            // Offline load-more also switches stateLayout to NET_NONET. Offline pull-down does
            // not.
            RefreshUtils.dispatchNetStatus(activity.stateLayout, RefreshUtils.NetStatus.NET_NONET, activity.handler);
        }
    }
}
