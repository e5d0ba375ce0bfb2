/*
 * Holds an order reply's result, message and number, each filled by fastjson from the key named in
 * its JSONField, through the parser set on the class.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = HttpResponseParser.class)
public class OrderAliPayResponse {

    @JSONField(name = "result")
    public String mResult;

    @JSONField(name = "msg")
    public String mMsg;

    @JSONField(name = "number")
    public String mNumber;

    /**
     * Prints all three fields for logging; a field left unset shows as null.
     */
    @Override
    public String toString() {
        return "OrderAliPayResponse{" +
                "mResult='" + mResult + '\'' +
                ", mMsg='" + mMsg + '\'' +
                ", mNumber='" + mNumber + '\'' +
                '}';
    }
}
