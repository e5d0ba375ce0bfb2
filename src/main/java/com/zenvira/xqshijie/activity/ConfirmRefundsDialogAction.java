/*
 * Confirm handler for the refund prompt. It dismisses the dialog and opens ConfirmRefundsActivity
 * for the order shown in the details activity.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * 申请退款
 *
 */
class ConfirmRefundsDialogAction implements DialogButtonListener {
    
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
    ConfirmRefundsDialogAction(MyOrderDetailsActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onAction() {
        
        dialog.dismiss();
        
        Intent mIntent = new Intent(activity, ConfirmRefundsActivity.class);
        // The id is read from the loaded detail response and passed under the key "order_id".
        // detailResponse and its mOrderBean must already be loaded when the button is pressed, or
        // this line throws.
        mIntent.putExtra("order_id", activity.detailResponse.mOrderBean.mOrderId);
        activity.startActivity(mIntent);
    }
}
