package com.zenvira.xqshijie.api;

import android.text.TextUtils;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.net.RequestCallback;
import com.zenvira.xqshijie.util.CacheManager;
import com.zenvira.xqshijie.util.StringUtils;

/**
 * Handles the home page reply for HomePagePresenter.loadHomePage.
 */
class HomePageCallback implements RequestCallback {
    final HomePagePresenter presenter;
    final boolean useCache;
    final String cacheKey;
    final ResponseCallback listener;

    HomePageCallback(HomePagePresenter presenter,boolean useCache,String cacheKey, ResponseCallback listener) {
        this.presenter = presenter;
        this.useCache=useCache;
        this.cacheKey=cacheKey;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object body) {
    	
    	HomePageResponse homepageResponse = null;
    	if (body != null) {
    		homepageResponse = (HomePageResponse) body;
		}
    	
    	// Caching happens only when useCache is set and cacheKey is non-empty. Only a result of
    	// "01" is written, and isCache tells the listener which case applied.
    	if (useCache && !StringUtils.isEmpty(cacheKey) && homepageResponse != null) {
    		if (!TextUtils.isEmpty(homepageResponse.mResult)&&homepageResponse.mResult.equals("01")) {
    			homepageResponse.isCache=useCache;
				CacheManager.saveObject(homepageResponse,cacheKey, MyApplication.getInstance());
			}else{
				homepageResponse.isCache=false;
			}
    		
    	}
	   
        if (this.listener != null) {
            this.listener.onSuccess("/page/getIndexConfig", homepageResponse);
        }
    }

    @Override
    public void onError(Throwable t, boolean isOnCallback) {
        if (this.listener != null) {
            // a cached page is already shown when homePage is set
            if (this.presenter.homePage != null) {
                // isOnCallback from the network layer is ignored here. The flag passed on is true
                // when the presenter holds a cached page and false otherwise.
                listener.onFailure("/page/getIndexConfig", t, true);
            } else {
                listener.onFailure("/page/getIndexConfig", t, false);
            }
        }
    }
}
