/*
 * Opens OrderPayActivity for an unpaid order. It copies the order id, project name and house name
 * into a new OrderBean, with the house name as description. The bean is passed serialized under
 * the "order" key, the same extras OrderActionClickListener builds for type "1".
 */
package com.zenvira.xqshijie.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvira.xqshijie.activity.OrderPayActivity;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.data.response.MyOrderResponse;

class PayOrderClickListener implements android.view.View.OnClickListener {

    final MyOrderResponse.OrderBean item;
    final MyOrderAdapter adapter;

    PayOrderClickListener(MyOrderAdapter adapter,MyOrderResponse.OrderBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, OrderPayActivity.class);
        Bundle bundle = new Bundle();
        OrderBean orderBean = new OrderBean();
        orderBean.orderID = item.mOrderId;
        orderBean.projectName = item.mProjectName;
        orderBean.projectDescription = item.mHouseName;
        bundle.putSerializable("order", orderBean);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
