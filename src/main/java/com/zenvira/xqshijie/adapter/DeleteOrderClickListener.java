package com.zenvira.xqshijie.adapter;

import android.view.View;

import com.zenvira.xqshijie.data.response.MyOrderResponse;

/**
 * The delete label of an order row whose payment time ran out: asks before deleting the order.
 */
class DeleteOrderClickListener implements View.OnClickListener {

    final MyOrderAdapter adapter;
    final MyOrderResponse.OrderBean item;

    DeleteOrderClickListener(MyOrderAdapter adapter, MyOrderResponse.OrderBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteConfirm(adapter.context, item);
    }
}
