/*
 * Carries the same result and msg pair as the cancel reply, parsed through HttpResponseParser into
 * public string fields.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = HttpResponseParser.class)
public class OrderCloseResponse {

    @JSONField(name = "result")
    public String mResult;

    @JSONField(name = "msg")
    public String mMsg;

}
