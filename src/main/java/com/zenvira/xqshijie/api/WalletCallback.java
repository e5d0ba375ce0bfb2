/*
 * Relays the cash-record reply or error from WalletApi.fetchMyCashList to a ResponseCallback,
 * tagged /cash/mycashlist.do.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class WalletCallback implements RequestCallback {

    final WalletApi api;
    final ResponseCallback listener;

    WalletCallback(WalletApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // Both handlers do nothing if the listener is null. Otherwise, the parsed object, or the
        // error with its isOnCallback flag, passes through as received.
        if (listener != null)
            listener.onSuccess("/cash/mycashlist.do", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/cash/mycashlist.do", e, isOnCallback);
    }

}
