/*
 * Issues the close-order request for a single order and routes the reply through
 * OrderCloseCallback to the caller's listener.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.OrderCloseResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class OrderCloseApi extends ContextHolder {

    public OrderCloseApi(Context context) {
        super(context);
    }

    /**
     * @param listener
     * @param orderId
     * @description 关闭订单
     */
    public void closeOrder(ResponseCallback listener, String orderId) {
        // Only order_id is sent. The reply is parsed as OrderCloseResponse and reported under
        // /order/orderclose.
        String url = ApiConfig.BASE_URL.concat("/order/orderclose");
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // HttpClient is taken from the application instance, not from this holder's context.
        // OrderCloseCallback carries its own copy of the path string, so changing the endpoint
        // here means changing it there too.
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                OrderCloseResponse.class, new OrderCloseCallback(this, listener));
    }

}
