/*
 * Finishes a paged all-products request. It stamps the requested page number on the reply, writes
 * the reply to the cache when it is the first page with a result of "01", and hands it to the
 * listener under "/projects/getAllPro". The cache key is cacheKey followed by scenicApi.firstPage.
 * On failure, scenicApi.cachedResponse decides the flag the listener gets.
 */
package com.zenvira.xqshijie.api;

import android.text.TextUtils;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.data.response.ScenicProductResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;
import com.zenvira.xqshijie.util.CacheManager;
import com.zenvira.xqshijie.util.StringUtils;

/**
 * 类描述：网络请求回调
 */
class AllProductCallback implements RequestCallback {

    final ScenicApi scenicApi;
    final String pageNo;
    final String cacheKey;
    final ResponseCallback listener;
    final boolean useCache;

    AllProductCallback(ScenicApi scenicApi, String pageNo, boolean useCache, String cacheKey, ResponseCallback listener) {
        this.scenicApi = scenicApi;
        this.pageNo = pageNo;
        this.cacheKey = cacheKey;
        this.listener = listener;
        this.useCache = useCache;
    }

    @Override
    public void onSuccess(Object result) {
        ScenicProductResponse response = (ScenicProductResponse) result;

        if (response != null) {
            // Records which page was requested, so the listener can tell a first-page reply from a
            // later one.
            response.netPageNo = pageNo;
        }

        // When useCache is off or cacheKey is empty, nothing is written and isCache is left as the
        // response already had it.
        if (useCache && !StringUtils.isEmpty(cacheKey) && response != null) {
            //如果返回成功,且请求的第一页
            if (!TextUtils.isEmpty(response.mResult) && response.mResult.equals("01") && pageNo.equals(scenicApi.firstPage)) {
                response.isCache = useCache;
                // The key appends the first-page number, so cacheKey "scenic" becomes "scenic1".
                // Later pages and other result codes only get isCache set to false.
                CacheManager.saveObject(response, cacheKey.concat(scenicApi.firstPage), MyApplication.getInstance());
            } else {
                response.isCache = false;
            }
        }

        if (listener != null) {
            listener.onSuccess("/projects/getAllPro", response);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        if (listener != null) {
            // The last argument tells whether a cached first page exists to fall back on, not
            // whether the server failed. isOnCallback is not forwarded.
            if (scenicApi.cachedResponse == null) {
                //没有首页缓存
                listener.onFailure("/projects/getAllPro", throwable, false);
            } else {
                //首页有缓存
                listener.onFailure("/projects/getAllPro", throwable, true);
            }
        }
    }
}
