/*
 * Relays the close-order reply or error to a ResponseCallback, tagged with /order/orderclose so
 * that one listener serving several requests can tell which one finished.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class OrderCloseCallback implements RequestCallback {

    final OrderCloseApi api;
    final ResponseCallback listener;

    OrderCloseCallback(OrderCloseApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // With a null listener, the outcome is dropped.
        if (listener != null)
            listener.onSuccess("/order/orderclose", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/order/orderclose", e, isOnCallback);
    }

}
