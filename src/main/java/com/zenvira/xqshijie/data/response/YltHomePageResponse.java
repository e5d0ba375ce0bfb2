/*
 * Receives the home configuration nested under ylt_config: a banner list and a list of process
 * images. JSON binding ignores isCache in both directions.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 易旅通首页配置返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class YltHomePageResponse implements Serializable {

    /**
     * 返回代码
     */
    @JSONField(name = "result")
    public String mResult;

    /**
     * 返回描述
     */
    @JSONField(name = "msg")
    public String mMsg;

    /**
     * 是否缓存数据(客户端设置)
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isCache;

    @JSONField(name = "ylt_config")
    public YltConfigBean mYltConfig;

    /**
     * Null when ylt_config is absent. The banners and processes lists are each null when their own
     * keys are missing.
     */
    public static class YltConfigBean implements Serializable {

        @JSONField(name = "banners")
        public List<BannersBean> mBanners;

        /**
         * 流程图
         */
        @JSONField(name = "processes")
        public List<ProcessesBean> mProcesses;

        /**
         * Has the same shape as the home and scenic banner beans but is a separate type, so the
         * three are not interchangeable.
         */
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

        public static class ProcessesBean implements Serializable {

            @JSONField(name = "image_url")
            public String mImageUrl;
        }
    }
}
