/*
 * Click handler that opens the order details activity's refund dialog. The clicked view is
 * ignored, and the other refund click listeners make the same call.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

/**
 * 按钮点击监听
 *
 */
class OrderDetailsCancelledRefundClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderDetailsCancelledRefundClick(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showRefundDialog();
    }
}
