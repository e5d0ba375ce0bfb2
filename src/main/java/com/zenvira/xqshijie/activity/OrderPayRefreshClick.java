/*
 * Retry click on the order pay page. It shows the loading state in pageLayout, then requests the
 * order detail again.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

import com.jingchen.pulltorefresh.RefreshUtils;
import com.zenvira.xqshijie.util.StringUtils;

/**
 * 重新加载订单
 *
 */
class OrderPayRefreshClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final OrderPayActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderPayRefreshClick(OrderPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        
        RefreshUtils.dispatchNetStatus(activity.pageLayout, RefreshUtils.NetStatus.NET_SHOWLOADING, activity.handler);
        
        // With no order, or an order whose orderID is empty, no request is sent and the page stays
        // in its loading state.
        if (activity.order != null && !StringUtils.isEmpty(activity.order.orderID)) {
            activity.requestOrderDetail(activity.order.orderID);
        }
    }
}
