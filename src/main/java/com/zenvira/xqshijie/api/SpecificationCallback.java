/*
 * Hands the reply of the project-specification request to a ResponseCallback. Success and failure
 * are both named "/projects/getByProjectId", so a listener serving several requests can match this
 * reply to its request.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

/**
 * 类描述：网络请求回调
 */
class SpecificationCallback implements RequestCallback {

    final SpecificationApi specificationApi;

    final ResponseCallback listener;

    SpecificationCallback(SpecificationApi specificationApi, ResponseCallback listener) {
        this.specificationApi = specificationApi;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        if (listener != null) {
            listener.onSuccess("/projects/getByProjectId", result);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // isOnCallback goes through unchanged; when listener is null the error is simply not
        // reported.
        if (listener != null) {
            listener.onFailure("/projects/getByProjectId", throwable, isOnCallback);
        }
    }


}
