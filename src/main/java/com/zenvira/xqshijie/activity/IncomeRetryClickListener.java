/*
 * Retry click handler for the income screen: it switches the parent layout to the loading state
 * and then calls loadWallet to fetch the data again.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

import com.jingchen.pulltorefresh.RefreshUtils;

class IncomeRetryClickListener implements View.OnClickListener {

    final IncomeActivity activity;

    IncomeRetryClickListener(IncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RefreshUtils.dispatchNetStatus(activity.parentLayout, RefreshUtils.NetStatus.NET_SHOWLOADING, null);
        activity.loadWallet();
    }
}
