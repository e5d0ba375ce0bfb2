/*
 * Relays the reply of an order-creation request to a ResponseCallback. Success and failure are
 * tagged "/order/saveOrder", so a shared listener knows which request answered.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class SaveOrderCallback implements RequestCallback {

    final OrderApi orderApi;

    final ResponseCallback listener;

    SaveOrderCallback(OrderApi orderApi, ResponseCallback listener) {
        this.orderApi = orderApi;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        if (listener != null) {
            listener.onSuccess("/order/saveOrder", result);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // The error flag is forwarded as received; with no listener the failure is dropped.
        if (listener != null) {
            listener.onFailure("/order/saveOrder", throwable, isOnCallback);
        }
    }
}
