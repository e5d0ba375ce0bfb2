/*
 * Dialog button handler for the change-password screen: it moves focus to the new-password input
 * and closes the dialog.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class ChangePwdFocusAction implements DialogButtonListener {

    final ChangePwdActivity activity;
    final MessageDialog dialog;

    ChangePwdFocusAction(ChangePwdActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        activity.newPwdInput.setFocusable(true);
        activity.newPwdInput.setFocusableInTouchMode(true);
        // In touch mode, focus is granted only because setFocusableInTouchMode was set just above.
        activity.newPwdInput.requestFocus();
        dialog.dismiss();
    }
}
