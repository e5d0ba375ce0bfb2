package com.zenvira.xqshijie.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

import java.lang.reflect.Type;

/**
 * Parses a JSON reply with fastjson into the reply class (named in its HttpResponse annotation).
 */
public class HttpResponseParser implements ResponseParser {

    @Override
    public void checkResponse(UriRequest request) throws Throwable {
        // xUtils has already turned a reply code >= 300 into an HttpException.
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        Object parsed = JSON.parseObject(result, resultType);
        if (parsed == null) {
            throw new JSONException("empty reply for " + resultClass.getName());
        }
        return parsed;
    }
}
