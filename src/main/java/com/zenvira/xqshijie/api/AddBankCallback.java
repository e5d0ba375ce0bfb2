/*
 * Relays the outcome of an add-bank request to a ResponseCallback. Both success and failure are
 * tagged with the /member/addBank path, so one listener can tell this request apart from others.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class AddBankCallback implements RequestCallback {

    final BankApi api;
    final ResponseCallback listener;

    AddBankCallback(BankApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // When the listener is null, the reply is silently dropped.
        if (listener != null)
            listener.onSuccess("/member/addBank", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/member/addBank", e, isOnCallback);
    }

}
