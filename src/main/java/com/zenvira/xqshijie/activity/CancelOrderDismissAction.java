package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * 关闭对话框
 *
 */
class RefundDismissAction implements DialogButtonListener {
    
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
    RefundDismissAction(MyOrderDetailsActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    /**
     * Closes the refund prompt without side effects. A refund is started through
     * ConfirmRefundsDialogAction instead.
     */
    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
