/*
 * Login dialog action that dismisses the MessageDialog it holds and does nothing else, leaving
 * LoginActivity and its input as they were.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class LoginCancelListener implements DialogButtonListener {
    final LoginActivity activity;
    final MessageDialog dialog;

    LoginCancelListener(LoginActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
