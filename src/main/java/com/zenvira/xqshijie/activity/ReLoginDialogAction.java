/*
 * Re-login button in the password-changed dialog. It dismisses the dialog, clears the stored login
 * info and opens PhoneActivity, reaching MainActivity through the owning LoginResultCallback.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;

import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * 重新登录
 *
 */
class ReLoginDialogAction implements DialogButtonListener {

    /**
     * 登录结果回调
     */
    final LoginResultCallback owner;

    /**
     * message dialog
     */
    final MessageDialog dialog;

    /**
     * constructor
     *
     * @param owner
     * @param dialog
     */
    ReLoginDialogAction(LoginResultCallback owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
        // Clearing runs before the new screen is started, so it is done by the time PhoneActivity
        // opens.
        PhoneUtils.clearLoginInfo(owner.activity);
        Intent mIntent2Phone = new Intent(
            owner.activity, PhoneActivity.class);
        // MainActivity is not finished, so it stays on the back stack beneath PhoneActivity.
        owner.activity.startActivity(mIntent2Phone);
    }
}
