/*
 * Asks the server how many unpaid orders a customer has. The given customer id goes into the form
 * map, and the request is sent to /order/mynotpayorderlistcount. NotPayOrderCallback delivers the
 * MyNotPayOrderResponse result.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.MyNotPayOrderResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 未支付的订单数量
 */
public class NotPayOrderApi extends ContextHolder {

    public NotPayOrderApi(Context context) {
        super(context);
    }

    public void fetchNotPayOrderCount(ResponseCallback listener, String customerId) {
        String url = ApiConfig.BASE_URL.concat("/order/mynotpayorderlistcount");
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        // Unlike the order-list and wallet calls, the caller supplies this id rather than it being
        // read from preferences.
        params.put("customer_id", customerId);
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                MyNotPayOrderResponse.class, new NotPayOrderCallback(this, listener));
    }

}
