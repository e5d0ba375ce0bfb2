/*
 * Receives one page of scenic projects. Besides mResult, mMsg and the projects list from the
 * reply, it carries two client-side values, isCache and netPageNo, that JSON binding skips. This
 * way the page number a list belongs to travels with the data.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 景区项目分页返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class ScenicProductResponse implements Serializable {

    /**
     * 返回代码
     */
    @JSONField(name = "result")
    public String mResult;

    /**
     * 返回描述
     */
    @JSONField(name = "msg")
    public String mMsg;

    /**
     * 是否缓存数据(客户端设置)
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isCache;

    /**
     * 本次返回的页码(客户端设置)
     */
    @JSONField(serialize = false, deserialize = false)
    public String netPageNo;

    /**
     * Null rather than empty when the key is missing. Each entry gives a project id, name, cover,
     * and province and city.
     */
    @JSONField(name = "projects")
    public List<ProjectsBean> projects;

    public static class ProjectsBean implements Serializable {

        @JSONField(name = "project_id")
        public String mProjectId;

        @JSONField(name = "project_name")
        public String mProjectName;

        @JSONField(name = "project_cover")
        public String mProjectCover;

        @JSONField(name = "project_province")
        public String mProjectProvince;

        @JSONField(name = "project_city")
        public String mProjectCity;
    }
}
