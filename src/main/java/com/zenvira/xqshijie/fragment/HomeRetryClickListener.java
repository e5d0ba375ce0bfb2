/*
 * Reload handler that HomePageFragment registers for the NET_NULL state. It puts the page back
 * into the loading state and requests the home page again; the results return through the
 * fragment's onSuccess or onFailure.
 */
package com.zenvira.xqshijie.fragment;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {
   final HomePageFragment fragment;

  HomeRetryClickListener(HomePageFragment homePageFragment) {
    this.fragment = homePageFragment;
  }

  @Override
  public void onClick(View v) {
    com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(fragment.parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_SHOWLOADING,fragment.handler);
    fragment.requestData(true,"getIndexConfig");
  }
}
