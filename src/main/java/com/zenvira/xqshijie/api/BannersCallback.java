/*
 * Completes the banner-configuration request. When caching is enabled and a key is given, it marks
 * the reply as cached and stores it under cacheKey. It then passes the reply to the listener under
 * "/page/getXQJQConfig" and logs it. Unlike the paged product callbacks, it stores the reply
 * without checking a result code or page number. On failure it reports whether
 * scenicApi.cachedResponse is set.
 */
package com.zenvira.xqshijie.api;

import android.util.Log;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.data.response.ScenicBannersResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;
import com.zenvira.xqshijie.util.CacheManager;
import com.zenvira.xqshijie.util.StringUtils;

class BannersCallback implements RequestCallback {

    final ScenicApi scenicApi;
    final String cacheKey;
    final ResponseCallback listener;
    final boolean useCache;

    BannersCallback(ScenicApi scenicApi, boolean useCache, String cacheKey, ResponseCallback listener) {
        this.scenicApi = scenicApi;
        this.cacheKey = cacheKey;
        this.listener = listener;
        this.useCache = useCache;
    }

    @Override
    public void onSuccess(Object result) {
        ScenicBannersResponse response = (ScenicBannersResponse) result;

        if (useCache && !StringUtils.isEmpty(cacheKey)) {
            response.isCache = useCache;
            // The key is used as given, with no page number appended, because this request carries
            // no page parameter.
            CacheManager.saveObject(response, cacheKey, MyApplication.getInstance());
        }

        if (listener != null) {
            listener.onSuccess("/page/getXQJQConfig", response);
        }
        // Logging runs after the listener has been called, so it shows the response as the
        // listener left it.
        Log.e("result", response.toString());
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        if (listener != null) {
            // The failure flag tells the listener whether scenicApi already holds a cached
            // response it can keep using. isOnCallback is not passed on.
            if (scenicApi.cachedResponse == null) {
                //没有首页缓存
                listener.onFailure("/page/getXQJQConfig", throwable, false);
            } else {
                //首页有缓存
                listener.onFailure("/page/getXQJQConfig", throwable, true);
            }
        }
    }

}
