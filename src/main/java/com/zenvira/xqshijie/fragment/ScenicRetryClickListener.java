/*
 * Retries a failed scenic load. It shows loading in stateLayout, then asks again for the config
 * and the first page of projects.
 */
package com.zenvira.xqshijie.fragment;

import android.view.View;

import com.jingchen.pulltorefresh.RefreshUtils;
import com.zenvira.xqshijie.util.StringUtils;

class ScenicRetryClickListener implements View.OnClickListener {

	final ScenicFragment fragment;

	ScenicRetryClickListener(ScenicFragment scenicfragment) {
		super();
		fragment = scenicfragment;
	}

	public void onClick(View view) {
		// A retry always restarts at page 1 and repeats initData's requests, banners included.
		fragment.page = 1;
		RefreshUtils.dispatchNetStatus(fragment.stateLayout, RefreshUtils.NetStatus.NET_SHOWLOADING, null);

		fragment.requestConfig();
		// A chosen province switches to the region request, which also sends cityId.
		if (!StringUtils.isEmpty(fragment.provinceId)) {
			fragment.requestProjectsByRegion(fragment.pageSize, fragment.page, fragment.provinceId, fragment.cityId);
		} else {
			fragment.requestProjects(fragment.pageSize, fragment.page);
		}
	}

}
