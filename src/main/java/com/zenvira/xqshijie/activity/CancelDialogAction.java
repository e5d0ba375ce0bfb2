/*
 * Dialog button handler that only dismisses the MessageDialog it was built with. It keeps a
 * MainActivity reference, but onAction never reads it.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * 取消按钮回调
 *
 */
class CancelDialogAction implements DialogButtonListener {
    
    /**
     * activity
     */
    final MainActivity activity;
    
    /**
     * message dialog
     */
    final MessageDialog dialog;
    
    /**
     * constructor
     *
     * @param activity
     * @param dialog
     */
    CancelDialogAction(MainActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onAction() {
        // It closes only the dialog stored at construction, not any other dialog the activity may
        // have open.
        dialog.dismiss();
    }
}
