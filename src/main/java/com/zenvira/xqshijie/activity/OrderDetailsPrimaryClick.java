package com.zenvira.xqshijie.activity;

import android.view.View;

/**
 * 按钮点击监听
 *
 */
class OrderDetailsPrimaryClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderDetailsPrimaryClick(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Opens the refund dialog, just like the secondary, tertiary, quaternary and quinary
     * listeners.
     */
    @Override
    public void onClick(View v) {
        activity.showRefundDialog();
    }
}
