/*
 * Receives the reply to creating an order or loading one for the payment page. mResult and mMsg
 * report the outcome, and mData carries the order's ids and amounts.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 * 创建订单 / 订单详情(支付页)返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class ConfirmOrderResponse implements Serializable {

    @JSONField(name = "result")
    public String mResult;

    @JSONField(name = "msg")
    public String mMsg;

    @JSONField(name = "data")
    public DataBean mData;

    /**
     * All amounts arrive as strings, so callers must parse them before any arithmetic. mData stays
     * null when the reply has no data key.
     */
    public static class DataBean implements Serializable {

        /**
         * 订单编号
         */
        @JSONField(name = "order_id")
        public String mOrderId;

        /**
         * 显示用订单号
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
    }
}
