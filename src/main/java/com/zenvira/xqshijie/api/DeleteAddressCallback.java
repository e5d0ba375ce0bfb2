/*
 * Relays the reply of an address-delete request to a ResponseCallback. Both outcomes carry the
 * "/member/delAddress" path, so one listener can tell this request from others.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class DeleteAddressCallback implements RequestCallback {

    final AddressApi addressApi;

    final ResponseCallback listener;

    DeleteAddressCallback(AddressApi addressApi, ResponseCallback listener) {
        this.addressApi = addressApi;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        if (listener != null) {
            listener.onSuccess("/member/delAddress", result);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // isOnCallback is passed through untouched; nothing happens when listener is null.
        if (listener != null) {
            listener.onFailure("/member/delAddress", throwable, isOnCallback);
        }
    }
}
