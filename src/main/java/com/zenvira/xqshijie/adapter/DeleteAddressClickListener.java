package com.zenvira.xqshijie.adapter;

import android.view.Gravity;
import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.data.response.AddressResponse;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * Asks for confirmation before deleting an address; the delete itself goes through the activity in
 * ConfirmDeleteAddressListener.
 */
class DeleteAddressClickListener implements android.view.View.OnClickListener {

    final AddressListAdapter adapter;
    final AddressResponse.AddressListBean address;

    DeleteAddressClickListener(final AddressListAdapter adapter, final AddressResponse.AddressListBean address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        MessageDialog messageDialog = new MessageDialog(adapter.activity);
        // Centred, the same gravity the order delete dialog uses.
        messageDialog.showTitle(false).cornerRadius(5F).contentGravity(Gravity.CENTER).content(adapter.activity.getString(R.string.ok_to_delete_the_address_you)).show();
        // Cancel is listed first and confirm second, the same order as the order delete dialog.
        messageDialog.setButtonListeners(new DialogButtonListener[] {
                new CancelDeleteAddressListener(this, messageDialog), new ConfirmDeleteAddressListener(this, messageDialog)
        });
    }
}
