package com.zenvira.xqshijie.activity;

import android.view.View;

/**
 * 按钮点击监听
 *
 */
class OrderDetailsSecondaryClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderDetailsSecondaryClick(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Opens the same refund dialog as OrderDetailsPrimaryClick. The clicked view is not used.
     */
    @Override
    public void onClick(View v) {
        activity.showRefundDialog();
    }
}
