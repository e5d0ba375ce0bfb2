/*
 * Receives the version check reply. mIsUpdate says whether a newer build exists, and the remaining
 * fields give its version, force flag, release notes and download address.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 * 版本更新返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class UpdateAppResponse implements Serializable {

    @JSONField(name = "result")
    public String mResult;

    @JSONField(name = "msg")
    public String mMsg;

    /**
     * "1" 有新版本, "0" 已是最新版本
     */
    @JSONField(name = "is_update")
    public String mIsUpdate;

    /**
     * Every flag is a string, so tests must compare text, for example checking that mIsUpdate
     * equals "1".
     */
    @JSONField(name = "update_version")
    public String mUpdate_version;

    /**
     * "1" 强制更新
     */
    @JSONField(name = "update_force")
    public String mUpdate_force;

    @JSONField(name = "update_content")
    public String mUpdate_content;

    /**
     * 安装包下载地址
     */
    @JSONField(name = "update_url")
    public String mUpdate_url;
}
