/*
 * Requests the photo data for one project from /projects/getProPhotoById and parses the reply as
 * PhotoDataResponse. Unlike most requests here, the path reported to the listener is the caller's
 * tag, which is passed into ProjectPhotoCallback.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.PhotoDataResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class ProjectPhotoApi extends ContextHolder {

    public ProjectPhotoApi(Context context) {
        super(context);
    }

    /**
     * @param listener
     * @param projectId
     * @param isRefresh
     * @param tag
     * @description 项目详情-图片
     */
    public void fetchProjectPhoto(ResponseCallback listener, String projectId, boolean isRefresh, String tag) {
        String url = ApiConfig.BASE_URL.concat("/projects/getProPhotoById");
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("project_id", projectId);
        // Because the tag becomes the reported path, two photo requests with different tags, such
        // as "cover" and "gallery", can share one listener and still be told apart.
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                PhotoDataResponse.class, new ProjectPhotoCallback(this, listener, tag));
    }

}
