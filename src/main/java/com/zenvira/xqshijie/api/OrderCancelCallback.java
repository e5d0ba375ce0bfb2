/*
 * Passes the cancel-order outcome to a ResponseCallback under /order/ordercancel. It forwards the
 * parsed object on success, and the Throwable with its isOnCallback flag on failure.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class OrderCancelCallback implements RequestCallback {

    final OrderCancelApi api;
    final ResponseCallback listener;

    OrderCancelCallback(OrderCancelApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // Skipped entirely if no listener was given.
        if (listener != null)
            listener.onSuccess("/order/ordercancel", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/order/ordercancel", e, isOnCallback);
    }

}
