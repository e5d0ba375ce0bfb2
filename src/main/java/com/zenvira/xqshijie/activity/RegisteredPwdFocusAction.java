/*
 * Dialog button action that makes the registration password field focusable, gives it focus and
 * closes the dialog.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class RegisteredPwdFocusAction implements DialogButtonListener {

    final RegisteredActivity activity;
    final MessageDialog dialog;

    RegisteredPwdFocusAction(RegisteredActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // Both focus flags are set first, because requestFocus does nothing on a view that cannot
        // take focus.
        activity.pwdEdit.setFocusable(true);
        activity.pwdEdit.setFocusableInTouchMode(true);
        activity.pwdEdit.requestFocus();
        dialog.dismiss();
    }
}
