/*
 * Sends the two password requests: checking the member's current password and setting a new one.
 * Both build a parameter map containing member_id and send it through the shared HttpClient. Both
 * parse the reply as LoginResponse, and each uses its own callback to label the result by its path
 * for the listener.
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

public class PasswordApi extends ContextHolder {


    public PasswordApi(Context c) {
        super(c);
    }

    public void checkOldPwd(ResponseCallback listener, String memberId, String oldPwd) {
        String url = ApiConfig.BASE_URL.concat("/member/checkOldPwd");
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("member_id", memberId);
        // The old password goes into the map as given; this method does no trimming or checking.
        params.put("old_pwd", oldPwd);

        HttpClient.getInstance(MyApplication.getInstance())
                .request(url, params, LoginResponse.class, new CheckOldPwdCallback(this, listener));
    }

    /**
     * 用户修改登录密码接口
     */
    public void changePassword(ResponseCallback listener,
                               String member_id,
                               String new_pwd) {
        String url = ApiConfig.BASE_URL.concat("/member/changePwdBySet");
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("member_id", member_id);
        // The new password and member_id are put in unchanged; this method validates neither of
        // them.
        params.put("new_pwd", new_pwd);

        HttpClient.getInstance(MyApplication.getInstance())
                .request(url, params, LoginResponse.class, new ChangePwdCallback(this, listener));
    }

}
