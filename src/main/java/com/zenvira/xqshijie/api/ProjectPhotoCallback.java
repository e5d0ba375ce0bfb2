/*
 * Relays a project-photo reply or error to a ResponseCallback, labelling it with the path string
 * chosen by the caller instead of a fixed endpoint.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class ProjectPhotoCallback implements RequestCallback {

    final ProjectPhotoApi api;
    final ResponseCallback listener;
    /**
     * Holds the tag given to ProjectPhotoApi.fetchProjectPhoto; a null tag is forwarded as a null
     * path.
     */
    final String path;

    ProjectPhotoCallback(ProjectPhotoApi api, ResponseCallback listener, String path) {
        this.api = api;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void onSuccess(Object object) {
        if (listener != null)
            listener.onSuccess(path, object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure(path, e, isOnCallback);
    }

}
