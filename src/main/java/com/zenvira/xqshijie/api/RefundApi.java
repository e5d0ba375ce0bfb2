/*
 * Sends the refund request for one order. It sends order_id to the "/order/refund" path through
 * the shared HttpClient, parses the reply as ApplyRefundResponse and has RefundCallback report it
 * to the listener under that same path.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.ApplyRefundResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class RefundApi extends ContextHolder {


    public RefundApi(Context c) {
        super(c);
    }

    public void applyRefund(ResponseCallback listener, String orderId) {
        String url = ApiConfig.BASE_URL.concat("/order/refund");
        Map<String, String> params = new HashMap<>();
        // orderId is the only parameter and is added without any check.
        params.put("order_id", orderId);

        HttpClient.getInstance(MyApplication.getInstance())
                .request(url, params, ApplyRefundResponse.class, new RefundCallback(this, listener));
    }



}
