package com.zenvira.xqshijie.fragment;

import android.content.Context;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.NetworkRefreshListener;
import com.zenvira.xqshijie.R;

class HomeRefreshListener extends NetworkRefreshListener {
   final HomePageFragment fragment;

  public HomeRefreshListener(HomePageFragment homePageFragment, Context context) {
    super(context);
    this.fragment = homePageFragment;
  }

  @Override
  public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    super.onRefresh(pullToRefreshLayout);
    // When networkAvailable is true, the banner takes focus and the page is requested again. The result arrives
    // through onSuccess or onFailure.
    if (networkAvailable) {
      fragment.bannerCycleView.requestFocus();
      fragment.bannerCycleView.setFocusable(true);
      fragment.bannerCycleView.setFocusableInTouchMode(true);

      fragment.requestData(true,"getIndexConfig");
    } else {
      // When networkAvailable is false, no request is sent. A page already loaded stays with a toast; otherwise
      // NET_NONET is passed. refreshListener.notifyDataHandled(false, ...) is called right away.
      if (fragment.homePageResponse != null) {
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(fragment.parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL,fragment.handler);
        fragment.showToast(R.string.net_error);
      } else
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(fragment.parentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NONET,fragment.handler);

      if (fragment.refreshListener != null)
        fragment.refreshListener.notifyDataHandled(false, fragment.refreshLayout);
    }
  }

  @Override
  public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    super.onLoadMore(pullToRefreshLayout);
    if (networkAvailable) {
      if (fragment.refreshListener != null)
        fragment.refreshListener.notifyDataHandled(true, fragment.refreshLayout);
    } else {
      if (fragment.refreshListener != null)
        fragment.refreshListener.finishRefresh(pullToRefreshLayout);
    }
  }
}
