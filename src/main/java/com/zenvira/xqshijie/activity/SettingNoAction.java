/*
 * Dialog button handler on the settings screen whose only effect is to dismiss the dialog, leaving
 * login state and the activity untouched.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class SettingNoAction implements DialogButtonListener {

    final SettingActivity activity;
    final MessageDialog dialog;

    SettingNoAction(SettingActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
