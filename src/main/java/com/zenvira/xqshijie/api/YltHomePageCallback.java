/*
 * Hands the reply of the YLT home page config request to the listener, tagged
 * "/page/getYLTConfig", caching it first when asked. A reply is saved under cacheKey only when
 * caching is on, the key is not empty and mResult is "01".
 */
package com.zenvira.xqshijie.api;

import android.text.TextUtils;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.data.response.YltHomePageResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;
import com.zenvira.xqshijie.util.CacheManager;
import com.zenvira.xqshijie.util.StringUtils;

class YltHomePageCallback implements RequestCallback {

    final YltApi yltApi;
    final String cacheKey;
    final ResponseCallback listener;
    final boolean useCache;

    YltHomePageCallback(YltApi yltApi, boolean useCache, String cacheKey, ResponseCallback listener) {
        this.yltApi = yltApi;
        this.cacheKey = cacheKey;
        this.listener = listener;
        this.useCache = useCache;
    }

    @Override
    public void onSuccess(Object result) {
        YltHomePageResponse response = (YltHomePageResponse) result;
        // Without caching or a key, isCache keeps whatever value the parsed reply carries.
        if (useCache && !StringUtils.isEmpty(cacheKey)) {
            //如果返回成功
            if (!TextUtils.isEmpty(response.mResult) && response.mResult.equals("01")) {
                // useCache is true inside this branch, so the saved reply is marked as cached.
                response.isCache = useCache;
                CacheManager.saveObject(response, cacheKey, MyApplication.getInstance());
            } else {
                response.isCache = false;
            }
        }

        if (listener != null) {
            listener.onSuccess("/page/getYLTConfig", response);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        if (listener != null) {
            // Tells the listener whether yltApi already holds home page data it can keep showing.
            boolean isCache = yltApi.homePage != null;

            if (listener != null) {
                listener.onFailure("/page/getYLTConfig", throwable, isCache);
            }
        }
    }

}
