/*
 * Forwards the outcome of sending the registration SMS code to a ResponseCallback under
 * /validateCode/sendSmsOnRegister, distinct from the forgot-password SMS path.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class SendRegisterSmsCallback implements RequestCallback {

    final AccountApi api;
    final ResponseCallback listener;

    SendRegisterSmsCallback(AccountApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // Without a listener, nothing is reported. With one, the parsed object, or the error with
        // its isOnCallback flag, passes through unchanged.
        if (listener != null)
            listener.onSuccess("/validateCode/sendSmsOnRegister", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/validateCode/sendSmsOnRegister", e, isOnCallback);
    }

}
