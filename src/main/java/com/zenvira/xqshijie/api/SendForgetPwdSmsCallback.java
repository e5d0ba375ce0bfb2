/*
 * Forwards the outcome of sending the forgot-password SMS code to a ResponseCallback under
 * /validateCode/sendSmsOnForgetPwd, keeping it distinct from the registration SMS path.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class SendForgetPwdSmsCallback implements RequestCallback {

    final AccountApi api;
    final ResponseCallback listener;

    SendForgetPwdSmsCallback(AccountApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // A null listener leaves success and failure unreported; otherwise both pass through
        // unchanged.
        if (listener != null)
            listener.onSuccess("/validateCode/sendSmsOnForgetPwd", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/validateCode/sendSmsOnForgetPwd", e, isOnCallback);
    }

}
