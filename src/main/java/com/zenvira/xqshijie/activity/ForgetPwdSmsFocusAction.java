/*
 * Dialog button handler for the forgotten-password screen that returns focus to the SMS code input
 * and closes the dialog.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class ForgetPwdSmsFocusAction implements DialogButtonListener {

    final ForgetPwdActivity activity;
    final MessageDialog dialog;

    ForgetPwdSmsFocusAction(ForgetPwdActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // Without both focusable flags, requestFocus below would be refused in touch mode.
        activity.smsCodeEdit.setFocusable(true);
        activity.smsCodeEdit.setFocusableInTouchMode(true);
        activity.smsCodeEdit.requestFocus();
        dialog.dismiss();
    }
}
