/*
 * Handles the pay button for orders awaiting the balance, choosing a destination by order type.
 * Type "1" opens online payment with a serialized OrderBean under "order", holding the id, project
 * name and house name. Type "4" opens the offline payment screen with no extras. Any other type
 * does nothing.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvira.xqshijie.activity.OfflinePayActivity;
import com.zenvira.xqshijie.activity.OrderPayActivity;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.data.response.MyOrderResponse;

class OrderActionClickListener implements android.view.View.OnClickListener {

    final MyOrderResponse.OrderBean item;
    final MyOrderAdapter adapter;

    OrderActionClickListener(MyOrderAdapter adapter, MyOrderResponse.OrderBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A null order type throws NullPointerException here.
        switch (item.mOrderType) {
            case "1":
                Intent intent = new Intent(adapter.context, OrderPayActivity.class);
                Bundle bundle = new Bundle();
                OrderBean orderBean = new OrderBean();
                orderBean.orderID = item.mOrderId;
                orderBean.projectName = item.mProjectName;
                // The house name travels as the project description.
                orderBean.projectDescription = item.mHouseName;
                bundle.putSerializable("order", orderBean);
                intent.putExtras(bundle);
                adapter.context.startActivity(intent);
                break;
            case "4":
                intent = new Intent(adapter.context, OfflinePayActivity.class);
                adapter.context.startActivity(intent);
                break;
        }
    }
}
