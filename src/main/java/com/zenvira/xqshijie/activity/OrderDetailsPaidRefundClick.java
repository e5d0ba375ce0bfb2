package com.zenvira.xqshijie.activity;

import android.view.View;

/**
 * 按钮点击监听
 *
 */
class OrderDetailsPaidRefundClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderDetailsPaidRefundClick(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Opens the refund dialog of a paid order, just like the other refund listeners.
     */
    @Override
    public void onClick(View v) {
        activity.showRefundDialog();
    }
}
