/*
 * Builds form parameters for the member account endpoints and posts them through the shared
 * HttpClient. Each public method starts from mobileParams, adds its own fields and hands the map
 * to request, which appends the path to ApiConfig.BASE_URL and asks for a LoginResponse. The
 * result goes to a callback made for that endpoint, built with this api and the caller's listener.
 * No state is kept between calls, so the methods can be called in any order.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;
import com.zenvira.xqshijie.net.RequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Member account requests by mobile number: login, mobile check, register and forgotten password.
 * Every reply is parsed as LoginResponse and reaches listener tagged with its path.
 */
public class AccountApi extends ContextHolder {

    public AccountApi(Context context) {
        super(context);
    }

    /**
     * 登录, password is the encrypted one (PasswordEncrypter)
     */
    public void login(ResponseCallback listener, String mobile, String password) {
        // mobileParams returns a new map on each call, so adding pwd here cannot reach another
        // request's parameters.
        Map<String, String> params = mobileParams(mobile);
        params.put("pwd", password);
        request("/member/login", params, new LoginCallback(this, listener));
    }

    /**
     * 验证手机号是否注册
     */
    public void checkMobile(ResponseCallback listener, String mobile) {
        request("/member/checkMobile", mobileParams(mobile), new CheckMobileCallback(this, listener));
    }

    /**
     * 忘记密码-发送短信验证码
     */
    public void sendSmsCode(ResponseCallback listener, String mobile) {
        request("/validateCode/sendSmsOnForgetPwd", mobileParams(mobile), new SendForgetPwdSmsCallback(this, listener));
    }

    /**
     * 忘记密码-设置新密码
     */
    public void changePassword(ResponseCallback listener, String mobile, String password, String smsCode) {
        Map<String, String> params = mobileParams(mobile);
        // Unlike register, which sends the password as pwd, the forgotten-password flow sends it
        // as new_pwd. The SMS code goes as validate_code in both flows.
        params.put("new_pwd", password);
        params.put("validate_code", smsCode);
        request("/member/changePwdByForget", params, new ChangePwdByForgetCallback(this, listener));
    }

    /**
     * 注册-发送短信验证码
     */
    public void sendRegisterSms(ResponseCallback listener, String mobile) {
        request("/validateCode/sendSmsOnRegister", mobileParams(mobile), new SendRegisterSmsCallback(this, listener));
    }

    /**
     * 注册
     */
    public void register(ResponseCallback listener, String mobile, String password, String smsCode) {
        Map<String, String> params = mobileParams(mobile);
        params.put("pwd", password);
        params.put("validate_code", smsCode);
        request("/member/register", params, new RegisterCallback(this, listener));
    }

    /**
     * Returns a new mutable map that already holds key and mobile. Callers add their own entries
     * to it.
     */
    private Map<String, String> mobileParams(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("mobile", mobile);
        return params;
    }

    private void request(String path, Map<String, String> params, RequestCallback callback) {
        // The path is joined to BASE_URL with concat and no separator, and every path passed in
        // here begins with a slash. The client is fetched with the application instance, not this
        // holder's context.
        HttpClient.getInstance(MyApplication.getInstance()).request(ApiConfig.BASE_URL.concat(path), params,
                LoginResponse.class, callback);
    }
}
