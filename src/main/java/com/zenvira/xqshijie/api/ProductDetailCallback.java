/*
 * Forwards the reply of a project-detail request to a ResponseCallback. Success and failure are
 * tagged "/projects/getProById", so a listener handling several requests can match this one.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

/**
 * 类描述：网络请求回调
 */
class ProductDetailCallback implements RequestCallback {

    final ProjectDetailApi productApi;

    final ResponseCallback listener;

    ProductDetailCallback(ProjectDetailApi productApi, ResponseCallback listener) {
        this.productApi = productApi;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        if (listener != null) {
            listener.onSuccess("/projects/getProById", result);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Without a listener the failure is silently dropped; otherwise isOnCallback goes through
        // as received.
        if (listener != null) {
            listener.onFailure("/projects/getProById", throwable, isOnCallback);
        }
    }
}
