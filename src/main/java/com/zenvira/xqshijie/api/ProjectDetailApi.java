/*
 * Fetches one project's detail. The project id is sent to /projects/getProById, and the reply is
 * parsed as ProjectDetailResponse. A ProductDetailCallback built from this holder and the listener
 * delivers the result.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.ProjectDetailResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class ProjectDetailApi extends ContextHolder {

    public ProjectDetailApi(Context context) {
        super(context);
    }

    /**
     * 土豆详情-详情
     *
     * @param listener
     * @param pullToRefresh
     * @param projectId
     * @param key
     */
    public void fetchProjectDetail(ResponseCallback listener, boolean pullToRefresh, String projectId, String key) {
        String url = ApiConfig.BASE_URL.concat("/projects/getProById");
        Map<String, String> params = new HashMap<>();
        // project_id is taken from the argument as given. A null id goes into the map as a null
        // value, since HashMap accepts null values.
        params.put("project_id", projectId);
        params.put("Key", "");
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                ProjectDetailResponse.class, new ProductDetailCallback(this, listener));
    }

}
