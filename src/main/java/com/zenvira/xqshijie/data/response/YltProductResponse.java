/*
 * Receives one page of products, where each DatasBean names a project and house with its price,
 * unit price and two expected return figures. isCache and netPageNo are client-side values that
 * JSON binding skips, so they hold only what the client assigns after parsing.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 易旅通产品分页返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class YltProductResponse implements Serializable {

    /**
     * 返回代码
     */
    @JSONField(name = "result")
    public String mResult;

    /**
     * 是否缓存数据(客户端设置)
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean isCache;

    /**
     * 本次返回的页码(客户端设置)
     */
    @JSONField(serialize = false, deserialize = false)
    public String netPageNo;

    /**
     * Null rather than empty when the datas key is missing, so callers must check before
     * iterating.
     */
    @JSONField(name = "datas")
    public List<DatasBean> mDataBeans;

    public static class DatasBean implements Serializable {

        @JSONField(name = "project_id")
        public String mProjectId;

        @JSONField(name = "project_name")
        public String mProjectName;

        @JSONField(name = "project_cover")
        public String mProjectCover;

        @JSONField(name = "house_id")
        public String mHouseId;

        /**
         * 房源价格
         */
        @JSONField(name = "house_price")
        public String mHousePrice;

        /**
         * 单价
         */
        @JSONField(name = "unit_price")
        public String mUnitPrice;

        /**
         * 预期收益
         */
        @JSONField(name = "expected_return")
        public String mExpectedReturn;

        /**
         * A second return figure beside mExpectedReturn. Both are strings passed through as
         * received.
         */
        @JSONField(name = "expected_return2")
        public String mExpectedReturn2;
    }
}
