package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;
import com.zenvira.xqshijie.util.CacheManager;

import java.util.HashMap;
import java.util.Map;

public class HomePagePresenter extends ContextHolder {

	/**
	 * Set on every load from the cache. HomePageCallback reads it in onError to tell whether a
	 * cached page is showing.
	 */
	HomePageResponse homePage;

	public HomePagePresenter(Context context) {
		super(context);
	}

	/**
	 * A cached page reaches listener before the network request starts, so listener may get
	 * onSuccess twice for one call.
	 */
	public void loadHomePage(final ResponseCallback listener,boolean useCache,
			String key,com.jingchen.pulltorefresh.parent.RefreshCallback rc) {

		// show the cached page first, then refresh from the server
		homePage = (HomePageResponse) CacheManager.loadObject(key,
				MyApplication.getInstance());
		if (homePage != null && listener != null) {
			listener.onSuccess("/page/getIndexConfig", homePage);
		}


		String url = ApiConfig.BASE_URL.concat("/page/getIndexConfig");
		  
		Map<String, String> params = new HashMap<String, String>();
		 params.put("key", "");
	 params.put("from","android");

		HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
				HomePageResponse.class,
				new HomePageCallback(this,useCache,key,listener));
	}

}
