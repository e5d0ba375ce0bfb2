/*
 * Shows the member's saved delivery addresses and lets them be added, set as default or deleted.
 * Each onResume refetches the list, so returning from AddaNewAddressActivity shows the change. Row
 * clicks go to an AddressItemClickListener built on this activity, and updateAddress and
 * deleteAddress can be called from outside the class. Every request reports back through onSuccess
 * or onFailure, told apart by request path, and a successful delete, or a successful update that
 * set the default, fetches the list again.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.adapter.AddressListAdapter;
import com.zenvira.xqshijie.api.AddressApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.AddressResponse;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.util.PreferenceUtils;

import java.util.List;

public class AddressListActivity extends BaseActivity implements ResponseCallback {

    private Button btn_addresslist_new;
    private ListView ptrlv_addresslist_list;
    // 地址列表
    List<AddressResponse.AddressListBean> addressList = new AddressBeanList(this);
    AddressListAdapter adapter;
    private AddressApi addressApi;
    private String memberId;
    /**
     * Remembers the default flag of the last update sent, because the update reply is handled
     * without it; it starts empty, so it cannot equal "1" before an update.
     */
    private String pendingSetDefault = "";

    @Override
    public View createContentView() {

        View view = LayoutInflater.from(this).inflate(R.layout.activity_addresslist, null);
        btn_addresslist_new = (Button) view.findViewById(R.id.btn_addresslist_new);
        ptrlv_addresslist_list = (ListView) view.findViewById(R.id.ptrlv_addresslist_list);
        // itemClickListener is set by its field initializer when the activity object is
        // constructed, so declaring it at the end of the class does not leave it null here.
        ptrlv_addresslist_list.setOnItemClickListener(itemClickListener);
        btn_addresslist_new.setOnClickListener(this);
        return view;
    }

    @Override
    public void initView() {
        memberId = PreferenceUtils.getInstance(this).getString("member_id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initView also refreshes the list after the add or edit
        // screen finishes.
        loadAddressList();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addresslist_new:
                // Opens the form with no "address" extra, so it runs in add mode.
                startActivity(new Intent(this, AddaNewAddressActivity.class));
                break;
        }
    }

    private void loadAddressList() {
        showLoading(false);

        if (addressApi == null) {
            addressApi = new AddressApi(this);
        }
        addressApi.getAddressList(this, memberId);
    }

    /**
     * Resends every field of the given address unchanged except the default flag, so the server
     * record changes only in that respect.
     */
    void updateAddress(AddressResponse.AddressListBean address, final String isDefault) {
        showLoading(false);

        if (addressApi == null) {
            addressApi = new AddressApi(this);
        }
        pendingSetDefault = isDefault;
        addressApi.updateAddress(this, address.mAddressId, address.mProvinceId, address.mCityId, address.mCountyId, address.mConsigneeName, address.mConsigneeMobile, address.mAddress, isDefault);
    }

    /**
     * Only the id is sent; the list is refreshed after a "01" reply.
     */
    public void deleteAddress(String addressId) {
        showLoading(false);

        if (addressApi == null) {
            addressApi = new AddressApi(this);
        }
        addressApi.deleteAddress(this, addressId);
    }

    @Override
    public void onSuccess(String requestId, Object data) {
        dismissLoading();
        if (requestId.equals("/member/getAddressList")) {
            AddressResponse response = (AddressResponse) data;
            // The list is replaced before the result code is checked; a reply without a list (or
            // "02" after the last address was deleted) empties it, and the rows follow.
            addressList.clear();
            if (response.mAddressList != null) {
                addressList.addAll(response.mAddressList);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (response.mResult.equals("01")) {
                // The adapter is created only once, on the first "01" reply that has at least one
                // address. With an empty list the ListView stays without an adapter until a later
                // reload brings data.
                if (adapter == null) {
                    if (addressList != null && addressList.size() > 0) {
                        adapter = new AddressListAdapter(this, addressList);
                        ptrlv_addresslist_list.setAdapter(adapter);
                    }
                }
            } else if (response.mResult.equals("02")) {
                ToastUtil.makeToast(this, getString(R.string.no_delivery_address), Toast.LENGTH_SHORT).show();
            }
        } else if (requestId.equals("/member/updateAddress")) {
            LoginResponse response = (LoginResponse) data;
            if (response.mResult.equals("01")) {
                // A successful update shows a toast and reloads only when it set the default
                // ("1"); with "0" the reply is consumed without a message and the list stays as it
                // is.
                if (pendingSetDefault.equals("1")) {
                    ToastUtil.makeToast(this, getString(R.string.successfully_modified), Toast.LENGTH_SHORT).show();
                    loadAddressList();
                }
            } else {
                ToastUtil.makeToast(this, response.mMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (requestId.equals("/member/delAddress")) {
            LoginResponse response = (LoginResponse) data;
            // Delete replies show a toast and reload only on "01"; other results produce no
            // message.
            if (response.mResult.equals("01")) {
                ToastUtil.makeToast(this, getString(R.string.successfully_deleted), Toast.LENGTH_SHORT).show();
                loadAddressList();
            }
        }
    }

    @Override
    public void onFailure(String requestId, Throwable error, boolean isOnCallback) {
        // Every failure dismisses the loader and shows the same toast, and the list on screen is
        // left unchanged.
        dismissLoading();
        if (requestId.equals("/member/getAddressList")) {
            ToastUtil.makeToast(this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        } else if (requestId.equals("/member/updateAddress")) {
            ToastUtil.makeToast(this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        } else if (requestId.equals("/member/delAddress")) {
            ToastUtil.makeToast(this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(String requestId) {

    }

    /**
     * 列表item
     */
    AdapterView.OnItemClickListener itemClickListener = new AddressItemClickListener(this);
}
