/*
 * Forwards the outcome of the address-list request to a ResponseCallback. Success and failure are
 * labelled with the "/member/getAddressList" path, so one listener serving several requests can
 * match each reply to its request.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class AddressListCallback implements RequestCallback {

    final AddressApi addressApi;

    final ResponseCallback listener;

    AddressListCallback(AddressApi addressApi, ResponseCallback listener) {
        this.addressApi = addressApi;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        if (listener != null) {
            listener.onSuccess("/member/getAddressList", result);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // A null listener means the error goes nowhere; isOnCallback is handed on as received.
        if (listener != null) {
            listener.onFailure("/member/getAddressList", throwable, isOnCallback);
        }
    }
}
