/*
 * Response callback for the project photo request that turns each outcome into a state for the
 * photo screen. A PhotoDataResponse with photos is posted to the activity handler. An empty list,
 * an unusable result or a failure instead sets a network status on parentFrame through
 * RefreshUtils. onFinished does nothing.
 */
package com.zenvira.xqshijie.activity;

import com.jingchen.pulltorefresh.RefreshUtils;
import com.zenvira.xqshijie.data.response.PhotoDataResponse;
import com.zenvira.xqshijie.util.LogUtils;
import com.zenvira.xqshijie.util.NetworkUtils;
import com.zenvira.xqshijie.listener.ResponseCallback;

import java.net.SocketTimeoutException;

class PhotoRequestCallback implements ResponseCallback {

    final ProjectPhotoActivity activity;

    PhotoRequestCallback(ProjectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, Object result) {
        if (result != null && result instanceof PhotoDataResponse
                && ((PhotoDataResponse) result).getProject_photo() != null
                && ((PhotoDataResponse) result).getProject_photo().size() > 0) {
            // A non-empty photo list goes to the handler as MSG_PHOTO_DATA, with the response as
            // its object.
            activity.handler.obtainMessage(ProjectPhotoActivity.MSG_PHOTO_DATA, result).sendToTarget();
        } else if (result != null && result instanceof PhotoDataResponse
                && ((PhotoDataResponse) result).getProject_photo() != null
                && ((PhotoDataResponse) result).getProject_photo().size() <= 0) {
            // A PhotoDataResponse whose photo list is present but empty shows the no-data state.
            RefreshUtils.dispatchNetStatus(activity.parentFrame, RefreshUtils.NetStatus.NET_HAVENETNODATA,
                    activity.handler);
        } else {
            // Null, a result of another type, or a missing photo list are all treated as a
            // timeout.
            RefreshUtils.dispatchNetStatus(activity.parentFrame, RefreshUtils.NetStatus.NET_TIMEOUT,
                    activity.handler);
        }
    }

    @Override
    public void onFailure(String url, Throwable error, boolean isError) {
        // A non-null error on the /projects/getProPhotoById request while the network is up counts
        // as a timeout, and a SocketTimeoutException is also logged.
        if (error != null && url.equals("/projects/getProPhotoById")
                && NetworkUtils.isNetworkAvailable()) {
            if (error instanceof SocketTimeoutException) {
                LogUtils.e("onNetError --> SocketTimeoutException");
            }
            error.printStackTrace();
            RefreshUtils.dispatchNetStatus(activity.parentFrame, RefreshUtils.NetStatus.NET_TIMEOUT,
                    activity.handler);
        } else if (NetworkUtils.isNetworkAvailable()) {
            // Other failures while the network is present show the no-data state; with no network,
            // the no-network state shows.
            RefreshUtils.dispatchNetStatus(activity.parentFrame, RefreshUtils.NetStatus.NET_HAVENETNODATA,
                    activity.handler);
        } else {
            RefreshUtils.dispatchNetStatus(activity.parentFrame, RefreshUtils.NetStatus.NET_NONET,
                    activity.handler);
        }
    }

    @Override
    public void onFinished(String url) {
    }
}
