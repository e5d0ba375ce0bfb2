/*
 * Holds an order's identifiers, project text and price figures as public String fields, and is
 * Serializable so pages can pass it whole.
 */
package com.zenvira.xqshijie.data.bean;

import java.io.Serializable;

/**
 * 支付页订单信息(在页面之间传递)
 */
public class OrderBean implements Serializable {
    public String orderID;
    public String projectName;
    public String projectDescription;
    public String orderNum;
    public String orderAllpayPrice;
    public String orderPayPrice;
    public String orderSurplus;
}
