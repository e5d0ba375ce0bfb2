/*
 * Offers two read requests about one order: its detail and its payment list. Each puts only
 * order_id in the form, sends to its own path under BASE_URL, and uses its own callback and
 * response class. A listener shared by both therefore receives either /order/orderdetails.do or
 * /order/mypaymentlist.do as the path.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.MyOrderDetailResponse;
import com.zenvira.xqshijie.data.response.MyOrderPaymentListResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class OrderQueryApi extends ContextHolder {

    public OrderQueryApi(Context context) {
        super(context);
    }

    /**
     * @param listener
     * @param orderId
     * @description 订单详情
     */
    public void fetchOrderDetail(ResponseCallback listener, String orderId) {
        String url = ApiConfig.BASE_URL.concat("/order/orderdetails.do");
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // Detail replies are parsed as MyOrderDetailResponse and reported by OrderDetailCallback.
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                MyOrderDetailResponse.class, new OrderDetailCallback(this, listener));
    }

    /**
     * @param listener
     * @param orderId
     * @description 订单付款列表
     */
    public void fetchPaymentList(ResponseCallback listener, String orderId) {
        String url = ApiConfig.BASE_URL.concat("/order/mypaymentlist.do");
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // Payment-list replies use MyOrderPaymentListResponse and PaymentListCallback. The two
        // requests share no state here, so they can be issued in any order.
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                MyOrderPaymentListResponse.class, new PaymentListCallback(this, listener));
    }

}
