/*
 * Click handler that opens the order details activity's refund dialog. The clicked view is
 * ignored, the same as in the other refund click listeners.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

/**
 * 按钮点击监听
 *
 */
class OrderDetailsOvertimeRefundClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderDetailsOvertimeRefundClick(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showRefundDialog();
    }
}
