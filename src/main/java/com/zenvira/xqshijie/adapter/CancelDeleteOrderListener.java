/*
 * Cancel button of the order delete confirmation built by MyOrderAdapter; pressing it just
 * dismisses the dialog, so no close request is sent.
 */
package com.zenvira.xqshijie.adapter;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class CancelDeleteOrderListener implements DialogButtonListener {

    final MessageDialog dialog;
    final MyOrderAdapter adapter;

    CancelDeleteOrderListener(MyOrderAdapter adapter, MessageDialog messageDialog) {
        this.adapter = adapter;
        this.dialog = messageDialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
