package com.zenvira.xqshijie.activity;

import android.view.View;

/**
 * 按钮点击监听
 *
 */
class OrderDetailsCancelClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderDetailsCancelClick(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Opens the cancel dialog of a part-paid order.
     */
    @Override
    public void onClick(View v) {
        activity.showCancelDialog();
    }
}
