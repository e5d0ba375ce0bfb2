package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * 关闭对话框
 *
 */
class CancelOrderDismissAction implements DialogButtonListener {
    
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
    CancelOrderDismissAction(MyOrderDetailsActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    /**
     * Closes the cancel-order prompt without side effects. The order is cancelled through
     * CancelOrderDialogAction instead.
     */
    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
