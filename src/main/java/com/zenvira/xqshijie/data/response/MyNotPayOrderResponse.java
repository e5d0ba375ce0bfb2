/*
 * Reply to the unpaid-order query: the class annotation routes parsing through HttpResponseParser,
 * and JSONField maps the keys result, notpay and msg onto the fields. The notpay payload is kept
 * as a raw string, not an object.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 我的未付款订单返回消息实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class MyNotPayOrderResponse {

    /**
     * 返回代码
     */
    @JSONField(name = "result")
    public String result;

    /**
     * 返回未付款订单信息
     */
    @JSONField(name = "notpay")
    public String mNotpay;

    /**
     * 返回描述
     */
    @JSONField(name = "msg")
    public String mMsg;

    @Override
    public String toString() {
        // Quotes result and msg in the output but leaves mNotpay unquoted.
        return "MyNotPayOrderResponse{" +
                "result='" + result + '\'' +
                ", mNotpay=" + mNotpay +
                ", mMsg='" + mMsg + '\'' +
                '}';
    }
}
