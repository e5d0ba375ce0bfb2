/*
 * Handles the cancel button of an InformationActivity MessageDialog: pressing it only dismisses
 * the dialog given at construction and leaves the activity open.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class InformationCancelListener implements DialogButtonListener {
    final InformationActivity activity;
    final MessageDialog dialog;

    InformationCancelListener(InformationActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {

        dialog.dismiss();
    }
}
