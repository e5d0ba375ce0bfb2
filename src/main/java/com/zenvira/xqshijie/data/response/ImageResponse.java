/*
 * Receives the image upload reply. Unlike the string result codes of the other replies, its status
 * mCode is an int, and the type is not Serializable.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 上传图片返回信息
 */
@HttpResponse(parser = HttpResponseParser.class)
public class ImageResponse {

    @JSONField(name = "code")
    public int mCode;

    @JSONField(name = "msg")
    public String mMsg;

    /**
     * 图片地址
     */
    @JSONField(name = "data")
    public String mData;

    /**
     * Renders all three fields. A null mMsg or mData shows as the text null.
     */
    @Override
    public String toString() {
        return "ImageResponse{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                ", mData='" + mData + '\'' +
                '}';
    }
}
