package com.zenvira.xqshijie.activity;

import android.content.Context;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.c_2;
import com.jingchen.pulltorefresh.i;
import com.zenvira.xqshijie.R;

/**
 * 上下拉刷新监听
 *
 */
class MyOrderRefreshListener extends c_2 {
    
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
     * calls refreshListener.c, and only if a listener is set.
     */
    @Override
    public void a(PullToRefreshLayout pullToRefreshLayout) {
    
        // The superclass runs first, and field a is read after it.
        super.a(pullToRefreshLayout);
        // a: 网络是否可用
        if (a) {
            activity.pageIndex = 1;
            activity.loadOrders();
        } else {
            if (activity.refreshListener != null) {
                activity.refreshListener.c(pullToRefreshLayout);
            }
        }
    }
    
    /**
     * Pull-up load-more advances pageIndex only while noMoreData is false.
     */
    @Override
    public void b(PullToRefreshLayout pullToRefreshLayout) {
    
        super.b(pullToRefreshLayout);
        if (a) {
            if (!activity.noMoreData) {
                activity.pageIndex++;
                activity.loadOrders();
            } else {
                // With no more data, pageIndex stays where it is and the user gets a toast.
                activity.refreshListener.a(true, activity.refreshLayout);
                activity.showToast(R.string.not_more_data_loading);
            }
        } else {
            if (activity.refreshListener != null) {
                activity.refreshListener.c(pullToRefreshLayout);
            }
            // Offline load-more also switches stateLayout to NET_NONET. Offline pull-down does
            // not.
            i.a(activity.stateLayout, i.a_2.NET_NONET, activity.handler);
        }
    }
}
