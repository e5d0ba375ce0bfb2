/*
 * Requests one page of the member's orders. showCount and currentPage pass through as the given
 * strings, and the customer id comes from stored preferences. MyOrderListCallback reports the
 * MyOrderResponse result under /order/myorderlistpage.do.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.MyOrderResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;
import com.zenvira.xqshijie.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class MyOrderListApi extends ContextHolder {

    public MyOrderListApi(Context context) {
        super(context);
    }

    public void fetchMyOrderPage(ResponseCallback listener, String showCount, String currentPage) {
        String url = ApiConfig.BASE_URL.concat("/order/myorderlistpage.do");
        Map<String, String> params = new HashMap<>();
        params.put("showCount", showCount);
        params.put("currentPage", currentPage);
        // The id is read from the member_id preference through the inherited context, so the
        // request carries whatever member_id was last saved there.
        params.put("customer_id", PreferenceUtils.getInstance(context).getString("member_id"));

        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                MyOrderResponse.class, new MyOrderListCallback(this, listener));
    }

}
