/*
 * Reload click for the order details page. It shows the loading state in stateLayout, then calls
 * loadData. This is the same sequence as OrderDetailsRefreshClickListener, so the two listeners
 * are interchangeable.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

import com.jingchen.pulltorefresh.RefreshUtils;

/**
 * 重新加载监听
 *
 */
class OrderDetailsReloadClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderDetailsReloadClick(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        RefreshUtils.dispatchNetStatus(activity.stateLayout, RefreshUtils.NetStatus.NET_SHOWLOADING, null);
        activity.loadData();
    }
}
