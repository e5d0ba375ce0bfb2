/*
 * Dialog button handler on the settings screen that logs the user out: it clears stored login info
 * through PhoneUtils, calls the activity's logout, and then closes the dialog.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class SettingLogoutAction implements DialogButtonListener {

    final SettingActivity activity;
    final MessageDialog dialog;

    SettingLogoutAction(SettingActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        PhoneUtils.clearLoginInfo(activity);
        activity.logout();
        dialog.dismiss();
    }
}
