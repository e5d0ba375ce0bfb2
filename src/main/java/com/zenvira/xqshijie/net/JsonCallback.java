package com.zenvira.xqshijie.net;

import com.zenvira.xqshijie.util.LogUtils;

import org.xutils.common.Callback;

/**
 * xUtils callback whose reply type is its type argument (the reply class names its parser with
 * HttpResponse). Subclasses call super first, then pass the result on.
 */
public class JsonCallback<T> implements Callback.CommonCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable t, boolean isOnCallback) {
        LogUtils.e("request failed: " + t);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
