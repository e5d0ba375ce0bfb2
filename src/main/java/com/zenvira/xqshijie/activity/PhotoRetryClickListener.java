/*
 * Retry click handler for the photo screen: it shows the loading state on parentFrame, passing the
 * activity handler, and then calls requestPhotos to ask for the photos again.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

import com.jingchen.pulltorefresh.RefreshUtils;

class PhotoRetryClickListener implements View.OnClickListener {

    final ProjectPhotoActivity activity;

    PhotoRetryClickListener(ProjectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RefreshUtils.dispatchNetStatus(activity.parentFrame, RefreshUtils.NetStatus.NET_SHOWLOADING, activity.handler);
        activity.requestPhotos();
    }
}
