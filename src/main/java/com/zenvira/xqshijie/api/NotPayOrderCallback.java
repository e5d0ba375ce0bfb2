/*
 * Relays the unpaid-order count reply or error to a ResponseCallback, labelled
 * /order/mynotpayorderlistcount, the same path that NotPayOrderApi requests.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class NotPayOrderCallback implements RequestCallback {

    final NotPayOrderApi api;
    final ResponseCallback listener;

    NotPayOrderCallback(NotPayOrderApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // With a missing listener, the count is fetched but never delivered to anyone.
        if (listener != null)
            listener.onSuccess("/order/mynotpayorderlistcount", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/order/mynotpayorderlistcount", e, isOnCallback);
    }

}
