/*
 * Receives the house choices for one project: the project's cover and name, then one HousesBean
 * per house with its id, name, area, price and certificate flag.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 项目房源规格返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class SpecificationSelectionResponse implements Serializable {

    /**
     * 返回代码
     */
    @JSONField(name = "result")
    public String mResult;

    @JSONField(name = "project_cover")
    public String mProjectCover;

    @JSONField(name = "project_name")
    public String mProjectName;

    @JSONField(name = "houses")
    public List<HousesBean> mHouses;

    /**
     * Area and price are strings, and mHasCert is a string flag that must be compared as text. A
     * null value matches neither "1" nor "0".
     */
    public static class HousesBean implements Serializable {

        @JSONField(name = "house_id")
        public String mHouseId;

        @JSONField(name = "house_name")
        public String mHouseName;

        @JSONField(name = "house_area")
        public String mHouseArea;

        @JSONField(name = "house_price")
        public String mHousePrice;

        /**
         * "1" 有证件, "0" 没有
         */
        @JSONField(name = "has_cert")
        public String mHasCert;
    }
}
