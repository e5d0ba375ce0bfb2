/*
 * Turns pull-down and pull-up gestures on ScenicFragment's list into paged project requests. Both
 * handlers run the superclass handler and then branch on the inherited networkAvailable flag. The
 * fragment's page counter is shared state: a refresh resets it to 1, and a load-more advances it
 * before it sends its request. When provinceId is non-empty, requests are filtered by region. When
 * the network is unavailable, each handler finishes the refresh and shows either the loaded list
 * or the no-network view, depending on whether any projects are already loaded.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Context;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.NetworkRefreshListener;
import com.jingchen.pulltorefresh.RefreshUtils;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.LogUtils;
import com.zenvira.xqshijie.util.StringUtils;

class PullRefreshListener extends NetworkRefreshListener {
    final ScenicFragment fragment;

    PullRefreshListener(final ScenicFragment scenicFragment, final Context ctx) {
        super(ctx);
        this.fragment = scenicFragment;
    }

    // Pull down: reload the first page
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // The superclass handler runs before networkAvailable is read.
        super.onRefresh(pullToRefreshLayout);
        // networkAvailable: whether the network is available
        if (this.networkAvailable) {
            this.fragment.bannerView.requestFocus();
            this.fragment.bannerView.setFocusable(true);
            this.fragment.bannerView.setFocusableInTouchMode(true);
            // Resetting to page 1 means the request below fetches the first page again.
            // requestConfig is sent along with that request.
            this.fragment.page = 1;
            this.fragment.requestConfig();
            // A region request is made only when provinceId is non-empty. cityId is passed as it
            // stands, even when empty.
            if (!StringUtils.isEmpty(this.fragment.provinceId)) {
                this.fragment.requestProjectsByRegion(this.fragment.pageSize, this.fragment.page, this.fragment.provinceId, this.fragment.cityId);
            }
            else {
                this.fragment.requestProjects(this.fragment.pageSize, this.fragment.page);
            }
        }
        else {
            if (this.fragment.refreshHelper != null) {
                this.fragment.refreshHelper.finishRefresh(pullToRefreshLayout);
            }
            // With projects already loaded, for example 10, the list stays visible with
            // NET_ALLISWELL and a net_error toast. With none loaded, the no-network view is shown
            // instead.
            if (this.fragment.projects != null && this.fragment.projects.size() > 0) {
                RefreshUtils.dispatchNetStatus(this.fragment.stateLayout, RefreshUtils.NetStatus.NET_ALLISWELL, this.fragment.handler);
                this.fragment.showToast(R.string.net_error);
            }
            else {
                RefreshUtils.dispatchNetStatus(this.fragment.stateLayout, RefreshUtils.NetStatus.NET_NONET, this.fragment.handler);
            }
        }
    }

    // Pull up: load the next page
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        super.onLoadMore(pullToRefreshLayout);
        if (this.networkAvailable) {
            this.fragment.bannerView.requestFocus();
            this.fragment.bannerView.setFocusable(true);
            this.fragment.bannerView.setFocusableInTouchMode(true);
            LogUtils.e("result mapage" + String.valueOf(this.fragment.page));
            // Once noMoreData is set, the page counter stays where it is and no request is sent.
            if (!this.fragment.noMoreData) {
                // The counter is advanced before the request, so from page 1 this asks for page 2.
                ++this.fragment.page;
                if (!StringUtils.isEmpty(this.fragment.provinceId)) {
                    this.fragment.requestProjectsByRegion(this.fragment.pageSize, this.fragment.page, this.fragment.provinceId, this.fragment.cityId);
                }
                else {
                    this.fragment.requestProjects(this.fragment.pageSize, this.fragment.page);
                }
            }
            else {
                // The load ends with a false result and a toast saying there is no more data.
                this.fragment.refreshHelper.notifyDataHandled(false, this.fragment.refreshLayout);
                this.fragment.showToast(R.string.not_more_data_loading);
            }
        }
        else {
            if (this.fragment.refreshHelper != null) {
                this.fragment.refreshHelper.finishRefresh(pullToRefreshLayout);
            }
            // Unlike a refresh, a load-more without a network shows the net_error toast whether or
            // not projects are already loaded.
            this.fragment.showToast(R.string.net_error);
            if (this.fragment.projects != null && this.fragment.projects.size() > 0) {
                RefreshUtils.dispatchNetStatus(this.fragment.stateLayout, RefreshUtils.NetStatus.NET_ALLISWELL, this.fragment.handler);
            }
            else {
                RefreshUtils.dispatchNetStatus(this.fragment.stateLayout, RefreshUtils.NetStatus.NET_NONET, this.fragment.handler);
            }
        }
    }
}
