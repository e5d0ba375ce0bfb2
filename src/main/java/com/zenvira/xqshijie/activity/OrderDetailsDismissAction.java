/*
 * Dialog button handler that dismisses the MessageDialog passed at construction and does nothing
 * else. The MyOrderDetailsActivity field is never read.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * 关闭对话框
 *
 */
class OrderDetailsDismissAction implements DialogButtonListener {
    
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
    OrderDetailsDismissAction(MyOrderDetailsActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onAction() {
        // Only the stored dialog is closed, so each instance belongs to the one dialog it was
        // built with.
        dialog.dismiss();
    }
}
