/*
 * Forwards the result of an image request, decoded as ImageResponse, to an optional listener,
 * tagging both success and failure with ApiConfig.IMAGE.
 */
package com.zenvira.xqshijie.api;

import android.util.Log;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.ImageResponse;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.JsonCallback;

class ImageCallback extends JsonCallback<ImageResponse> {
    final SessionService service;
    final ResponseCallback listener;

    ImageCallback(SessionService service, ResponseCallback listener) {
        super();
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ImageResponse imageResponse) {
        // The base class's handling runs first, then the listener's.
        super.onSuccess(imageResponse);
        if (this.listener != null) {
            listener.onSuccess(ApiConfig.IMAGE, imageResponse);
        }
        // Logs the decoded response at error level under the tag "result", after the listener has
        // been told and whether or not a listener is set.
        Log.e("result",imageResponse.toString());
    }

    @Override
    public void onError(Throwable t, boolean isOnCallback) {
        super.onError(t, isOnCallback);
        if (this.listener != null) {
            listener.onFailure(ApiConfig.IMAGE, t, isOnCallback);
        }
    }
}
