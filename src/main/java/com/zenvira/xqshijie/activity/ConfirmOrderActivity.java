/*
 * Lets a member confirm a booking for the property passed in the launching intent: it shows the
 * cover, name and price, prefills the buyer name and a masked ID number from preferences, and
 * collects a recommender code, recommender type and pay type. initView also loads the contract
 * link, and the agreement check box gates the confirm button. Both OrderApi requests answer on
 * this activity's ResponseCallback methods, which tell them apart by request path. idNumber holds
 * the plain ID, except that it holds the encrypted form while a submit is in flight.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.OrderApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.data.response.ConfirmOrderResponse;
import com.zenvira.xqshijie.data.response.ContractListResponse;
import com.zenvira.xqshijie.data.response.YltProductResponse;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.util.CryptoUtil;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.CleanableEditText;

public class ConfirmOrderActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, ResponseCallback {
    // 项目封面
    private ImageView coverImage;
    // 项目名称
    private TextView projectNameText;
    // 项目价格
    private TextView housePriceText;
    // 姓名
    CleanableEditText buyerNameEdit;
    // 身份证
    private CleanableEditText idNumberEdit;
    // 推荐人
    private RelativeLayout recommendLayout1;
    /**
     * Row 1 and row 2 act as a two-way choice: onViewClick shows the tick and highlight colour on
     * the picked row and hides them on the other.
     */
    private TextView recommendText1;
    private ImageView recommendCheck1;
    private RelativeLayout recommendLayout2;
    private TextView recommendText2;
    private ImageView recommendCheck2;
    /**
     * Holds either an agency code or a recommender phone number; its hint switches with
     * recommendType, and its text becomes recommendCode on confirm.
     */
    private CleanableEditText codeEdit;
    // 其他
    private Button confirmButton;
    /**
     * Checking it enables confirmButton and unchecking disables it, see onCheckedChanged.
     */
    private CheckBox agreeCheckBox;
    private TextView protocolText;
    /**
     * The two pay buttons work as a toggle pair: the chosen one gets the selected background and
     * blue text and sets payType.
     */
    private TextView onlinePayText;
    private TextView offlinePayText;

    /**
     * Created lazily by whichever request runs first, then shared by the contract-list and
     * save-order calls.
     */
    private OrderApi orderPresenter;

    // 全局变量
    private YltProductResponse.DatasBean product;
    /**
     * Member fields are read from preferences in initView and default to empty strings; memberName
     * is overwritten from the name field when confirm is pressed.
     */
    private String memberId = "";
    private String memberName = "";
    private String memberMobile = "";
    /**
     * Plain ID while editing; submitOrder swaps in the encrypted form just before sending, and a
     * refused or failed submit decrypts it back.
     */
    private String idNumber = "";
    private String recommendType = "1";// 推荐类型 1：推荐机构编号，2：推荐人手机号
    /**
     * Copied from codeEdit on confirm; submitOrder rejects an empty value whatever recommendType
     * is.
     */
    private String recommendCode = "";
    /**
     * Both stay empty until the contract list answers with result 01, so an earlier tap on the
     * protocol link opens WebViewActivity with an empty url and title.
     */
    private String contractUrl = "";
    private String contractName = "";
    private String payType = "1";// 1:在线支付，4：线下支付

    TextWatcher buyerNameWatcher = new ConfirmOrderTextWatcher(this);
    private InputFilter buyerNameFilter = new ConfirmOrderNameFilter(this);

    @Override
    public View createContentView() {
        // ADJUST_PAN moves the window up instead of resizing it, keeping the focused input visible
        // above the soft keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = LayoutInflater.from(this).inflate(
                R.layout.activity_confirm_order, null);

        // 初始化控件
        coverImage = (ImageView) view
                .findViewById(R.id.iv_confirm_order_cover);
        projectNameText = (TextView) view
                .findViewById(R.id.tv_confirm_order_project_name);
        housePriceText = (TextView) view
                .findViewById(R.id.tv_confirm_order_house_price);
        buyerNameEdit = (CleanableEditText) view
                .findViewById(R.id.et_confirm_order_name_buyers);
        idNumberEdit = (CleanableEditText) view
                .findViewById(R.id.et_confirm_order_id_number);
        recommendLayout1 = (RelativeLayout) view
                .findViewById(R.id.rl_confirm_order_recommend_1);
        recommendText1 = (TextView) view
                .findViewById(R.id.tv_confirm_order_recommend_1);
        recommendCheck1 = (ImageView) view
                .findViewById(R.id.iv_confirm_order_recommend_1);
        recommendLayout2 = (RelativeLayout) view
                .findViewById(R.id.rl_confirm_order_recommend_2);
        recommendText2 = (TextView) view
                .findViewById(R.id.tv_confirm_order_recommend_2);
        recommendCheck2 = (ImageView) view
                .findViewById(R.id.iv_confirm_order_recommend_2);
        codeEdit = (CleanableEditText) view
                .findViewById(R.id.et_confirm_order_code);
        confirmButton = (Button) view
                .findViewById(R.id.btn_confirm_order_confirm_order);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.cb_confirm_order_agree);
        protocolText = (TextView) view.findViewById(R.id.tv_confirm_order_protocol);
        onlinePayText = (TextView) view.findViewById(R.id.tv_confirm_order_online_pay);
        offlinePayText = (TextView) view.findViewById(R.id.tv_confirm_order_offline_pay);

        // 注册点击事件监听
        recommendLayout1.setOnClickListener(this);
        // Click registrations pass this activity; the ids registered here are the same ones
        // onViewClick switches on.
        recommendLayout2.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(this);
        confirmButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        onlinePayText.setOnClickListener(this);
        offlinePayText.setOnClickListener(this);
        // 注册文字监听
        buyerNameEdit.addTextChangedListener(buyerNameWatcher);
        // 姓名输入过滤
        buyerNameEdit.setFilters(new InputFilter[] { buyerNameFilter });
        return view;
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        // 初始化参数，给楼盘信息布局赋值
        product = (YltProductResponse.DatasBean) getIntent().getSerializableExtra("YLTHOUSE");

        memberId = PreferenceUtils.getInstance(this).getString(
                "member_id", "");
        memberName = PreferenceUtils.getInstance(this).getString(
                "member_fullname", "");
        memberMobile = PreferenceUtils.getInstance(this).getString(
                "member_mobile", "");

        // The stored ID number is the encrypted string saved by onSuccess, so it is decrypted
        // below before use.
        idNumber = PreferenceUtils.getInstance(this).getString("member_id_number", "");

        // Each product field is shown only when non-empty, leaving the layout's content otherwise;
        // with no product extra all three are left untouched.
        if (product != null) {
            if (!StringUtils.isEmpty(product.mProjectCover)) {
                ImageLoader.getInstance().loadImageOrLocalFile(this,
                        product.mProjectCover, coverImage,
                        R.drawable.ic_ylt_productdefault);
            }
            if (!StringUtils.isEmpty(product.mProjectName)) {
                projectNameText.setText(product.mProjectName);
            }
            if (!StringUtils.isEmpty(product.mHousePrice)) {
                housePriceText.setText(product.mHousePrice);
            }
        }

        // A saved name is shown and locked by making the field unfocusable; with no saved name the
        // user types it.
        if (!StringUtils.isEmpty(memberName)) {
            buyerNameEdit.setText(memberName);
            buyerNameEdit.setFocusable(false);
        }


        // On success idNumber holds the plaintext while the field shows only the masked form and
        // is locked; the '*' check in onViewClick relies on this masked text.
        if (!StringUtils.isEmpty(idNumber)) {
            try {
                idNumber = CryptoUtil.decrypt(idNumber);
                idNumberEdit.setText(StringUtils.maskIdNumber(idNumber));
                idNumberEdit.setFocusable(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 加载合同列表
        requestContractList();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            // Type 1 means agency code: tick row 1, reset row 2, switch the hint, and enable the
            // offline pay button.
            case R.id.rl_confirm_order_recommend_1:
                recommendType = "1";
                recommendCheck1.setVisibility(View.VISIBLE);
                recommendText1.setTextColor(ContextCompat.getColor(this, R.color.mc_next_btn_color));
                recommendCheck2.setVisibility(View.GONE);
                recommendText2.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                codeEdit.setHint(R.string.please_enter_the_code_recommended_agencies);
                offlinePayText.setEnabled(true); // 线下支付按钮可用
                break;
            // Type 2 means recommender phone number; it changes tick, colours and hint but leaves
            // the offline pay button's enabled state as it is.
            case R.id.rl_confirm_order_recommend_2:
                recommendType = "2";
                recommendCheck2.setVisibility(View.VISIBLE);
                recommendText2.setTextColor(ContextCompat.getColor(this, R.color.mc_next_btn_color));
                recommendCheck1.setVisibility(View.GONE);
                recommendText1.setTextColor(ContextCompat.getColor(this, R.color.text_color));
                codeEdit.setHint(R.string.please_enter_a_phone_number_recommended);
                break;
            case R.id.tv_confirm_order_online_pay:
                payType = "1";
                offlinePayText.setTextColor(ContextCompat.getColor(this, R.color.province_line_border));
                offlinePayText.setBackgroundResource(R.drawable.confirm_order_btn_bg);
                onlinePayText.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                onlinePayText.setBackgroundResource(R.drawable.confirm_order_btn_bg_select);
                break;
            // Offline pay is type 4, the value onSuccess checks to open OfflinePayActivity.
            case R.id.tv_confirm_order_offline_pay:
                payType = "4";
                onlinePayText.setTextColor(ContextCompat.getColor(this, R.color.province_line_border));
                onlinePayText.setBackgroundResource(R.drawable.confirm_order_btn_bg);
                offlinePayText.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                offlinePayText.setBackgroundResource(R.drawable.confirm_order_btn_bg_select);
                break;
            // Copies the inputs into the fields submitOrder validates; an ID field containing '*'
            // is the masked saved number, so the decrypted idNumber from initView is kept.
            case R.id.btn_confirm_order_confirm_order:
                memberName = buyerNameEdit.getText().toString();
                // 带 * 的是已保存号码的掩码显示，不覆盖
                if (!idNumberEdit.getText().toString().contains("*")) {
                    idNumber = idNumberEdit.getText().toString();
                }
                recommendCode = codeEdit.getText().toString();
                submitOrder();
                break;
            // Opens the contract page; contractUrl and contractName are empty until
            // requestContractList succeeds.
            case R.id.tv_confirm_order_protocol:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", contractUrl);
                intent.putExtra("title", contractName);
                startActivity(intent);
                break;
        }
    }

    /**
     * Keeps confirmButton enabled exactly while the agreement box is checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }

    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // 姓名
        if (StringUtils.isEmpty(memberName)) {
            // Checks run in the order name, ID, recommender code, then ID format; each failure
            // shows a toast and returns, so no request is sent.
            ToastUtil.makeToast(this, getString(
                    R.string.please_type_in_your_name),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // 身份证
        if (StringUtils.isEmpty(idNumber)) {
            ToastUtil.makeToast(this, getString(
                    R.string.please_enter_the_id_number),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // 推荐人
        if (StringUtils.isEmpty(recommendCode)) {
            ToastUtil.makeToast(this,
                    getString(R.string.please_select_the_nominating_organization),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // 检查身份证合法性 idNumber
        if (!PhoneUtils.isValidIdCard(idNumber)) {
            Log.i("aaa", "invalid id card number");
            ToastUtil.makeToast(this,
                    getString(R.string.Invalid_id_card_number), Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        try {
            // Encrypting in place means idNumber holds ciphertext until a response handler
            // decrypts or saves it; if encryption throws, the trace is printed and nothing is
            // sent.
            idNumber = CryptoUtil.encrypt(idNumber);

            requestSaveOrder();// 提交订单

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交确认预约加密消息内容
     */
    private void requestSaveOrder() {
        showLoadingWithoutKey(false);

        if (orderPresenter == null) {
            orderPresenter = new OrderApi(this);
        }

        // Sends the encrypted idNumber and reads house id and price from the product set in
        // initView; the house price fills two arguments.
        orderPresenter.saveOrder(this, memberId, memberName, memberMobile,
                idNumber, product.mHouseId, product.mHousePrice,
                product.mHousePrice, recommendCode, recommendType, payType);
    }


    /**
     * 获取合同列表
     */
    private void requestContractList() {
        // The loading shown here is dismissed by the contract-list branch of onSuccess or
        // onFailure.
        showLoading(false);

        if (orderPresenter == null) {
            orderPresenter = new OrderApi(this);
        }
        orderPresenter.loadContractList(this);
    }

    @Override
    public void onSuccess(String type, Object response) {
        // Every response first dismisses loading, then the request path picks the handler; result
        // 01 counts as success for both requests.
        dismissLoading();
        if (type.equals("/order/saveOrder")) {
            ConfirmOrderResponse confirmOrderResponse = (ConfirmOrderResponse) response;
            // On acceptance the name and the still-encrypted idNumber are saved, so the next
            // initView finds a locked, masked ID.
            if (confirmOrderResponse.mResult.equals("01")) {
                PreferenceUtils.getInstance(this).putString("member_fullname", memberName);
                PreferenceUtils.getInstance(this).putString("member_id_number", idNumber);

                // Pay type 1 goes to OrderPayActivity with an OrderBean and 4 to
                // OfflinePayActivity; finishing removes this screen from the back stack.
                if (payType.equals("1")) { // 在线支付
                    OrderBean order = new OrderBean();
                    order.orderID = confirmOrderResponse.mData.mOrderId;

                    order.projectName = product.mProjectName;
                    order.projectDescription = product.mProjectName;

                    Intent intent = new Intent(this, OrderPayActivity.class);
                    intent.putExtra("order", order);
                    startActivity(intent);
                    finish();
                } else if (payType.equals("4")) { // 线下支付
                    startActivity(new Intent(ConfirmOrderActivity.this, OfflinePayActivity.class));
                    finish();
                }
            } else {
                // A refused order decrypts idNumber back to plaintext, so a second confirm
                // encrypts the plain number once rather than encrypting ciphertext.
                try {
                    idNumber = CryptoUtil.decrypt(idNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.makeToast(this, confirmOrderResponse.mMsg,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (type.equals("/order/contractlist")) {
            ContractListResponse contractResponse = (ContractListResponse) response;
            if (contractResponse.mResult.equals("01")) {
                contractUrl = contractResponse.mUrl;
                contractName = contractResponse.mName;
            } else {
                // On any other result the server message is shown and the contract link stays
                // empty.
                ToastUtil.makeToast(this, contractResponse.mMsg,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(String type, Throwable t, boolean errorResponse) {
        // Failures mirror the refusal path: the save-order branch restores the plaintext idNumber
        // before the toast, while a contract-list failure only shows a toast.
        dismissLoading();

        if (type.equals("/order/saveOrder")) {
            try {
                idNumber = CryptoUtil.decrypt(idNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtil.makeToast(this,
                    getString(R.string.network_requests_fail),
                    Toast.LENGTH_SHORT).show();
        } else if (type.equals("/order/contractlist")) {
            ToastUtil.makeToast(this,
                    getString(R.string.access_contract_information_failed),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestDone(String type) {
    }

}
