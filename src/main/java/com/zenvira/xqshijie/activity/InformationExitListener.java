/*
 * Dialog action that dismisses the MessageDialog and then finishes InformationActivity, so the
 * dialog is closed before its host activity ends.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class InformationExitListener implements DialogButtonListener {
    final InformationActivity activity;
    final MessageDialog dialog;

    InformationExitListener(InformationActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
        activity.finish();
    }
}
