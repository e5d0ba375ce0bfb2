/*
 * Dialog button handler that dismisses the pay activity's confirmDialog, opens MyOrderActivity and
 * finishes the pay activity.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;

/**
 * 返回订单
 *
 */
class OrderPayDismissToOrders implements DialogButtonListener {
    
    /**
     * internal
     */
    final OrderPayActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderPayDismissToOrders(OrderPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAction() {
        activity.confirmDialog.dismiss();
        Intent mIntent = new Intent(activity, MyOrderActivity.class);
        activity.startActivity(mIntent);
        // finish is called after startActivity, so pressing back from the order list does not
        // return to the pay screen.
        activity.finish();
    }
}
