package com.zenvira.xqshijie.fragment;

import android.content.Context;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.c_2;
import com.zenvira.xqshijie.R;

class HomeRefreshListener extends c_2 {
   final HomePageFragment fragment;

  public HomeRefreshListener(HomePageFragment homePageFragment, Context context) {
    super(context);
    this.fragment = homePageFragment;
  }

  @Override
  public void a(PullToRefreshLayout pullToRefreshLayout) {
    super.a(pullToRefreshLayout);
    // When a is true, the banner takes focus and the page is requested again. The result arrives
    // through onSuccess or onError.
    if (a) {
      fragment.bannerCycleView.requestFocus();
      fragment.bannerCycleView.setFocusable(true);
      fragment.bannerCycleView.setFocusableInTouchMode(true);

      fragment.requestData(true,"getIndexConfig");
    } else {
      // When a is false, no request is sent. A page already loaded stays with a toast; otherwise
      // NET_NONET is passed. refreshListener.a(false, ...) is called right away.
      if (fragment.homePageResponse != null) {
        com.jingchen.pulltorefresh.i.a(fragment.parentLayout, com.jingchen.pulltorefresh.i.a_2.NET_ALLISWELL,fragment.handler);
        fragment.showToast(R.string.net_error);
      } else
        com.jingchen.pulltorefresh.i.a(fragment.parentLayout, com.jingchen.pulltorefresh.i.a_2.NET_NONET,fragment.handler);

      if (fragment.refreshListener != null)
        fragment.refreshListener.a(false,fragment.refreshLayout);
    }
  }

  @Override
  public void b(PullToRefreshLayout pullToRefreshLayout) {
    super.b(pullToRefreshLayout);
    if (a) {
      if (fragment.refreshListener != null)
        fragment.refreshListener.a(true,fragment.refreshLayout);
    } else {
      if (fragment.refreshListener != null)
        fragment.refreshListener.c(pullToRefreshLayout);
    }
  }
}
