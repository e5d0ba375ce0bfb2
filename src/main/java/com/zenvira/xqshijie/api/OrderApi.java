/*
 * Builds and sends the order requests: creating an order, fetching the order contact list and
 * fetching one order's details. Each method forms its URL from ApiConfig.BASE_URL plus a path and
 * puts the parameters into a string map. It then hands them to the shared HttpClient together with
 * the response class to parse into and a callback that tags the reply with that path for the
 * listener. Creating an order and loading its details both parse into ConfirmOrderResponse.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.ConfirmOrderResponse;
import com.zenvira.xqshijie.data.response.ContractListResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;
import com.zenvira.xqshijie.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderApi extends ContextHolder {


    public OrderApi(Context c) {
        super(c);
    }

    /**
     * 创建订单
     */
    public void saveOrder(ResponseCallback listener,
                          String customerId,
                          String customerName,
                          String customerPhone,
                          String customerIdentityId,
                          String itemId,
                          String finalPrice,
                          String itemPrice,
                          String introducerCode,
                          String introducerType,
                          String orderType
    ) {
        String url = ApiConfig.BASE_URL.concat("/order/saveOrder");
        Map<String, String> params = new HashMap<>();
        // Only customerId goes through safeString. The other values enter the map exactly as
        // given.
        params.put("customer_id", StringUtils.safeString(customerId));
        // These key names go to the server exactly as written here, so renaming any of them
        // changes what the request carries.
        params.put("cusomter_name", customerName);
        params.put("cusomter_phone", customerPhone);
        params.put("cusomter_identity_id", customerIdentityId);
        // The quantity is fixed at one; callers have no parameter to set an item count.
        params.put("item_quantity", "1");
        params.put("item_id", itemId);
        params.put("final_price", finalPrice);
        params.put("item_price", itemPrice);
        params.put("introducer_code", introducerCode);
        params.put("introducerType", introducerType);
        params.put("order_type", orderType);

        HttpClient.getInstance(MyApplication.getInstance())
                .request(url, params, ConfirmOrderResponse.class, new SaveOrderCallback(this, listener));
    }

    /**
     * 订单联系人信息
     */
    public void loadContractList(ResponseCallback listener) {
        String url = ApiConfig.BASE_URL.concat("/order/contractlist");
        // The contact-list request sends an empty parameter map; no member or order id is added
        // here.
        HashMap<String, String> params = new HashMap<>();

        HttpClient.getInstance(MyApplication.getInstance())
                .request(url, params, ContractListResponse.class, new OrderContractCallback(this, listener));
    }

    /**
     * 查询订单详情
     */
    public void loadOrderDetail(ResponseCallback listener, String orderId) {
        String url = ApiConfig.BASE_URL.concat("/order/detail");
        Map<String, String> params = new HashMap<>();
        // A null orderId still becomes an entry in the map, because HashMap accepts null values.
        params.put("order_id", orderId);

        HttpClient.getInstance(MyApplication.getInstance())
                .request(url, params, ConfirmOrderResponse.class, new ConfirmOrderDetailCallback(this, listener));
    }

}
