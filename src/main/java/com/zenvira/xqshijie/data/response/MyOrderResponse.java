/*
 * Receives one page of the member's orders plus the order timeout. Each OrderBean carries its
 * status, project and house display data, amounts, and the seconds left to pay.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 我的订单分页返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class MyOrderResponse implements Serializable {

    @JSONField(name = "order")
    public List<OrderBean> mOrderBean;

    /**
     * 订单超时时间(小时)
     */
    @JSONField(name = "order_time_out")
    public String mOrderTimeOut;

    /**
     * Every value here is a string, including the status codes and the seconds remaining, so a
     * countdown must parse mDifferenceData to a number first. For example, "90" means one and a
     * half minutes.
     */
    public static class OrderBean implements Serializable {

        @JSONField(name = "order_id")
        public String mOrderId;

        /**
         * "1" 线上, "4" 线下
         */
        @JSONField(name = "order_type")
        public String mOrderType;

        /**
         * 订单状态
         */
        @JSONField(name = "order_status")
        public String mOrderTatus;

        @JSONField(name = "project_name")
        public String mProjectName;

        @JSONField(name = "project_cover")
        public String mProjectCover;

        @JSONField(name = "house_thumb")
        public String mHouseThumb;

        @JSONField(name = "house_name")
        public String mHouseName;

        /**
         * mOrderTotal and mAllPayPrice are both strings, so comparing them needs numeric parsing;
         * a text comparison would put "90" after "100".
         */
        @JSONField(name = "order_total")
        public String mOrderTotal;

        @JSONField(name = "all_pay_price")
        public String mAllPayPrice;

        @JSONField(name = "cusomter_name")
        public String mCusomterName;

        /**
         * 剩余支付时间(秒)
         */
        @JSONField(name = "difference_date")
        public String mDifferenceData;
    }
}
