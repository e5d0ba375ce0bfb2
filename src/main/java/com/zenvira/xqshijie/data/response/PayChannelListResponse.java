/*
 * Holds a reply whose values arrive under numeric JSON keys beside result, each bound by JSONField
 * to its own string field.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = HttpResponseParser.class)
public class PayChannelListResponse {

    @JSONField(name = "result")
    public String result;

    /**
     * Numeric keys are not valid Java names, so JSONField binds keys 1, 2 and 3 to value1, value2
     * and value3.
     */
    @JSONField(name = "1")
    public String value1;

    @JSONField(name = "2")
    public String value2;

    @JSONField(name = "3")
    public String value3;

    @Override
    public String toString() {
        return "PayChannelListResponse{" +
                "value3='" + value3 + '\'' +
                ", result='" + result + '\'' +
                ", value2='" + value2 + '\'' +
                ", value1='" + value1 + '\'' +
                '}';
    }
}
