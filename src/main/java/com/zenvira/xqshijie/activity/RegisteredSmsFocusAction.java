/*
 * Dialog button handler for the registration screen that puts focus back on the SMS code input and
 * then closes the dialog.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class RegisteredSmsFocusAction implements DialogButtonListener {

    final RegisteredActivity activity;
    final MessageDialog dialog;

    RegisteredSmsFocusAction(RegisteredActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // Focus is enabled first, touch mode included, so that requestFocus can take effect.
        activity.smsCodeEdit.setFocusable(true);
        activity.smsCodeEdit.setFocusableInTouchMode(true);
        activity.smsCodeEdit.requestFocus();
        dialog.dismiss();
    }
}
