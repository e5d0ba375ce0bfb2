/*
 * Hands the reply of the current-password check to a ResponseCallback. Success and failure are
 * labelled "/member/checkOldPwd", so a listener that serves other requests too can tell which one
 * answered.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

/**
 * 类描述：网络请求回调
 */
class CheckOldPwdCallback implements RequestCallback {

    final PasswordApi passwordApi;

    final ResponseCallback listener;

    CheckOldPwdCallback(PasswordApi passwordApi, ResponseCallback listener) {
        this.passwordApi = passwordApi;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        if (listener != null) {
            listener.onSuccess("/member/checkOldPwd", result);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // The error flag from the network layer is forwarded as is; a null listener makes this a
        // no-op.
        if (listener != null) {
            listener.onFailure("/member/checkOldPwd", throwable, isOnCallback);
        }
    }
}
