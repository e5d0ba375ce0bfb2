/*
 * Dialog button handler that dismisses the pay activity's confirmDialog. The field is read at
 * press time, so it closes whatever dialog the field holds then.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;

/**
 * 取消
 *
 */
class OrderPayDismissAction implements DialogButtonListener {
    
    /**
     * internal
     */
    final OrderPayActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderPayDismissAction(OrderPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAction() {
        activity.confirmDialog.dismiss();
    }
}
