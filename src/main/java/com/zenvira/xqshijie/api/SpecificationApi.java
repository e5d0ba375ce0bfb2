/*
 * Requests the specification options of one project. It sends project_id to
 * "/projects/getByProjectId" through the shared HttpClient and parses the reply as
 * SpecificationSelectionResponse. SpecificationCallback then reports the reply to the listener
 * under that same path.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.SpecificationSelectionResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class SpecificationApi extends ContextHolder {


    public SpecificationApi(Context c) {
        super(c);
    }

    public void loadSpecification(ResponseCallback listener,
                                  String projectId) {
        String url = ApiConfig.BASE_URL.concat("/projects/getByProjectId");
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        // projectId is added as given; even a null value becomes an entry in the map.
        params.put("project_id", projectId);

        HttpClient.getInstance(MyApplication.getInstance())
                .request(url, params, SpecificationSelectionResponse.class, new SpecificationCallback(this, listener));
    }



}
