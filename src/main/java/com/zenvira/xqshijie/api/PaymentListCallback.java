/*
 * Forwards the order payment-list reply from OrderQueryApi.fetchPaymentList to a ResponseCallback,
 * tagged /order/mypaymentlist.do for both success and failure.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class PaymentListCallback implements RequestCallback {

    final OrderQueryApi api;
    final ResponseCallback listener;

    PaymentListCallback(OrderQueryApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // Nothing is delivered when no listener was supplied. Otherwise, the error and the
        // isOnCallback flag pass through as received.
        if (listener != null)
            listener.onSuccess("/order/mypaymentlist.do", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/order/mypaymentlist.do", e, isOnCallback);
    }

}
