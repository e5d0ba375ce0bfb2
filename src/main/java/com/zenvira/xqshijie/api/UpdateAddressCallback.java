/*
 * Forwards the outcome of an address-update request to a ResponseCallback. Both outcomes are
 * tagged with the "/member/updateAddress" path, so one listener can tell it from other requests.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class UpdateAddressCallback implements RequestCallback {

    final AddressApi addressApi;

    final ResponseCallback listener;

    UpdateAddressCallback(AddressApi addressApi, ResponseCallback listener) {
        this.addressApi = addressApi;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        if (listener != null) {
            listener.onSuccess("/member/updateAddress", result);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // With no listener the failure is dropped; otherwise isOnCallback is passed on exactly as
        // received.
        if (listener != null) {
            listener.onFailure("/member/updateAddress", throwable, isOnCallback);
        }
    }
}
