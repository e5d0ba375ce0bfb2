/*
 * Receives the shipping address list reply, parsed through the HttpResponseParser named in the
 * annotation. Each field is bound to the JSON key given in its @JSONField. mResult tells whether
 * any address exists, and mAddressList holds one AddressListBean per address.
 */
package com.zenvira.xqshijie.data.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvira.xqshijie.http.HttpResponseParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 收货地址列表返回实体类
 */
@HttpResponse(parser = HttpResponseParser.class)
public class AddressResponse implements Serializable {

    /**
     * 返回代码 "01" 有地址, "02" 没有地址
     */
    @JSONField(name = "result")
    public String mResult;

    /**
     * 地址列表(没有地址时为空列表)
     */
    @JSONField(name = "address_list")
    public List<AddressListBean> mAddressList = new ArrayList<>();

    /**
     * One address entry, where the province, city and county each arrive as both an id and a
     * display name. mIsDefault is a primitive, so a missing is_default key leaves it false.
     */
    public static class AddressListBean implements Serializable {

        @JSONField(name = "address_id")
        public String mAddressId;

        @JSONField(name = "province_id")
        public String mProvinceId;

        @JSONField(name = "city_id")
        public String mCityId;

        @JSONField(name = "county_id")
        public String mCountyId;

        @JSONField(name = "province_name")
        public String mProvinceName;

        @JSONField(name = "city_name")
        public String mCityName;

        @JSONField(name = "county_name")
        public String mCountyName;

        /**
         * 收货人
         */
        @JSONField(name = "consignee_name")
        public String mConsigneeName;

        @JSONField(name = "consignee_mobile")
        public String mConsigneeMobile;

        /**
         * 详细地址
         */
        @JSONField(name = "address")
        public String mAddress;

        /**
         * 是否默认地址
         */
        @JSONField(name = "is_default")
        public boolean mIsDefault;
    }
}
