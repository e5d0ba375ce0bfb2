/*
 * Dialog button handler that dismisses confirmDialog, opens MyOrderActivity and finishes the pay
 * activity.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;

/**
 * 完成支付
 *
 */
class OrderPayFinishAction implements DialogButtonListener {
    
    /**
     * internal
     */
    final OrderPayActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderPayFinishAction(OrderPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAction() {
        activity.confirmDialog.dismiss();
        Intent mIntent = new Intent(activity, MyOrderActivity.class);
        activity.startActivity(mIntent);
        // The pay screen is finished, so back navigation from the order list skips it.
        activity.finish();
    }
}
