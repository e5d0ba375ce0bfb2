/*
 * Relays the mobile-check reply or error to a ResponseCallback, tagged with /member/checkMobile so
 * that a listener shared across requests can route it.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class CheckMobileCallback implements RequestCallback {

    final AccountApi api;
    final ResponseCallback listener;

    CheckMobileCallback(AccountApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        if (listener != null)
            listener.onSuccess("/member/checkMobile", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        // The error and the isOnCallback flag go to the listener as received; a null listener
        // drops them.
        if (listener != null)
            listener.onFailure("/member/checkMobile", e, isOnCallback);
    }

}
