package com.zenvira.xqshijie.activity;

import android.view.View;

/**
 * 按钮点击监听
 *
 */
class OrderDetailsLoadClick implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderDetailsLoadClick(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Despite the class name, this opens the cancel dialog and does not load anything.
     */
    @Override
    public void onClick(View v) {
        activity.showCancelDialog();
    }
}
