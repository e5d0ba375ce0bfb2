/*
 * Dialog action on the login screen that closes the MessageDialog and opens ForgetPwdActivity,
 * carrying along the phone number that LoginActivity holds.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class LoginForgetPwdListener implements DialogButtonListener {
    final LoginActivity activity;
    final MessageDialog dialog;

    LoginForgetPwdListener(LoginActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        // The number travels under the extra key mPhone, which must match the key
        // ForgetPwdActivity reads.
        intent.putExtra("mPhone", activity.phone);
        activity.startActivity(intent);
    }
}
