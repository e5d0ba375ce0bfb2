/*
 * Passes the reply of a refund request on to a ResponseCallback. Both outcomes are labelled
 * "/order/refund", so a listener shared with other requests can tell this one apart.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

/**
 * 类描述：网络请求回调
 */
class RefundCallback implements RequestCallback {

    final RefundApi refundApi;

    final ResponseCallback listener;

    RefundCallback(RefundApi refundApi, ResponseCallback listener) {
        this.refundApi = refundApi;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        if (listener != null) {
            listener.onSuccess("/order/refund", result);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // isOnCallback is forwarded untouched; a null listener means nothing is reported.
        if (listener != null) {
            listener.onFailure("/order/refund", throwable, isOnCallback);
        }
    }
}
