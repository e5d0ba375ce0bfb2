/*
 * Sends a member profile update. updateMember copies its eleven string arguments into one form map
 * along with a key entry, then posts the map to /member/updateMember through the shared
 * HttpClient. The reply is parsed as a LoginResponse and handed to a MemberUpdateCallback built
 * with this service and the listener.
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

/**
 * 会员信息
 */
public class MemberService extends ContextHolder {

    public MemberService(Context context) {
        super(context);
    }

    /**
     * 修改会员信息; the reply carries the whole member.
     */
    public void updateMember(ResponseCallback listener, String memberId, String nickname, String gender,
                             String avatar, String provinceId, String cityId, String countyId,
                             String provinceName, String cityName, String countyName, String address) {
        // The region is sent twice, once as ids and once as names. Every field goes in on each
        // call, even if it is unchanged, and null values are included.
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("member_id", memberId);
        params.put("member_nickname", nickname);
        params.put("member_gender", gender);
        params.put("member_avatar", avatar);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("county_id", countyId);
        params.put("province_name", provinceName);
        params.put("city_name", cityName);
        params.put("county_name", countyName);
        params.put("address", address);
        HttpClient.getInstance(MyApplication.getInstance()).request(ApiConfig.BASE_URL.concat("/member/updateMember"),
                params, LoginResponse.class, new MemberUpdateCallback(this, listener));
    }
}
