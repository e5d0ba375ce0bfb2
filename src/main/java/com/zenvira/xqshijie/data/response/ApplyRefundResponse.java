package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 申请退款返回
 */
@HttpResponse(parser = HttpResponseParser.class)
public class ApplyRefundResponse {

    /**
     * 返回代码
     */
    @JSONField(name = "result")
    public String mResult;

    /**
     * 返回代码描述
     */
    @JSONField(name = "msg")
    public String mMsg;
}
