/*
 * Reply to the order-detail request: the class annotation hands the body to HttpResponseParser,
 * and JSONField maps a result string and an order object, the latter onto OrderBean. Every value,
 * including prices, dates, areas and counts, is a string, so callers must parse numbers
 * themselves. JSONField fixes the JSON key, so renaming a Java field does not change what is read.
 * The key order_time_out is mapped twice, inside the order object and at the top level, and each
 * field reads the key only at its own level.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 * 我的订单详情返回消息实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class MyOrderDetailResponse implements Serializable {

    /**
     * 返回代码
     */
    @JSONField(name = "result")
    public String mResult;

    /**
     * 返回订单相关信息
     */
    @JSONField(name = "order")
    public OrderBean mOrderBean;

    /**
     * Non-static inner class, so each instance holds a reference to its MyOrderDetailResponse;
     * serializing it also writes that outer object, and both implement Serializable, so this
     * succeeds. Keys must match the server's spelling exactly as written here, or the field stays
     * null.
     */
    public class OrderBean implements Serializable{
        /**
         * 客户姓名
         */
        @JSONField(name = "cusomter_name")
        public String mCusomterName;

        /**
         * 客户身份证号
         */
        @JSONField(name = "cusomter_identity_id")
        public String mCusomterIdentityId;

        /**
         * 下单时间
         */
        @JSONField(name = "create_time")
        public String mCreateTime;

        /**
         * 下单日期
         */
        @JSONField(name = "creation_day")
        public String mCreateDay;

        /**
         * 差几天
         */
        @JSONField(name = "difference_date")
        public String mDifferenceData;

        /**
         * 是否有证件
         */
        @JSONField(name = "has_cert")
        public String mHasCert;

        /**
         * 项目名称
         */
        @JSONField(name = "project_name")
        public String mProjectName;

        /**
         * 项目编号
         */
        @JSONField(name = "project_id")
        public String mProjectId;

        @JSONField(name = "project_cover")
        public String mProjectCover;

        /**
         * 房源编号
         */
        @JSONField(name = "house_id")
        public String mHouseId;

        /**
         * 房源名称
         */
        @JSONField(name = "house_name")
        public String mHouseName;

        /**
         * 房源金额
         */
        @JSONField(name = "house_price")
        public String mHousePrice;

        /**
         * Held apart from mHousePrice; the shown code does not derive one from the other.
         */
        @JSONField(name = "final_price")
        public String mFinalPrice;

        @JSONField(name = "house_area")
        public String mHouseArea;

        /**
         * 房间卡剩余数量
         */
        @JSONField(name = "room_card_surplus_number")
        public String mRoomCardSurplusNumber;

        /**
         * 商品编号
         */
        @JSONField(name = "item_id")
        public String mItemId;

        /**
         * 订单编号
         */
        @JSONField(name = "order_id")
        public String mOrderId;

        /**
         * Held apart from mOrderId, which carries the order_id key.
         */
        @JSONField(name = "order_display_id")
        public String mOrderDisplayId;

        /**
         * 支付总金额
         */
        @JSONField(name = "order_total")
        public String mOrderTotal;

        /**
         * 已付款金额
         */
        @JSONField(name = "all_pay_price")
        public String mAllPayPrice;

        /**
         * 订单状态
         */
        @JSONField(name = "order_status")
        public String mOrderTatus;

        /**
         * 客户id
         */
        @JSONField(name = "customer_id")
        public String mCustomerId;

        /**
         * 订单类型
         */
        @JSONField(name = "order_type")
        public String mOrderType;

        /**
         * Same key as the top-level mOrderTimeOut, but this copy is filled only from inside the
         * order object.
         */
        @JSONField(name = "order_time_out")
        public String mOrderTimeOut;

        /**
         * Keeps the raw key as its field name, unlike its m-prefixed neighbours; JSONField still
         * fixes the key.
         */
        @JSONField(name = "introducer_code_type")
        public String introducer_code_type;

        @JSONField(name = "house_thumb")
        public String mHouseThumb;
    }

    /**
     * 订单超时时间
     */
    @JSONField(name = "order_time_out")
    public String mOrderTimeOut;

}
