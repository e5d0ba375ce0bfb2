/*
 * Dialog button handler for the refund confirmation screen: it dismisses the dialog first and then
 * finishes the activity, so the button both closes the prompt and leaves the screen.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class ConfirmRefundsCloseAction implements DialogButtonListener {

    final ConfirmRefundsActivity activity;
    final MessageDialog dialog;

    ConfirmRefundsCloseAction(ConfirmRefundsActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
        activity.finish();
    }
}
