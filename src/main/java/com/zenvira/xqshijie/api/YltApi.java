/*
 * Loads the home page and the paged product list, showing cached data first and then asking the
 * server. Each load reads the cache, passes any cached reply straight to the listener, and then
 * sends the request with a callback that receives useCache and cacheKey. The listener can
 * therefore be called twice for one load: once from the cache and once from the network. The
 * homePage and productPage fields keep the last replies read from the cache.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.jingchen.pulltorefresh.parent.RefreshCallback;
import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.YltHomePageResponse;
import com.zenvira.xqshijie.data.response.YltProductResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;
import com.zenvira.xqshijie.util.CacheManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：易掲通首页
 */
public class YltApi extends ContextHolder {

    /**
     * This is reloaded from the cache on every loadHomePage call. The home-page callback reads it
     * on error to report whether cached data exists.
     */
    YltHomePageResponse homePage;

    /**
     * Set only by loadProducts, and only when page one is requested. During later pages it still
     * holds the earlier first-page value, and ProductPageCallback reports a failure as cached
     * whenever it is non-null.
     */
    YltProductResponse productPage;

    /**
     * The page number that counts as the first page. It is compared with equals and appended to
     * the cache key.
     */
    String firstPage = "1";

    public YltApi(Context c) {
        super(c);
    }

    public void loadHomePage(ResponseCallback listener, boolean useCache,
                             String cacheKey, RefreshCallback callback) {

        // The cache is read before the request is sent, so cached content reaches the listener
        // without waiting for the network.
        homePage = (YltHomePageResponse) CacheManager.loadObject(cacheKey, MyApplication.getInstance());

        if (null != homePage && null != listener) {
            listener.onSuccess("/page/getYLTConfig", homePage);
        }

        String url = ApiConfig.BASE_URL.concat("/page/getYLTConfig");
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("from", "android");

        HttpClient.getInstance(MyApplication.getInstance())
                .request(url, params, YltHomePageResponse.class, new YltHomePageCallback(this, useCache, cacheKey, listener));

    }

    /**
     * 易旅通产品页
     */
    public void loadProducts(ResponseCallback listener,
                             String pageSize,
                             String pageNo,
                             boolean useCache,
                             String cacheKey,
                             RefreshCallback callback) {

        //请求第一页时先读取缓存
        if (pageNo.equals(firstPage)) {
            // The key is cacheKey with firstPage appended, the same key ProductPageCallback
            // writes; for example, "products" becomes "products1".
            productPage = (YltProductResponse) CacheManager.loadObject(cacheKey.concat(firstPage), MyApplication.getInstance());
            if (null != productPage && null != listener) {
                listener.onSuccess("/projects/allPageProjects.do", productPage);
            }
        }

        String url = ApiConfig.BASE_URL.concat("/projects/allPageProjects.do");
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("showCount", pageSize);
        params.put("currentPage", pageNo);

        HttpClient.getInstance(MyApplication.getInstance())
                .request(url, params, YltProductResponse.class, new ProductPageCallback(this, pageNo, useCache, cacheKey, listener));
    }


}
