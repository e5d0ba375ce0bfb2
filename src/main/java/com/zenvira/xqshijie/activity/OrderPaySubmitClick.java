/*
 * Confirms the chosen payment type. It closes the popup and, if an order is loaded, shows loading
 * and starts an Alipay request with the order's id, the activity's amount and the project name and
 * description.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

/**
 * 确认支付方式
 *
 */
class OrderPaySubmitClick implements View.OnClickListener {
    
    /**
     * internal reference
     */
    final OrderPayActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderPaySubmitClick(OrderPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        
        // The popup is closed even when no order is loaded, and in that case nothing else happens.
        activity.payTypePopup.dismiss();
        
        if (activity.order != null) {
            
            activity.showLoading(false);
            activity.requestAlipay(String.valueOf(activity.order.orderID), activity.amount, activity.order.projectName, activity.order.projectDescription);
        }
    }
}
