/*
 * Dialog button handler that sends the user back to the original-password input of the
 * change-password screen, then closes the dialog.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class ChangePwdOldFocusAction implements DialogButtonListener {

    final ChangePwdActivity activity;
    final MessageDialog dialog;

    ChangePwdOldFocusAction(ChangePwdActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // Enabling focus first lets the requestFocus call below succeed, in touch mode too.
        activity.originalPwdInput.setFocusable(true);
        activity.originalPwdInput.setFocusableInTouchMode(true);
        activity.originalPwdInput.requestFocus();
        dialog.dismiss();
    }
}
