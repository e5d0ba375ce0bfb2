/*
 * Confirm handler for the cancel-order prompt. It dismisses the dialog, shows the activity's
 * loading state and then sends a cancel request for the activity's orderId through OrderCancelApi.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.api.OrderCancelApi;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * 取消订单
 *
 */
class CancelOrderDialogAction implements DialogButtonListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * dialog
     */
    final MessageDialog dialog;
    
    /**
     * constructor
     *
     * @param activity
     * @param dialog
     */
    CancelOrderDialogAction(MyOrderDetailsActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onAction() {
        dialog.dismiss();
        // Loading is shown before the request is sent, so it is already visible while the cancel
        // runs.
        activity.showLoading(false);
        // orderId is read when the button is pressed, not when the dialog was built.
        new OrderCancelApi(activity).cancelOrder(activity, activity.orderId);
    }
}
