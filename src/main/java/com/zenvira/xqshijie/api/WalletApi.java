/*
 * Fetches the member's cash records from /cash/mycashlist.do, parses the reply as MyWalletResponse
 * and reports it through WalletCallback.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.MyWalletResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;
import com.zenvira.xqshijie.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class WalletApi extends ContextHolder {

    public WalletApi(Context context) {
        super(context);
    }

    /**
     * 现金记录
     *
     * @param listener
     */
    public void fetchMyCashList(ResponseCallback listener) {
        String url = ApiConfig.BASE_URL.concat("/cash/mycashlist.do");
        Map<String, String> params = new HashMap<>();
        // The customer id is not a parameter. It is read from the member_id preference through the
        // inherited context, so the request names whichever member id was stored last.
        params.put("customer_id", PreferenceUtils.getInstance(context).getString("member_id"));
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                MyWalletResponse.class, new WalletCallback(this, listener));
    }

}
