/*
 * Forwards the order-detail reply from OrderQueryApi.fetchOrderDetail to a ResponseCallback under
 * /order/orderdetails.do. Errors and the isOnCallback flag pass through as received.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class OrderDetailCallback implements RequestCallback {

    final OrderQueryApi api;
    final ResponseCallback listener;

    OrderDetailCallback(OrderQueryApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // If there is no listener, there is no notification: both handlers do nothing in that
        // case.
        if (listener != null)
            listener.onSuccess("/order/orderdetails.do", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/order/orderdetails.do", e, isOnCallback);
    }

}
