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
            // The path tag here is empty, unlike the other callbacks, so a listener serving
            // several requests cannot identify this result by its path.
            listener.onResponse("", result);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isServerError) {
        if (listener != null) {
            listener.onFailure("", throwable, isServerError);
        }
    }


}
