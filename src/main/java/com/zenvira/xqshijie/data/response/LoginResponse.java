/*
 * One flat type serves every member endpoint. Each reply fills only the fields whose keys it
 * contains and leaves the rest null. mResult and mMsg report the outcome, and the member, bank
 * card and address groups are filled only when a reply carries those keys.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 * 会员相关接口返回实体类(登录、验证手机、短信验证码、注册、修改密码、银行卡、反馈、地址)
 */
@HttpResponse(parser = HttpResponseParser.class)
public class LoginResponse implements Serializable {

    /**
     * 返回代码
     */
    @JSONField(name = "result")
    public String mResult;

    /**
     * 返回描述
     */
    @JSONField(name = "msg")
    public String mMsg;

    /**
     * 密码加密码(checkMobile)
     */
    @JSONField(name = "pwd")
    public String mPwd;

    // 会员信息(登录、注册、修改会员信息)

    /**
     * 会员编号
     */
    @JSONField(name = "member_id")
    public String mMemberId;

    @JSONField(name = "member_mobile")
    public String mMemberMobile;

    /**
     * 加密后的密码(自动登录用)
     */
    @JSONField(name = "member_password")
    public String mMemberPassword;

    @JSONField(name = "member_nickname")
    public String mMemberNickname;

    @JSONField(name = "member_avatar")
    public String mMemberAvatar;

    /**
     * "1" 男, "2" 女
     */
    @JSONField(name = "member_gender")
    public String mMemberGender;

    @JSONField(name = "member_fullname")
    public String mMemberFullname;

    @JSONField(name = "member_id_number")
    public String mMemberIdNumber;

    /**
     * Bank card details (code, bank, branch and city) stay null in any reply that carries no card.
     */
    @JSONField(name = "bankcard_code")
    public String mBankcardCode;

    @JSONField(name = "open_bank")
    public String mOpenBank;

    @JSONField(name = "open_branch")
    public String mOpenBranch;

    @JSONField(name = "open_city")
    public String mOpenCity;

    /**
     * These address fields pair each region's id with its display name in the same way as
     * AddressResponse.AddressListBean, but without the consignee, address id and default flag.
     */
    @JSONField(name = "province_id")
    public String mProvinceId;

    @JSONField(name = "province_name")
    public String mProvinceName;

    @JSONField(name = "city_id")
    public String mCityId;

    @JSONField(name = "city_name")
    public String mCityName;

    @JSONField(name = "county_id")
    public String mCountyId;

    @JSONField(name = "county_name")
    public String mCountyName;

    @JSONField(name = "address")
    public String mAddress;
}
