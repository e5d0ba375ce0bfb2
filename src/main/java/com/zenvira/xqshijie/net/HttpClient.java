package com.zenvira.xqshijie.net;

import android.content.Context;

import com.zenvira.xqshijie.app.AppConstants;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Sends form requests to the backend through xUtils. Replies are parsed (http.HttpResponseParser,
 * named by the reply class) on a background thread and reach the callback on the main thread.
 */
public class HttpClient {

    private static HttpClient instance;

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * Posts params to url and parses the reply into responseClass.
     */
    public void request(String url, Map<String, String> params, final Class<?> responseClass,
                        final RequestCallback callback) {
        x.http().post(buildParams(url, params), new Callback.TypedCallback<Object>() {
            @Override
            public Type getLoadType() {
                return responseClass;
            }

            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onError(cex, false);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Posts params to url; the reply type is the one the callback declares (see JsonCallback).
     */
    public <T> void request(String url, Map<String, String> params, Callback.CommonCallback<T> callback) {
        x.http().post(buildParams(url, params), callback);
    }

    RequestParams buildParams(String url, Map<String, String> params) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(AppConstants.TIMEOUT_MS);
        requestParams.setReadTimeout(AppConstants.TIMEOUT_MS);
        requestParams.setMaxRetryCount(0);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(),
                    entry.getValue() == null ? "" : entry.getValue());
        }
        return requestParams;
    }
}
