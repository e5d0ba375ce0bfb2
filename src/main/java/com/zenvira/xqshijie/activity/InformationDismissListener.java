/*
 * Closes the MessageDialog passed in when its button is pressed, with no other effect on
 * InformationActivity, just as InformationCancelListener does.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class InformationDismissListener implements DialogButtonListener {
    final InformationActivity activity;
    final MessageDialog dialog;

    InformationDismissListener(InformationActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
