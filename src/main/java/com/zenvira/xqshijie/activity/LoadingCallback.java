/*
 * RequestCallback for LoadingActivity whose success and error handlers are both empty, so any
 * request result delivered here has no effect.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.net.RequestCallback;

class LoadingCallback implements RequestCallback {
    final LoadingActivity activity;

    LoadingCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {

    }

    @Override
    public void onError(Throwable error, boolean networkError) {

    }
}
