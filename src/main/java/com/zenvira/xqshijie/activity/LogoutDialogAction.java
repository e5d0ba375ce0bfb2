/*
 * Logout button in the password-changed dialog. It dismisses the dialog and clears the stored
 * login info, reaching the activity through the owning LoginResultCallback.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * 账号登出
 *
 */
class LogoutDialogAction implements DialogButtonListener {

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
    LogoutDialogAction(LoginResultCallback owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
        // Unlike ReLoginDialogAction, it opens no screen afterwards.
        PhoneUtils.clearLoginInfo(owner.activity);
    }
}
