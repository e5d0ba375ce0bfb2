/*
 * Forwards the result of the Alipay order request to a ResponseCallback under the
 * /order/orderAlipay path, passing the parsed object or the error through unchanged.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class AlipayCallback implements RequestCallback {

    final PayApi api;
    final ResponseCallback listener;

    AlipayCallback(PayApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // With no listener, the result is discarded.
        if (listener != null)
            listener.onSuccess("/order/orderAlipay", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/order/orderAlipay", e, isOnCallback);
    }

}
