/*
 * Dialog button handler that returns the user to the new-password input of the change-password
 * screen and then closes the dialog.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class ChangePwdDismissAction implements DialogButtonListener {

    final ChangePwdActivity activity;
    final MessageDialog dialog;

    ChangePwdDismissAction(ChangePwdActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // The focusable flags go first, because requestFocus on a view that is not focusable does
        // nothing.
        activity.newPwdInput.setFocusable(true);
        activity.newPwdInput.setFocusableInTouchMode(true);
        activity.newPwdInput.requestFocus();
        dialog.dismiss();
    }
}
