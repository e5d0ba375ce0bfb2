/*
 * Retry click for the order details failed-load state. The state layout is switched to loading
 * before loadData is called, so the loading view is showing when the request starts.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

import com.jingchen.pulltorefresh.RefreshUtils;

/**
 * 加载失败点击监听
 *
 */
class OrderDetailsRefreshClickListener implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderDetailsRefreshClickListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // null is passed as the handler, whereas the order pay retry passes its activity's
        // handler.
        RefreshUtils.dispatchNetStatus(activity.stateLayout, RefreshUtils.NetStatus.NET_SHOWLOADING, null);
        activity.loadData();
    }
}
