/*
 * Confirm button of the order delete dialog. It dismisses the dialog first, then passes the order
 * to MyOrderAdapter.deleteOrder. That method records the row, shows loading and sends the close
 * request.
 */
package com.zenvira.xqshijie.adapter;

import com.zenvira.xqshijie.data.response.MyOrderResponse;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class ConfirmDeleteOrderListener implements DialogButtonListener {

    final MessageDialog dialog;
    final MyOrderAdapter adapter;
    final MyOrderResponse.OrderBean item;

    ConfirmDeleteOrderListener(MyOrderAdapter adapter, MessageDialog messageDialog, MyOrderResponse.OrderBean item) {
        this.adapter = adapter;
        dialog = messageDialog;
        this.item = item;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
        adapter.deleteOrder(item); //删除订单
    }
}
