/*
 * Lets the user create a delivery address, or edit one passed in as the "address" intent extra,
 * and sends it to the server. initView loads the member id, fills the form and region ids in edit
 * mode, and builds the region picker from a bundled JSON asset. Tapping save copies the four form
 * values into fields. submitAddress then checks them in order and calls addAddress or
 * updateAddress, depending on whether an address was passed in. The reply arrives in onSuccess or
 * onFailure, told apart by request path, and a result of "01" shows a toast and closes the screen.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.AddressApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.AddressJsonResponse;
import com.zenvira.xqshijie.data.response.AddressResponse;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.util.AssetUtils;
import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.AddressPickerPopup;
import com.zenvira.xqshijie.widget.TitleView;

public class AddaNewAddressActivity extends BaseActivity implements ResponseCallback {

    private TitleView title;
    private EditText et_addanewaddress_addressee;
    private EditText et_addanewaddress_contact_information;
    private LinearLayout ll_addanewaddress_mailing_address;
    TextView tv_addanewaddress_mailing_address;
    private EditText et_addanewaddress_address;
    private Button btn_addanewaddress_save;

    // 收货人
    private String consigneeName;
    // 电话
    private String contactPhone;
    // 收货地址
    private String region;
    // 详细地址
    private String detailAddress;
    // 地区文件
    private String regionJson;
    // 地区文件Data
    private AddressJsonResponse regionData;

    /**
     * Built once in loadRegionData from the parsed region file and shown from the region row; it
     * is handed an AddressPickerListener that wraps this activity.
     */
    private AddressPickerPopup regionPopup;

    private AddressApi addressApi;
    /**
     * Null means add mode; when set, its mAddressId is the key sent with the update.
     */
    private AddressResponse.AddressListBean editingAddress;
    private String memberId;
    // 是否为默认地址
    private String isDefault;


    // 省的name
    String provinceName = "";
    // 市的name
    String cityName = "";
    // 县的name
    String countyName = "";
    // 省的id
    String provinceId = "0";
    // 市的id
    String cityId = "0";
    // 县的id
    String countyId = "0";

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_addanewaddress, null);
        et_addanewaddress_addressee = (EditText) view.findViewById(R.id.et_addanewaddress_addressee);
        et_addanewaddress_contact_information = (EditText) view.findViewById(R.id.et_addanewaddress_contact_information);
        ll_addanewaddress_mailing_address = (LinearLayout) view.findViewById(R.id.ll_addanewaddress_mailing_address);
        tv_addanewaddress_mailing_address = (TextView) view.findViewById(R.id.tv_addanewaddress_mailing_address);
        et_addanewaddress_address = (EditText) view.findViewById(R.id.et_addanewaddress_address);
        btn_addanewaddress_save = (Button) view.findViewById(R.id.btn_addanewaddress_save);
        title = (TitleView) view.findViewById(R.id.title);

        ll_addanewaddress_mailing_address.setOnClickListener(this);
        btn_addanewaddress_save.setOnClickListener(this);
        return view;
    }

    @Override
    public void initView() {
        // The add request is sent under this member id; the update request keys on the address id
        // instead.
        memberId = PreferenceUtils.getInstance(this).getString("member_id");
        // 点击列表中的对象，带出来的地址信息
        Intent intent = getIntent();
        editingAddress = (AddressResponse.AddressListBean) intent.getSerializableExtra("address");
        // Edit mode changes the title and copies the form, the region names and the region ids
        // from the passed address, so saving without reopening the picker resends the same region
        // ids.
        if (editingAddress != null) {
            title.setTitle(getString(R.string.change_address));
            et_addanewaddress_addressee.setText(editingAddress.mConsigneeName);
            et_addanewaddress_contact_information.setText(editingAddress.mConsigneeMobile);
            provinceName = editingAddress.mProvinceName;
            provinceId = editingAddress.mProvinceId;
            cityName = editingAddress.mCityName;
            cityId = editingAddress.mCityId;
            countyName = editingAddress.mCountyName;
            countyId = editingAddress.mCountyId;
            // The server takes the default flag as "1" or "0", so the boolean is mapped here and
            // the string is passed unchanged to updateAddress.
            if (editingAddress.mIsDefault) {
                isDefault = "1";
            } else {
                isDefault = "0";
            }
            // The region label joins the three names with single spaces, e.g. "Guangdong Shenzhen
            // Nanshan". Because the label is never empty in edit mode, the region check in
            // submitAddress passes.
            tv_addanewaddress_mailing_address.setText(editingAddress.mProvinceName + " " + editingAddress.mCityName + " " + editingAddress.mCountyName);
            et_addanewaddress_address.setText(editingAddress.mAddress);
        }

        // The picker must exist before the region row can be clicked, because onViewClick calls
        // showAtBottom with no null check.
        loadRegionData();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_addanewaddress_mailing_address:
                // The popup is anchored to the activity's root layout, looked up by id, rather
                // than to the tapped row.
                regionPopup.showAtBottom(findViewById(R.id.ll_addanewaddress_layout));
                break;
            case R.id.btn_addanewaddress_save:
                // 添加或编辑对应地址的确认
                consigneeName = et_addanewaddress_addressee.getText().toString();
                contactPhone = et_addanewaddress_contact_information.getText().toString();
                region = tv_addanewaddress_mailing_address.getText().toString();
                detailAddress = et_addanewaddress_address.getText().toString();
                submitAddress();
                break;
            default:
                break;
        }
    }

    private void loadRegionData() {

        // The JSON is read from the app's assets each time initView runs and parsed with fastjson
        // into the region tree that the picker browses.
        regionJson = AssetUtils.readAsset(context, "sys_region.json");
        regionData = JSON.parseObject(regionJson, AddressJsonResponse.class);
        regionPopup = new AddressPickerPopup(this, regionData, new AddressPickerListener(this));
    }

    private void submitAddress() {
        // Checks run in screen order and stop at the first failure with a toast, so only one
        // message shows per tap; the phone is checked for emptiness before PhoneUtils checks its
        // format.
        if (StringUtils.isEmpty(consigneeName)) {
            ToastUtil.makeToast(this, getString(R.string.please_enter_the_recipient), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(contactPhone)) {
            ToastUtil.makeToast(this, getString(R.string.the_phone_number_can_not_be_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PhoneUtils.isValidPhone(contactPhone)) {
            ToastUtil.makeToast(this, getString(R.string.the_phone_number_is_not_legitimate), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(region)) {
            ToastUtil.makeToast(this, getString(R.string.please_select_mailing_address), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(detailAddress)) {
            ToastUtil.makeToast(this, getString(R.string.please_enter_the_full_address), Toast.LENGTH_SHORT).show();
            return;
        }
        if (editingAddress == null) {
            addAddress();
        } else {
            updateAddress();
        }
    }

    private void addAddress() {
        // showLoading comes before the request, and both reply callbacks call dismissLoading
        // first.
        showLoading(false);
        // The API object is created on first use and reused for later saves from this screen.
        if (addressApi == null) {
            addressApi = new AddressApi(this);
        }
        // New addresses are always sent as non-default with "0". The province, city and county ids
        // are whatever the fields hold at this moment; they start at "0" unless edit mode filled
        // them.
        addressApi.addAddress(this, memberId, provinceId, cityId, countyId, consigneeName, contactPhone, detailAddress, "0");
    }

    private void updateAddress() {
        showLoading(false);
        if (addressApi == null) {
            addressApi = new AddressApi(this);
        }
        // The update keys on the saved address id and keeps the default flag captured in initView.
        addressApi.updateAddress(this, editingAddress.mAddressId, provinceId, cityId, countyId, consigneeName, contactPhone, detailAddress, isDefault);
    }

    @Override
    public void onSuccess(String requestId, Object data) {
        dismissLoading();
        // Replies are told apart by the request path string; both add and update replies are cast
        // to LoginResponse, whose mResult "01" is treated as success.
        if (requestId.equals("/member/addAddress")) {
            LoginResponse response = (LoginResponse) data;
            if (response.mResult.equals("01")) {
                ToastUtil.makeToast(this, getString(R.string.added_successfully), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // On any other add result, the server's message is shown.
                ToastUtil.makeToast(this, response.mMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (requestId.equals("/member/updateAddress")) {
            LoginResponse response = (LoginResponse) data;
            if (response.mResult.equals("01")) {
                ToastUtil.makeToast(this, getString(R.string.successfully_modified), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    public void onFailure(String requestId, Throwable error, boolean isOnCallback) {
        // Both paths get the same network-failure toast, and the screen stays open with its input
        // so the user can retry.
        dismissLoading();
        if (requestId.equals("/member/addAddress")) {
            ToastUtil.makeToast(this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        } else if (requestId.equals("/member/updateAddress")) {
            ToastUtil.makeToast(this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(String requestId) {

    }
}
