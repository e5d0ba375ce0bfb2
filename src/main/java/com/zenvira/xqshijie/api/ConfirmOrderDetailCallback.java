/*
 * Relays an order-detail request's result to an optional listener under the path "/order/detail",
 * passing the body as an untyped Object and the failure's isOnCallback flag through unchanged.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class ConfirmOrderDetailCallback implements RequestCallback {
    final OrderApi service;
    final ResponseCallback listener;

    ConfirmOrderDetailCallback(OrderApi service, ResponseCallback listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object t) {
        // A null listener makes both outcomes silent.
        if (this.listener != null) {
            this.listener.onSuccess("/order/detail", t);
        }
    }

    @Override
    public void onError(Throwable t, boolean isOnCallback) {
        if (this.listener != null) {
            this.listener.onFailure("/order/detail", t, isOnCallback);
        }
    }
}
