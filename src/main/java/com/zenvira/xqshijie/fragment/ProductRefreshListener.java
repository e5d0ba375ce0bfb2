/*
 * Turns pull-down and pull-up gestures on the home list into requests by changing the fragment's
 * paging state. A pull-down resets pageNo to 1 and requests both the config and the first page. A
 * pull-up requests the next page unless noMoreData is set. Offline, both end the refresh
 * animation, and when products are already shown they keep the content visible with NET_ALLISWELL.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Context;
import android.widget.ScrollView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.NetworkRefreshListener;
import com.zenvira.xqshijie.R;

/**
 * 栗通列表刷新监控
 */
class ProductRefreshListener extends NetworkRefreshListener {
    final YltHomeFragment host;

    ProductRefreshListener(YltHomeFragment host,Context context) {
        super(context);
        this.host = host;
    }

    // networkAvailable: true when the network is available
    @Override
    public void onRefresh(PullToRefreshLayout parent) {
        super.onRefresh(parent);
        if (networkAvailable) {
            host.pageNo = 1;
            host.requestYltConfig();
            // Each of the two responses arrives separately through YltHomeFragment.onSuccess.
            host.requestProducts(host.pageNo);

        } else {
            if(host.refreshHandler!=null){
                host.refreshHandler.finishRefresh(parent);
            }

            // With no products yet, the status set elsewhere stays on screen; with products, the
            // list stays visible and a toast reports the network error.
            if(host.products != null && host.products.size() > 0){
                com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(host.contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, host.handler);
            host.showToast(R.string.net_error);
        }

    }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout parent) {
        super.onLoadMore(parent);
        if (networkAvailable) {
            if (!host.noMoreData) {
                // pageNo advances before the request, e.g. from 2 to 3 after two pages, and
                // onMessage appends that page.
                host.pageNo++;
                host.requestProducts(host.pageNo);
            }else{
                host.showToast(R.string.not_more_data_loading);
                // Reports that nothing new was loaded, which ends the pull-up.
                host.refreshHandler.notifyDataHandled(false, host.refreshLayout);
            }
        } else {
            if(host.refreshHandler!=null){
                host.refreshHandler.finishRefresh(parent);
            }
            host.showToast(R.string.net_error);
            if(host.products != null && host.products.size() > 0){
                com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(host.contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, host.handler);
            }

        }
        // Runs after every pull-up, online or not.
        if (host.scrollView != null)
            host.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
