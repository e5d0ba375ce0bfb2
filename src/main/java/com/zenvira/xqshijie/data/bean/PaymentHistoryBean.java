/*
 * Serializable record of one payment: identifiers, amount, refund flag and times, all kept as
 * strings.
 */
package com.zenvira.xqshijie.data.bean;

import java.io.Serializable;

/**
 * 付款历史 数据模型
 */

public class PaymentHistoryBean implements Serializable {
    public String mOrderId;
    public String mPaymentId;
    public String mPayAmount;
    public String mTradeNo;
    public String mIsRefund;
    public String mNotifyTime;
    public String mCreateTime;
}
