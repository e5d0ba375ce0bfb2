/*
 * Dialog button handler for the forgotten-password screen that puts focus on the password input
 * and then closes the dialog.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class ForgetPwdPasswordFocusAction implements DialogButtonListener {

    final ForgetPwdActivity activity;
    final MessageDialog dialog;

    ForgetPwdPasswordFocusAction(ForgetPwdActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // Focus is enabled first, touch mode included, so that requestFocus is not ignored.
        activity.passwordEdit.setFocusable(true);
        activity.passwordEdit.setFocusableInTouchMode(true);
        activity.passwordEdit.requestFocus();
        dialog.dismiss();
    }
}
