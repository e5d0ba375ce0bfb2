/*
 * Receives the scenic home carousel, nested first under xqjq_config and then under banners. Each
 * banner's mField decides whether mFieldValue is a web address or a project id. JSON binding skips
 * isCache in both directions.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 景区首页轮播图返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class ScenicBannersResponse implements Serializable {

    /**
     * 是否缓存数据(客户端设置)
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isCache;

    /**
     * Null if the reply has no xqjq_config key, so reading the banners needs a null check at both
     * levels.
     */
    @JSONField(name = "xqjq_config")
    public XqjqConfigBean mXqjqConfig;

    public static class XqjqConfigBean implements Serializable {

        @JSONField(name = "banners")
        public List<BannersBean> mBanners;

        public static class BannersBean implements Serializable {

            @JSONField(name = "image_url")
            public String mImageUrl;

            /**
             * "1"/"3" 打开网页, "2" 项目编号
             */
            @JSONField(name = "field")
            public String mField;

            @JSONField(name = "field_value")
            public String mFieldValue;
        }
    }
}
