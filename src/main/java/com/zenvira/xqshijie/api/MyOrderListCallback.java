/*
 * Forwards the paged order-list reply or error to a ResponseCallback, tagged with
 * /order/myorderlistpage.do so the listener can match it to MyOrderListApi.fetchMyOrderPage.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class MyOrderListCallback implements RequestCallback {

    final MyOrderListApi api;
    final ResponseCallback listener;

    MyOrderListCallback(MyOrderListApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // When the listener is null, both outcomes are dropped without notice.
        if (listener != null)
            listener.onSuccess("/order/myorderlistpage.do", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/order/myorderlistpage.do", e, isOnCallback);
    }

}
