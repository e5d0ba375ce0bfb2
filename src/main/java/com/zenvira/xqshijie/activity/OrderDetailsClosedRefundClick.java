package com.zenvira.xqshijie.activity;

import android.view.View;

/**
 * 按钮点击监听
 *
 */
class OrderDetailsClosedRefundClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderDetailsClosedRefundClick(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Opens the refund dialog of a closed order that has payments. The clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        activity.showRefundDialog();
    }
}
