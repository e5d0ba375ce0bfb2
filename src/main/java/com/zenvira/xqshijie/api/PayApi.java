/*
 * Wraps two payment requests: listing the supported pay channels, and fetching Alipay payment info
 * for an order. Both build a form map and send it to a path under BASE_URL through the
 * application's HttpClient. Each reports through a callback fixed to that path, PayChannelCallback
 * or AlipayCallback.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.OrderAliPayResponse;
import com.zenvira.xqshijie.data.response.PayChannelListResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class PayApi extends ContextHolder {

    public PayApi(Context context) {
        super(context);
    }

    /**
     * 支持渠道列表
     *
     * @param listener
     */
    public void fetchPayChannelList(ResponseCallback listener) {
        String url = ApiConfig.BASE_URL.concat("/paychannel/paychannellist.do");
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        // No path is passed to the callback; PayChannelCallback supplies
        // /paychannel/paychannellist.do itself.
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                PayChannelListResponse.class, new PayChannelCallback(this, listener));
    }

    /**
     * 获取支付信息(支付宝)
     *
     * @param listener
     * @param orderId
     * @param payAmount
     * @param subject
     * @param body
     */
    public void payByAlipay(ResponseCallback listener, String orderId,
                            String payAmount, String subject, String body) {
        String url = ApiConfig.BASE_URL.concat("/order/orderAlipay");
        Map<String, String> params = new HashMap<>();
        // The four order fields are sent exactly as the given strings. pay_amount is not parsed or
        // formatted here, so the caller decides its format, for example "12.50".
        params.put("order_id", orderId);
        params.put("pay_amount", payAmount);
        params.put("subject", subject);
        params.put("body", body);
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                OrderAliPayResponse.class, new AlipayCallback(this, listener));
    }

}
