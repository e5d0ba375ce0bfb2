/*
 * Reload action of the error layout: shows the loading state, resets to page 1 so the list is
 * replaced rather than extended, then requests products and config again.
 */
package com.zenvira.xqshijie.fragment;

import android.view.View;

/**
 * 重新加载点击会重新请求
 */
class RefreshClickListener implements View.OnClickListener {
    final YltHomeFragment host;

    RefreshClickListener(YltHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.pageNo = 1;
        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(host.contentLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_SHOWLOADING, null);
        host.requestProducts(host.pageNo);
        host.requestYltConfig();
    }
}
