package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 获取合同模板列表实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class ContractListResponse {

    /**
     * 返回代码
     */
    @JSONField(name = "result")
    public String mResult;

    /**
     * 返回文件名
     */
    @JSONField(name = "name")
    public String mName;

    /**
     * 返回下载文件链接地址
     */
    @JSONField(name = "url")
    public String mUrl;

    /**
     * 返回描述
     */
    @JSONField(name = "msg")
    public String mMsg;
}
