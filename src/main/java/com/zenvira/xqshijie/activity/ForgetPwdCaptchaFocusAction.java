/*
 * Dialog button handler for the forgotten-password screen that sends focus to the captcha input,
 * refreshes the random code view, and closes the dialog.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class ForgetPwdCaptchaFocusAction implements DialogButtonListener {

    final ForgetPwdActivity activity;
    final MessageDialog dialog;

    ForgetPwdCaptchaFocusAction(ForgetPwdActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // The focusable flags go first so that requestFocus can succeed in touch mode.
        activity.captchaEdit.setFocusable(true);
        activity.captchaEdit.setFocusableInTouchMode(true);
        activity.captchaEdit.requestFocus();
        activity.randomCodeView.refresh();
        dialog.dismiss();
    }
}
