/*
 * Loads the scenic home data: banners, all projects and projects by region, with the two project
 * lists paged by showCount and currentPage. Before sending, each method may read a stored copy
 * through CacheManager into cachedResponse and, if one is found, give it to the listener at once
 * under the request path. The callbacks are built with this api, so cachedResponse is state they
 * share with it. loadBanners overwrites it on every call, including with null, while the paged
 * loads overwrite it only for page firstPage.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.jingchen.pulltorefresh.parent.RefreshCallback;
import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.ScenicBannersResponse;
import com.zenvira.xqshijie.data.response.ScenicProductResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;
import com.zenvira.xqshijie.util.CacheManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：景区(星球景区)首页: banners and project pages. Like YltApi, a cached copy goes to the
 * listener before the request is sent.
 */
public class ScenicApi extends ContextHolder {

    /**
     * Only this page is cached. Its key is cacheKey (plus the region code) with this value appended.
     */
    String firstPage = "1";

    /**
     * The cached copy loaded by the last call; the callbacks report on failure whether it exists.
     */
    Object cachedResponse;

    public ScenicApi(Context context) {
        super(context);
    }

    /**
     * 景区首页轮播图
     */
    public void loadBanners(ResponseCallback listener, boolean useCache, String cacheKey) {
        // The cache is read on every call whatever useCache is, using cacheKey exactly as given.
        // useCache is only handed on to the callback.
        cachedResponse = CacheManager.loadObject(cacheKey, MyApplication.getInstance());
        if (cachedResponse != null && listener != null) {
            listener.onSuccess("/page/getXQJQConfig", cachedResponse);
        }

        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("from", "android");
        HttpClient.getInstance(MyApplication.getInstance()).request(ApiConfig.BASE_URL.concat("/page/getXQJQConfig"),
                params, ScenicBannersResponse.class, new BannersCallback(this, useCache, cacheKey, listener));
    }

    /**
     * 全部景区项目(分页)
     */
    public void loadProjects(ResponseCallback listener, String pageSize, String pageNo, boolean useCache,
                             String cacheKey, RefreshCallback state) {
        // For pageNo "1" the cache key becomes cacheKey plus "1", so "scenic" gives "scenic1".
        // Other pages skip the cache. The callback receives the bare cacheKey, not this joined
        // key.
        loadFirstPage(listener, pageNo, cacheKey.concat(firstPage), "/projects/getAllPro");

        Map<String, String> params = pageParams(pageSize, pageNo);
        HttpClient.getInstance(MyApplication.getInstance()).request(ApiConfig.BASE_URL.concat("/projects/getAllPro"),
                params, ScenicProductResponse.class, new AllProductCallback(this, pageNo, useCache, cacheKey, listener));
    }

    /**
     * 某地区的景区项目(分页)
     */
    public void loadRegionProjects(ResponseCallback listener, String pageSize, String pageNo, String provinceId,
                                   String cityId, boolean useCache, String cacheKey) {
        // The region code joins the two ids with no separator: province "11" and city "01" give
        // "1101", and a null city gives just "11". With cacheKey "r", the first-page key is then
        // "r11011".
        String regionCode = provinceId + (cityId == null ? "" : cityId);
        loadFirstPage(listener, pageNo, cacheKey.concat(regionCode).concat(firstPage), "/projects/getProByRegion");

        Map<String, String> params = pageParams(pageSize, pageNo);
        params.put("province_id", provinceId);
        // city_id is put in the map even when it is null, whereas the region code drops a null
        // city.
        params.put("city_id", cityId);
        HttpClient.getInstance(MyApplication.getInstance()).request(ApiConfig.BASE_URL.concat("/projects/getProByRegion"),
                params, ScenicProductResponse.class,
                new RegionProductCallback(this, pageNo, useCache, cacheKey, regionCode, listener));
    }

    /**
     * Reads the cache only when pageNo equals firstPage as a string, so "01" does not count as the
     * first page. For other pages, cachedResponse keeps whatever value it held before.
     */
    private void loadFirstPage(ResponseCallback listener, String pageNo, String key, String path) {
        if (!firstPage.equals(pageNo)) {
            return;
        }
        cachedResponse = CacheManager.loadObject(key, MyApplication.getInstance());
        if (cachedResponse != null && listener != null) {
            listener.onSuccess(path, cachedResponse);
        }
    }

    /**
     * showCount and currentPage take the caller's strings without any check.
     */
    private Map<String, String> pageParams(String pageSize, String pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("showCount", pageSize);
        params.put("currentPage", pageNo);
        return params;
    }
}
