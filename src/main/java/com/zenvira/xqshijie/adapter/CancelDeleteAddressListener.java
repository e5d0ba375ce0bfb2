/*
 * Cancel button of the address delete confirmation: it only dismisses the dialog, leaving the
 * address in place, and holds the originating click listener alongside the dialog.
 */
package com.zenvira.xqshijie.adapter;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class CancelDeleteAddressListener implements DialogButtonListener {

    final MessageDialog dialog;
    final DeleteAddressClickListener deleteClick;

    CancelDeleteAddressListener(final DeleteAddressClickListener deleteClick, final MessageDialog dialog) {
        this.deleteClick = deleteClick;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
    }
}
