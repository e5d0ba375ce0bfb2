/*
 * Lets the user pay all or part of what remains on an order through Alipay, then routes to the
 * matching result page. initView takes the order from the intent and requests its detail.
 * onSuccess posts the responses to the handler so that onMessage updates the views, setting
 * totalDue to the order total minus the amount already paid. The pay button checks the typed
 * amount against totalDue and opens the pay-type popup, whose item starts the Alipay request. The
 * SDK result returns as an SDK_PAY_FLAG message and selects PayOffActivity, PaySuccessActivity or
 * PayFailActivity, while back and the title button both go through showCancelDialog.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.parent.ParentFrameLayout;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.alipay.AlipayRequest;
import com.zenvira.xqshijie.alipay.PayResult;
import com.zenvira.xqshijie.api.OrderApi;
import com.zenvira.xqshijie.api.PayApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.data.response.ConfirmOrderResponse;
import com.zenvira.xqshijie.data.response.OrderAliPayResponse;
import com.zenvira.xqshijie.data.response.PayChannelListResponse;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.util.NumberFormatter;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.TitleView;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;
import com.zenvira.xqshijie.widget.popupwindow.PayTypePopupWindow;

import java.math.BigDecimal;

/**
 * 订单支付页面
 */
public class OrderPayActivity extends BaseActivity implements ResponseCallback {

    @Override
    public View createContentView() {

        View view = LayoutInflater.from(this).inflate(R.layout.activity_order_pay, null);

        initViews(view);

        return view;
    }

    private LinearLayout topLayout;
    private TitleView titleView;

    /**
     * Built in initView with a single Alipay item; submitPayment shows it anchored to topLayout.
     */
    PayTypePopupWindow payTypePopup;

    private TextView orderNumberView;
    private TextView paidView;
    private TextView waitPayView;
    private EditText amountInput;
    private Button payButton;

    ParentFrameLayout pageLayout;

    private OrderApi orderDetailRequest;
    private PayApi payRequest;

    /**
     * Taken from the order intent extra. It supplies the ID for the detail request and projectName
     * and projectDescription for the Alipay call, and it is then filled with result fields and
     * passed on to the result pages.
     */
    OrderBean order;

    /**
     * 确认订单的回调
     */
    private ConfirmOrderResponse.DataBean orderData;


    //支付金额
    String amount;
    //待支付金额
    private Double totalDue = 0d;


    /**
     * Created on first use and reused; its content and buttons are set again on every
     * showCancelDialog call.
     */
    MessageDialog confirmDialog;

    /**
     * Called from createContentView; amountWatcher is a field initialized when the activity is
     * constructed, so it already exists when it is added here.
     */
    private void initViews(View view) {

        topLayout = (LinearLayout) view.findViewById(R.id.order_pay_topLayout);

        titleView = (TitleView) view.findViewById(R.id.order_pay_title);

        pageLayout = (ParentFrameLayout) view.findViewById(R.id.pfl_order_pay);

        orderNumberView = (TextView) view.findViewById(R.id.tv_order_pay_order_number);
        paidView = (TextView) view.findViewById(R.id.tv_order_pay_pay_paid);
        waitPayView = (TextView) view.findViewById(R.id.tv_order_pay_wait_pay);
        amountInput = (EditText) view.findViewById(R.id.ev_order_pay_pay_money);

        payButton = (Button) view.findViewById(R.id.btn_order_pay_pay);

        // The reload listener is registered with status NET_NULL; onMessage and onFailure later
        // switch this layout to NET_ALLISWELL, NET_TIMEOUT or NET_NONET as the detail request
        // ends.
        pageLayout.setReloadListener(new OrderPayRefreshClick(this), com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NULL);

        titleView.setLeftImageOnClickListener(this);
        payButton.setOnClickListener(this);

        amountInput.addTextChangedListener(amountWatcher);
    }

    @Override
    public void initView() {

        // With no order or an empty orderID no detail is requested, so totalDue stays 0 and any
        // positive amount fails the limit check in submitPayment.
        order = (OrderBean) getIntent().getSerializableExtra("order");

        if (order != null && !StringUtils.isEmpty(order.orderID)) {
            requestOrderDetail(order.orderID);
        }

        // The popup holds one entry, and its OrderPaySubmitClick receives this activity.
        payTypePopup = new PayTypePopupWindow(this);
        payTypePopup.addItem(R.string.pay_type_aipay, new OrderPaySubmitClick(this), false);
    }

    /**
     * 查看订单详情
     *
     * @param orderID 订单ID
     */
    void requestOrderDetail(String orderID) {
        // The API object is created lazily and reused, and this activity is passed as the
        // ResponseCallback, so results arrive in onSuccess or onFailure keyed by request path.
        if (orderDetailRequest == null)
            orderDetailRequest = new OrderApi(this);
        orderDetailRequest.loadOrderDetail(this, orderID);

    }

    /**
     * 支付通道查询
     */
    private void requestPayChannels() {
        showLoading(false);

        if (payRequest == null) {
            payRequest = new PayApi(this);
        }

        payRequest.fetchPayChannelList(this);
    }

    /**
     * 支付宝支付
     *
     * @param orderId   订单ID
     * @param payAmount 支付金额
     * @param subject   项目名称
     * @param body      项目描述
     */
    void requestAlipay(String orderId, String payAmount, String subject, String body) {
        // The loading indicator shown here is dismissed in onMessage, onFailure or
        // onRequestFinished.
        showLoadingWithoutKey(false);

        if (payRequest == null) {
            payRequest = new PayApi(this);
        }

        payRequest.payByAlipay(this, orderId, payAmount, subject, body);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_common_title_TV_left:
                showCancelDialog();
                break;
            case R.id.btn_order_pay_pay:
                /**
                 * 开始支付
                 */
                amount = amountInput.getText().toString();
                // amount is captured from the input at click time and kept in a field, because the
                // Alipay call in onSuccess and the result handling in onMessage read it later.
                submitPayment();
                break;
            default:
                break;
        }
    }

    /**
     * 提交支付逻辑
     */
    public void submitPayment() {

        // An empty input, or text whose value is zero such as 0 or 0.00, falls to the final else
        // and asks for an amount.
        if (!StringUtils.isEmpty(amount) && Double.valueOf(amount) != 0) {
            //支付金额以0开始的判断
            if (amount.substring(0, 1).equals("0") && !amount.substring(1, 2).equals(".")) {
                // Reached for input such as 05, whose first character is 0 and second is not a
                // dot. For any other first character the && stops before substring(1, 2), and a
                // lone 0 never gets this far because its value is zero, so the second character
                // always exists here.
                ToastUtil.makeToast(this, getString(R.string.please_enter_a_valid_payment_amount), Toast.LENGTH_SHORT).show();
            }

            //支付金额不能大于应支付的总金额
            else if ((totalDue - Double.valueOf(amount)) < 0) {
                // With totalDue 70, an amount of 80 gives -10 and is rejected here, while 70 or
                // less passes.
                ToastUtil.makeToast(this, getString(R.string.payment_amount_greater_than_the_amount_to_be_paid), Toast.LENGTH_SHORT).show();
            }

            else {
                // Valid input only opens the pay-type popup; the payment itself starts from the
                // popup item.
                if (payTypePopup != null)
                    payTypePopup.showPopup(topLayout);
            }

        } else {
            ToastUtil.makeToast(this, getString(R.string.please_enter_payment_amount), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Codes for the messages that onSuccess posts to the handler, so that response handling runs
     * in onMessage.
     */
    public static final int MSG_ORDER_DETAIL = 8465;
    public static final int MSG_PAY_CHANNEL = 8466;

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);

        // Every message dismisses the loading indicator first, including the Alipay result.
        dismissLoading();

        switch (msg.what) {

            case MSG_ORDER_DETAIL:
                ConfirmOrderResponse detailResp = (ConfirmOrderResponse) msg.obj;
                if (detailResp != null) {

                    // Result code 01 marks a usable detail; any other code shows the server
                    // message and puts the page into NET_TIMEOUT.
                    if (detailResp.mResult.equals("01")) {
                        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(pageLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_ALLISWELL, handler);
                        orderData = detailResp.mData;

                        orderNumberView.setText(orderData.mOrderDisplayId);
                        paidView.setText(NumberFormatter.formatNumber(orderData.mAllPayPrice));

                        // totalDue is the order total minus everything already paid, for example
                        // 100 minus 30 gives 70; it is the ceiling submitPayment enforces and the
                        // base for choosing the result page.
                        totalDue = new BigDecimal(orderData.mOrderTotal).subtract(new BigDecimal(orderData.mAllPayPrice)).doubleValue();
                        waitPayView.setText(NumberFormatter.formatNumber(totalDue));
                    } else {
                        com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(pageLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_TIMEOUT, handler);
                        ToastUtil.makeToast(this, detailResp.mMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case MSG_PAY_CHANNEL:
                PayChannelListResponse channelResp = (PayChannelListResponse) msg.obj;
                Log.i("aaa", channelResp.toString());
                break;

            // 支付宝支付结果
            case AlipayRequest.SDK_PAY_FLAG:
                // msg.obj is the raw Alipay result string, which PayResult parses to get the
                // status code.
                final PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(OrderPayActivity.this, getResources().getString(R.string.alipay_suc), Toast.LENGTH_SHORT).show();

                    //1.全额付清
                    if ((totalDue - Double.valueOf(amount)) == 0) {
                        // Full payment, for example 70 of 70 with 30 paid before: orderAllpayPrice
                        // becomes 30 + 70 = 100, and the order goes to PayOffActivity.
                        Intent intent = new Intent(OrderPayActivity.this, PayOffActivity.class);
                        order.orderNum = orderData.mOrderDisplayId;
                        order.orderAllpayPrice = NumberFormatter.formatNumber(Double.valueOf(orderData.mAllPayPrice) + Double.valueOf(amount));
                        intent.putExtra("order", order);
                        startActivity(intent);
                        // This page is finished in every outcome, so any further payment opens a
                        // fresh OrderPayActivity from the result pages.
                        finish();
                    }

                    //2.部分支付
                    else {
                        // Partial payment, for example 20 of 70 with 30 paid before: orderPayPrice
                        // is 20, orderAllpayPrice is 30 + 20 = 50 and orderSurplus is 70 - 20 =
                        // 50, all written onto order for PaySuccessActivity.
                        Intent intent = new Intent(OrderPayActivity.this, PaySuccessActivity.class);
                        order.orderPayPrice = NumberFormatter.formatNumber(amount);
                        order.orderNum = orderData.mOrderDisplayId;
                        order.orderAllpayPrice = NumberFormatter.formatNumber(Double.valueOf(orderData.mAllPayPrice) + Double.valueOf(amount));
                        order.orderSurplus = NumberFormatter.formatNumber(totalDue - Double.valueOf(amount));
                        intent.putExtra("order", order);
                        startActivity(intent);
                        finish();

                    }

                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    String description;
                    // The listed codes each map to their own string resource; any other status,
                    // including null, uses alipay_fail_other, since TextUtils.equals returns false
                    // for a null argument.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        description = getResources().getString(R.string.alipay_fail_8000);
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        description = getResources().getString(R.string.alipay_fail_4000);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        description = getResources().getString(R.string.alipay_fail_6001);
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        description = getResources().getString(R.string.alipay_fail_6002);
                    } else {
                        description = getResources().getString(R.string.alipay_fail_other);
                    }

                    Toast.makeText(OrderPayActivity.this, description, Toast.LENGTH_SHORT).show();

                    // Every non-9000 status leads to PayFailActivity, with the chosen text in
                    // payDes and the same order, which that page can send back here.
                    Intent intent = new Intent(this, PayFailActivity.class);
                    intent.putExtra("payDes", description);
                    intent.putExtra("order", order);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSuccess(String requestUrl, Object response) {
        // Responses are told apart by request path. The detail and channel-list results go through
        // the handler, while the Alipay order response starts the SDK directly.
        if (requestUrl.equals("/paychannel/paychannellist.do")) {
            handler.obtainMessage(MSG_PAY_CHANNEL, response).sendToTarget();
        } else if (requestUrl.equals("/order/orderAlipay")) {

            OrderAliPayResponse resp = (OrderAliPayResponse) response;
            AlipayRequest alipayRequest = new AlipayRequest();
            // Uses the amount captured at the pay click and the number from the server response;
            // the handler passed here receives the outcome that onMessage handles under
            // SDK_PAY_FLAG.
            alipayRequest.pay(this, handler, order.projectName, order.projectDescription, amount, resp.mNumber);

        } else if (requestUrl.equals("/order/detail")) {
            handler.obtainMessage(MSG_ORDER_DETAIL, response).sendToTarget();
        }
    }

    @Override
    public void onFailure(String requestUrl, Throwable error, boolean isNetwork) {
        dismissLoading();

        // Only a failed detail request switches the page to the no-network state; every failure
        // shows the same generic toast.
        if (requestUrl.equals("/order/detail")) {
            com.jingchen.pulltorefresh.RefreshUtils.dispatchNetStatus(pageLayout, com.jingchen.pulltorefresh.RefreshUtils.NetStatus.NET_NONET, handler);
        }

        ToastUtil.makeToast(this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRequestFinished(String requestUrl) {
        dismissLoading();
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    private void showCancelDialog() {
        if (confirmDialog == null)
            confirmDialog = new MessageDialog(this);

        // The form depends on what has been paid. A paid total of zero gives a cancelable dialog
        // with a title and the seven-day notice. Anything else, including the case before the
        // detail arrives and orderData is still null, gives a non-cancelable dialog that only asks
        // to confirm cancelling.
        if (orderData != null && orderData.mAllPayPrice != null && Double.valueOf(orderData.mAllPayPrice) == 0) {
            confirmDialog.setCancelable(true)
                    .setTitle(getString(R.string.confirm_cancel_the_payment))
                    .setTitleColor(ContextCompat.getColor(this, R.color.white))
                    .cornerRadius(5.0F)
                    .contentGravity(Gravity.CENTER)
                    .content(getString(R.string.no_full_payment_within_7_days_after_the_next_single))
                    .show();

            // Each form gets its own pair of button listeners, attached after show, and all of
            // them take this activity.
            confirmDialog.setButtonListeners(new DialogButtonListener[]{new OrderPayDismissAction(this), new OrderPayDismissToOrders(this)});
        } else {
            confirmDialog.setCancelable(false)
                    .cornerRadius(5.0F)
                    .contentGravity(Gravity.CENTER)
                    .content(getString(R.string.confirm_cancel_the_payment))
                    .show();

            confirmDialog.setButtonListeners(new DialogButtonListener[]{new OrderPayCloseAction(this), new OrderPayFinishAction(this)});
        }


    }


    /**
     * 支付金额输入的监听
     */
    TextWatcher amountWatcher = new OrderPayAmountWatcher(this);
}
