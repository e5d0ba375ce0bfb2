/*
 * Relays the result of an order contract-list request to an optional listener under
 * "/order/contractlist". The body is passed on untouched, and on failure isOnCallback is passed
 * unchanged.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class OrderContractCallback implements RequestCallback {
    final OrderApi service;
    final ResponseCallback listener;

    OrderContractCallback(OrderApi service, ResponseCallback listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object body) {
        if (this.listener != null) {
            this.listener.onSuccess("/order/contractlist", body);
        }
    }

    @Override
    public void onError(Throwable t, boolean isOnCallback) {
        // Failure reaches the listener under the same path as success, so the listener can match
        // the two.
        if (this.listener != null) {
            this.listener.onFailure("/order/contractlist", t, isOnCallback);
        }
    }

}
