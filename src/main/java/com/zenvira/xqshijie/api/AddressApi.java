/*
 * Sends a member's shipping-address requests to the backend: add, update, list and delete. Add and
 * update share addressParams for the seven address fields and differ only in the id they add,
 * member_id or address_id. List and delete build a two-entry map by hand. Each call goes through
 * the shared HttpClient at BASE_URL plus its path. The list request parses an AddressResponse and
 * the other three a LoginResponse, and each result goes to its own callback built with this api
 * and the listener.
 */
package com.zenvira.xqshijie.api;

import android.content.Context;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.data.response.AddressResponse;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 收货地址: add, update, list and delete a member's addresses.
 */
public class AddressApi extends ContextHolder {

    public AddressApi(Context context) {
        super(context);
    }

    /**
     * 新增收货地址
     */
    public void addAddress(ResponseCallback listener, String memberId, String provinceId, String cityId,
                           String countyId, String consigneeName, String consigneeMobile, String address,
                           String isDefault) {
        // The address fields are filled first, then the owner is added as member_id, which ties
        // the new address to that member.
        Map<String, String> params = addressParams(provinceId, cityId, countyId, consigneeName,
                consigneeMobile, address, isDefault);
        params.put("member_id", memberId);
        HttpClient.getInstance(MyApplication.getInstance()).request(ApiConfig.BASE_URL.concat("/member/addAddress"),
                params, LoginResponse.class, new AddAddressCallback(this, listener));
    }

    /**
     * 修改收货地址(也用于设为默认地址)
     */
    public void updateAddress(ResponseCallback listener, String addressId, String provinceId, String cityId,
                              String countyId, String consigneeName, String consigneeMobile, String address,
                              String isDefault) {
        Map<String, String> params = addressParams(provinceId, cityId, countyId, consigneeName,
                consigneeMobile, address, isDefault);
        // An update names the row by address_id and sends no member_id. The full field set,
        // including isDefault, goes with every update.
        params.put("address_id", addressId);
        HttpClient.getInstance(MyApplication.getInstance()).request(ApiConfig.BASE_URL.concat("/member/updateAddress"),
                params, LoginResponse.class, new UpdateAddressCallback(this, listener));
    }

    /**
     * 收货地址列表
     */
    public void getAddressList(ResponseCallback listener, String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("member_id", memberId);
        // This is the only call here that parses an AddressResponse. The others expect a reply
        // shaped like LoginResponse.
        HttpClient.getInstance(MyApplication.getInstance()).request(ApiConfig.BASE_URL.concat("/member/getAddressList"),
                params, AddressResponse.class, new AddressListCallback(this, listener));
    }

    /**
     * 删除收货地址
     */
    public void deleteAddress(ResponseCallback listener, String addressId) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("address_id", addressId);
        HttpClient.getInstance(MyApplication.getInstance()).request(ApiConfig.BASE_URL.concat("/member/delAddress"),
                params, LoginResponse.class, new DeleteAddressCallback(this, listener));
    }

    /**
     * Builds a new map of the address fields that add and update share. Values are stored as
     * given, and a null value is kept because HashMap accepts nulls.
     */
    private Map<String, String> addressParams(String provinceId, String cityId, String countyId,
                                              String consigneeName, String consigneeMobile, String address,
                                              String isDefault) {
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("county_id", countyId);
        params.put("consignee_name", consigneeName);
        params.put("consignee_mobile", consigneeMobile);
        params.put("address", address);
        params.put("is_default", isDefault);
        return params;
    }
}
