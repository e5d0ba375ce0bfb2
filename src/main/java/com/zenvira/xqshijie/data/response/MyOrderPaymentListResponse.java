/*
 * Receives an order's payment list, with one PaymentsBean per payment giving its time, amount and
 * trade status.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 订单付款列表返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class MyOrderPaymentListResponse implements Serializable {

    @JSONField(name = "payments")
    public List<PaymentsBean> mPaymentsBean;

    public static class PaymentsBean implements Serializable {

        @JSONField(name = "create_time")
        public String mCreateTime;

        /**
         * Amounts arrive as strings, so a total across payments needs each one parsed.
         * mPaymentsBean is null if the payments key is absent.
         */
        @JSONField(name = "amount")
        public String mAmount;

        /**
         * "TRADE_SUCCESS"/"TRADE_FINISHED" 已付款
         */
        @JSONField(name = "trade_status")
        public String mTradeStatus;
    }
}
