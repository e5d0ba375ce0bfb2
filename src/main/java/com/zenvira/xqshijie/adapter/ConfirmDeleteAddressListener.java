/*
 * Confirm button of the address delete dialog. It takes the address id from the originating click
 * listener and asks the address list activity to delete that address. Only then does it dismiss
 * the dialog.
 */
package com.zenvira.xqshijie.adapter;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class ConfirmDeleteAddressListener implements DialogButtonListener {

    final MessageDialog dialog;
    final DeleteAddressClickListener deleteClick;

    ConfirmDeleteAddressListener(final DeleteAddressClickListener deleteClick, final MessageDialog dialog) {
        this.deleteClick = deleteClick;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        deleteClick.adapter.activity.deleteAddress(deleteClick.address.mAddressId);
        dialog.dismiss();
    }
}
