/*
 * Finishes a paged products-by-region request. It stamps the requested page number on the reply
 * and caches the reply when it is the first page with a result of "01". It then passes the reply
 * on under "/projects/getProByRegion". The cache key includes the region, so each region keeps its
 * own first page. On failure, the listener learns whether scenicApi.cachedResponse is set.
 */
package com.zenvira.xqshijie.api;

import android.text.TextUtils;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.data.response.ScenicProductResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;
import com.zenvira.xqshijie.util.CacheManager;
import com.zenvira.xqshijie.util.StringUtils;

class RegionProductCallback implements RequestCallback {

    final ScenicApi scenicApi;
    final String pageNo;
    final String cacheKey;
    final ResponseCallback listener;
    final boolean useCache;
    final String regionCode;

    RegionProductCallback(ScenicApi scenicApi, String pageNo, boolean useCache, String cacheKey, String regionCode, ResponseCallback listener) {

        this.scenicApi = scenicApi;
        this.pageNo = pageNo;
        this.cacheKey = cacheKey;
        this.listener = listener;
        this.useCache = useCache;
        this.regionCode = regionCode;
    }

    @Override
    public void onSuccess(Object result) {
        ScenicProductResponse response = (ScenicProductResponse) result;

        if (response != null) {
            // Tells the listener which page this reply answers.
            response.netPageNo = pageNo;
        }

        // With useCache off or an empty cacheKey, nothing is stored and isCache keeps whatever the
        // response already held.
        if (useCache && !StringUtils.isEmpty(cacheKey) && response != null) {
            //如果返回成功,且请求的第一页
            if (!TextUtils.isEmpty(response.mResult) && response.mResult.equals("01") && pageNo.equals(scenicApi.firstPage)) {
                // Only this branch stores a reply. For cacheKey "region" and regionCode "310000",
                // the key becomes "region3100001", with regionCode passed through safeString
                // before it is joined in.
                response.isCache = useCache;
                //缓存key根据参数不同,也要指定不同的缓存key
                CacheManager.saveObject(response, cacheKey.concat(StringUtils.safeString(regionCode)).concat(scenicApi.firstPage), MyApplication.getInstance());
            } else {
                response.isCache = false;
            }
        }

        if (listener != null) {
            listener.onSuccess("/projects/getProByRegion", response);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        if (listener != null) {
            // The last argument tells whether a cached first page exists to fall back on.
            // isOnCallback is not forwarded.
            if (scenicApi.cachedResponse == null) {
                //没有首页缓存
                listener.onFailure("/projects/getProByRegion", throwable, false);
            } else {
                //首页有缓存
                listener.onFailure("/projects/getProByRegion", throwable, true);
            }
        }
    }
}
