/*
 * Relays the reply of an address-add request to a ResponseCallback. Both success and failure are
 * tagged with the "/member/addAddress" path, so a listener shared by several requests can tell
 * them apart.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class AddAddressCallback implements RequestCallback {

    final AddressApi addressApi;

    final ResponseCallback listener;

    AddAddressCallback(AddressApi addressApi, ResponseCallback listener) {
        this.addressApi = addressApi;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        if (listener != null) {
            listener.onSuccess("/member/addAddress", result);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // With no listener the failure is dropped; otherwise isOnCallback is passed on exactly as
        // the network layer gave it.
        if (listener != null) {
            listener.onFailure("/member/addAddress", throwable, isOnCallback);
        }
    }
}
