/*
 * Retry click for the order list's failed-load state. It switches the state layout to its loading
 * view, then asks the activity to load orders again.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

import com.jingchen.pulltorefresh.RefreshUtils;

/**
 * 加载失败点击监听
 *
 */
class MyOrderRefreshClickListener implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    MyOrderRefreshClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        RefreshUtils.dispatchNetStatus(activity.stateLayout, RefreshUtils.NetStatus.NET_SHOWLOADING, null);
        // pageIndex is not reset here, so the reload requests the same page as before.
        activity.loadOrders();
    }
}
