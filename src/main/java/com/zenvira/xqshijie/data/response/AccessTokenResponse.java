/*
 * Reply to the access-token request: the class annotation sends the HTTP body through
 * HttpResponseParser, and the JSONField annotations map the keys code, msg and data onto the
 * fields, with data held as a plain string.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 获取AccessToken返回信息
 */
@HttpResponse(parser = HttpResponseParser.class)
public class AccessTokenResponse {

    /**
     * 返回代码
     */
    @JSONField(name = "code")
    public int mCode;

    /**
     * 返回代码描述信息
     */
    @JSONField(name = "msg")
    public String mMsg;

    /**
     * 获取数据信息
     */
    @JSONField(name = "data")
    public String mData;

    @Override
    public String toString() {
        // Builds a debug string with msg and data quoted and code bare; a null field prints as
        // null.
        return "AccessTokenResponse{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                ", mData='" + mData + '\'' +
                '}';
    }
}
