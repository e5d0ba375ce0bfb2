/*
 * Dialog button handler that dismisses the pay activity's confirmDialog. The field is read when
 * the button is pressed, so it closes whatever dialog the field holds then.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;

/**
 * 取消回调
 *
 */
class OrderPayCloseAction implements DialogButtonListener {
    
    /**
     * internal
     */
    final OrderPayActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    OrderPayCloseAction(OrderPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAction() {
        activity.confirmDialog.dismiss();
    }
}
