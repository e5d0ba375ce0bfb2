/*
 * Sends a cancel request for one order. Only order_id is put in the form, and the URL is BASE_URL
 * plus /order/ordercancel. OrderCancelCallback hands the OrderCancelResponse result to the
 * listener.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.OrderCancelResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class OrderCancelApi extends ContextHolder {

    public OrderCancelApi(Context context) {
        super(context);
    }

    /**
     * @param listener
     * @param orderId
     * @description 取消订单
     */
    public void cancelOrder(ResponseCallback listener, String orderId) {
        String url = ApiConfig.BASE_URL.concat("/order/ordercancel");
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // The same path string appears in OrderCancelCallback, so renaming the endpoint means
        // changing it in both places.
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                OrderCancelResponse.class, new OrderCancelCallback(this, listener));
    }

}
