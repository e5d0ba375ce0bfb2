/*
 * Builds and sends the add-bank request. The member and card fields go into a form map, which is
 * sent to BASE_URL plus /member/addBank. AddBankCallback then reports the reply, parsed as
 * LoginResponse, to the caller's listener.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class BankApi extends ContextHolder {

    public BankApi(Context context) {
        super(context);
    }

    public void addBank(ResponseCallback listener, String memberId,
                        String memberFullname, String bankcardCode, String openBank,
                        String openBranch, String openCity) {
        String url = ApiConfig.BASE_URL.concat("/member/addBank");
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("member_id", memberId);
        params.put("member_fullname", memberFullname);
        params.put("bankcard_code", bankcardCode);
        params.put("open_bank", openBank);
        params.put("open_branch", openBranch);
        params.put("open_city", openCity);
        // HttpClient is obtained from MyApplication's instance rather than the inherited context.
        // The reply class and the callback decide what type and path the listener sees.
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params,
                LoginResponse.class, new AddBankCallback(this, listener));
    }

}
