/*
 * Forwards the result of an access-token request, decoded as AccessTokenResponse, to an optional
 * listener. Both success and failure are tagged with ApiConfig.ACCESS_TOKEN, so one listener can
 * tell which call answered.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.AccessTokenResponse;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.JsonCallback;

class AccessTokenCallback extends JsonCallback<AccessTokenResponse> {
    final SessionService service;
    final ResponseCallback listener;

    AccessTokenCallback(SessionService service, ResponseCallback listener) {
        super();
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AccessTokenResponse accessTokenResponse) {
        // The base class's handling runs before the listener is told; with a null listener only
        // that handling happens.
        super.onSuccess(accessTokenResponse);
        if (this.listener != null) {
            listener.onSuccess(ApiConfig.ACCESS_TOKEN, accessTokenResponse);
        }
    }

    @Override
    public void onError(Throwable t, boolean isOnCallback) {
        super.onError(t, isOnCallback);
        if (this.listener != null) {
            listener.onFailure(ApiConfig.ACCESS_TOKEN, t, isOnCallback);
        }
    }
}
