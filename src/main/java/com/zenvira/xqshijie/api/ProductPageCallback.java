/*
 * Finishes a page request for YltApi.loadProducts. It stamps the requested page number on the
 * reply and caches the reply under cacheKey plus yltApi.firstPage when it is the first page with a
 * result of "01". It then passes the reply to the listener under "/projects/allPageProjects.do".
 * On failure it tells the listener whether yltApi still holds a product page read from the cache.
 */
package com.zenvira.xqshijie.api;

import android.text.TextUtils;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.data.response.YltProductResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;
import com.zenvira.xqshijie.util.CacheManager;
import com.zenvira.xqshijie.util.StringUtils;

class ProductPageCallback implements RequestCallback {

    final YltApi yltApi;
    final String pageNo;
    final String cacheKey;
    final ResponseCallback listener;
    final boolean useCache;

    ProductPageCallback(YltApi yltApi, String pageNo, boolean useCache, String cacheKey, ResponseCallback listener) {
        this.yltApi = yltApi;
        this.pageNo = pageNo;
        this.cacheKey = cacheKey;
        this.listener = listener;
        this.useCache = useCache;
    }

    @Override
    public void onSuccess(Object result) {
        YltProductResponse response = (YltProductResponse) result;

        if (response != null) {
            // Lets the listener tell which page this reply answers.
            response.netPageNo = pageNo;
        }

        if (useCache && !StringUtils.isEmpty(cacheKey) && response != null) {
            //如果返回成功,且请求的第一页
            if (!TextUtils.isEmpty(response.mResult) && response.mResult.equals("01") && pageNo.equals(yltApi.firstPage)) {
                response.isCache = useCache;
                // This key matches the one loadProducts reads for the first page; for example,
                // cacheKey "ylt" gives "ylt1". The next first-page load can therefore show this
                // reply before the network answers.
                CacheManager.saveObject(response, cacheKey.concat(yltApi.firstPage), MyApplication.getInstance());
            } else {
                response.isCache = false;
            }
        }

        if (listener != null) {
            listener.onSuccess("/projects/allPageProjects.do", response);
        }

    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // The failure flag is whether yltApi holds a cached product page. isOnCallback is not
        // forwarded.
        boolean isCache = yltApi.productPage != null;
        if (listener != null) {
            listener.onFailure("/projects/allPageProjects.do", throwable, isCache);
        }
    }

}
