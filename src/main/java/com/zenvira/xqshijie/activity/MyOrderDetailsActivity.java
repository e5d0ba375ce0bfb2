/*
 * Shows one order, identified by the "order_id" extra, with its payment history and the actions
 * its status allows. Each onResume resets the dynamic views to a default hidden state and calls
 * loadData, which fires a detail request and a payment-list request. onSuccess maps each API path
 * to a message code, and onMessage fills the payment list, renders the order through renderOrder,
 * or handles a cancel result. renderOrder uses the order status string to pick the status label,
 * the visible panels and which click handler the shared cancel/refund button gets. A successful
 * cancel rewrites the status to "100" locally and renders again without a new request.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.RefreshUtils;
import com.jingchen.pulltorefresh.parent.ParentFrameLayout;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.adapter.PaymentListAdapter;
import com.zenvira.xqshijie.api.OrderQueryApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.data.response.MyOrderDetailResponse;
import com.zenvira.xqshijie.data.response.MyOrderPaymentListResponse;
import com.zenvira.xqshijie.data.response.OrderCancelResponse;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.util.CryptoUtil;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.ListViewUtil;
import com.zenvira.xqshijie.util.LogUtils;
import com.zenvira.xqshijie.util.NetworkUtils;
import com.zenvira.xqshijie.util.NumberFormatter;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;

/**
 * 新房订单详情
 */
public class MyOrderDetailsActivity extends BaseActivity implements ResponseCallback {

  /**
   * Message codes passed through the handler so onMessage can tell the three responses apart;
   * onSuccess chooses them by API path.
   */
  private static final int STATE_PAYMENTS = 0;
  private static final int STATE_DETAIL = 1;
  private static final int STATE_CANCEL = 2;
  /**
   * Read and written only outside this class.
   */
  boolean paymentsExpanded = false;

  private TextView orderNumberText;
  private TextView bottomText;
  private TextView orderTimeText;
  private TextView orderTypeText;
  private TextView personIdText;
  private View dividerView;
  private TextView personNameText;

  private TextView orderStatusText;
  private TextView payMoneyCountText;
  private TextView countDownText;
  private TextView statusDescText;

  private ImageView productImage;
  private TextView addressNameText;
  private TextView houseTypeText;
  private TextView priceText;
  private TextView cancelButton;
  ListView paymentListView;
  private TextView payButton;
  private LinearLayout paymentsLayout;
  private RelativeLayout cancelLayout;
  private LinearLayout payMoneyLayout;
  ImageView arrowImage;
  private LinearLayout arrowLayout;
  private RelativeLayout bottomLayout;
  ParentFrameLayout stateLayout;
  private OrderQueryApi detailRequest;
  PaymentListAdapter paymentAdapter;
  MyOrderDetailResponse detailResponse;
  String orderId;
  private long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
  MyOrderPaymentListResponse paymentListResponse;

  @Override
  public View createContentView() {
    // Read once when the view is built; every request uses it.
    orderId = getIntent().getStringExtra("order_id");
    View view = LayoutInflater.from(this).inflate(R.layout.activity_my_order_details, null);
    stateLayout = (ParentFrameLayout) view.findViewById(R.id.parent_my_order_detail_content);
    stateLayout.setReloadListener(new OrderDetailsRefreshClickListener(this), RefreshUtils.NetStatus.NET_NULL);
    bindViews(view);
    return view;
  }

  private void bindViews(View view) {
    orderNumberText = (TextView) view.findViewById(R.id.tv_order_number);
    bottomText = (TextView) view.findViewById(R.id.tv_bottom_layout);
    orderTimeText = (TextView) view.findViewById(R.id.tv_order_time);
    orderTypeText = (TextView) view.findViewById(R.id.tv_order_type);
    personIdText = (TextView) view.findViewById(R.id.tv_person_id);
    dividerView = view.findViewById(R.id.v_line);
    personNameText = (TextView) view.findViewById(R.id.tv_person_name);

    orderStatusText = (TextView) view.findViewById(R.id.tv_order_status);
    payMoneyCountText = (TextView) view.findViewById(R.id.tv_pay_money_count);
    countDownText = (TextView) view.findViewById(R.id.tv_time_count_down);
    statusDescText = (TextView) view.findViewById(R.id.tv_order_status_desc);

    productImage = (ImageView) view.findViewById(R.id.iv_order_item_pic);
    addressNameText = (TextView) view.findViewById(R.id.tv_address_name);
    houseTypeText = (TextView) view.findViewById(R.id.tv_house_type);
    priceText = (TextView) view.findViewById(R.id.tv_order_price);
    cancelButton = (TextView) view.findViewById(R.id.btn_cancel_order);
    paymentListView = (ListView) view.findViewById(R.id.lv_order_pay_info);
    payButton = (TextView) view.findViewById(R.id.btn_pay_money);
    paymentsLayout = (LinearLayout) view.findViewById(R.id.ll_payments_list);
    cancelLayout = (RelativeLayout) view.findViewById(R.id.rl_cancel_layout);
    payMoneyLayout = (LinearLayout) view.findViewById(R.id.ll_pay_money);
    arrowImage = (ImageView) view.findViewById(R.id.iv_arrow);
    arrowLayout = (LinearLayout) view.findViewById(R.id.ll_arrow_layout);
    bottomLayout = (RelativeLayout) view.findViewById(R.id.bottom_layout);
    // used for both pay button and cancel order.
    cancelButton.setOnClickListener(this);
    payButton.setOnClickListener(this);
    // The adapter starts empty and is filled when the payment-list response arrives.
    paymentAdapter = new PaymentListAdapter(this);
    paymentListView.setAdapter(paymentAdapter);
    stateLayout.setReloadListener(new OrderDetailsReloadClick(this), RefreshUtils.NetStatus.NET_NULL);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // renderOrder mostly turns views on, so every resume first returns them to this default;
    // otherwise views from a previous status would stay visible after a reload.
    bottomText.setVisibility(View.GONE);
    payMoneyLayout.setVisibility(View.GONE);
    countDownText.setVisibility(View.GONE);
    payMoneyCountText.setVisibility(View.GONE);
    cancelButton.setVisibility(View.GONE);
    dividerView.setVisibility(View.GONE);
    cancelLayout.setVisibility(View.GONE);
    paymentsLayout.setVisibility(View.VISIBLE);
    statusDescText.setVisibility(View.GONE);
    // Both responses change paymentsLayout, so its final visibility depends on which response is
    // handled last.
    loadData();
  }

  // Render order to view.
  private void renderOrder(MyOrderDetailResponse.OrderBean order) {
    // The payment type drives both the type label here and the pay button's text for status "1".
    if (isOnlinePayment(order)) {
      orderTypeText.setText(getString(R.string.online_payment));
    } else {
      orderTypeText.setText(getString(R.string.offline_payments));
    }
    orderNumberText.setText(order.mOrderDisplayId);
    // mCreateTime is parsed as epoch milliseconds; a non-numeric value throws
    // NumberFormatException.
    orderTimeText.setText(formatTime(Long.parseLong(order.mCreateTime)));
    // The project cover is preferred, and the house thumbnail is the fallback when no cover is
    // set.
    if (StringUtils.isEmpty(order.mProjectCover)) {
      ImageLoader.getInstance().loadImageOrLocalFile(this, order.mHouseThumb, productImage, R.drawable.ic_ylt_productdefault);
    } else {
      ImageLoader.getInstance().loadImageOrLocalFile(this, order.mProjectCover, productImage, R.drawable.ic_ylt_productdefault);
    }
    addressNameText.setText(order.mProjectName);
    houseTypeText.setText(order.mHouseName);
    priceText.setText(getResources().getString(R.string.money) + NumberFormatter.formatNumber(order.mOrderTotal));
    personNameText.setText(order.mCusomterName);
    String encryptedId = order.mCusomterIdentityId;
    // The identity number arrives encrypted and is decrypted, then masked before display; if
    // decryption throws, the stack trace is printed and the field keeps its previous text.
    if (!StringUtils.isEmpty(encryptedId)) {
      try {
        String rawIdNumber = CryptoUtil.decrypt(encryptedId);
        personIdText.setText(StringUtils.maskIdNumber(rawIdNumber));
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    // Each status string enables its own set of views on top of the defaults from onResume; any
    // status not listed leaves the defaults unchanged.
    switch (order.mOrderTatus) {
      // Status "1" is awaiting payment: online orders get a pay button, offline orders get a
      // smaller button for changing the status, and the cancel button keeps this activity's own
      // click handling.
      case "1":
        payMoneyLayout.setVisibility(View.VISIBLE);
        if (isOnlinePayment(order)) {
          payButton.setText(getString(R.string.pay_money));
        } else {
          payButton.setText(getString(R.string.change_order_status));
          // Offline orders shrink the button text to 14sp so the longer label fits.
          payButton.setTextSize(14f);
        }
        payMoneyCountText.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        payMoneyCountText.setText(NumberFormatter.formatNumber(order.mOrderTotal));
        countDownText.setText(order.mCreateTime);
        cancelLayout.setVisibility(View.VISIBLE);
        paymentsLayout.setVisibility(View.GONE);
        orderStatusText.setText(R.string.to_be_paying);
        break;
      case "2":
        dividerView.setVisibility(View.VISIBLE);
        orderStatusText.setText(R.string.outright);
        cancelLayout.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(getResources().getString(R.string.apply_for_refund));
        // Refunds are allowed only up to 30 days after creation: mCreateDay "31" disables the
        // button and shows the bottom note, while "30" or a null mCreateDay leaves it enabled.
        if (order.mCreateDay != null && Integer.parseInt(order.mCreateDay) > 30) {
          bottomText.setVisibility(View.VISIBLE);
          cancelButton.setEnabled(false);
          cancelButton.setBackgroundResource(R.color.mc_page_boundary_color);
        } else {
          cancelButton.setEnabled(true);
          // Replacing the listener moves this button's clicks away from onViewClick to the refund
          // handler.
          cancelButton.setOnClickListener(new OrderDetailsPaidRefundClick(this));
        }
        break;
      case "4":
        dividerView.setVisibility(View.VISIBLE);
        payMoneyCountText.setVisibility(View.VISIBLE);
        // The balance still owed is total minus paid, e.g. total 1000 and paid 300 give 700.0,
        // which is turned into the string "700.0" for formatting.
        payMoneyCountText.setText(NumberFormatter
            .formatNumber((Double.parseDouble(order.mOrderTotal) - Double.parseDouble(order.mAllPayPrice))
                + ""));
        payMoneyLayout.setVisibility(View.VISIBLE);
        orderStatusText.setText(R.string.the_balance_to_be_paid);
        cancelLayout.setVisibility(View.VISIBLE);
        paymentsLayout.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(getResources().getString(R.string.cancel_order));
        // In this status the button cancels the order through its own listener instead of
        // onViewClick.
        cancelButton.setOnClickListener(new OrderDetailsCancelClick(this));
        break;
      case "21":
        dividerView.setVisibility(View.VISIBLE);
        cancelLayout.setVisibility(View.VISIBLE);
        statusDescText.setVisibility(View.VISIBLE);
        statusDescText.setText(R.string.history_order);
        orderStatusText.setText(R.string.closed);
        // Closed orders show a refund button only if something was paid; otherwise the payments
        // panel is hidden because there is nothing to list.
        if (Double.parseDouble(order.mAllPayPrice) > 0) {
          dividerView.setVisibility(View.VISIBLE);
          cancelButton.setVisibility(View.VISIBLE);
          cancelButton.setText(getResources().getString(R.string.apply_for_refund));
          cancelButton.setOnClickListener(new OrderDetailsClosedRefundClick(this));
        } else {
          paymentsLayout.setVisibility(View.GONE);
        }
        break;
      // 订单作废
      case "100":
        // Status "100" is also what onCancelSuccess writes locally after a successful cancel.
        orderStatusText.setText(R.string.cancelled);
        orderStatusText.setVisibility(View.VISIBLE);
        if (Double.parseDouble(order.mAllPayPrice) > 0) {
          dividerView.setVisibility(View.VISIBLE);
          cancelLayout.setVisibility(View.VISIBLE);
          cancelButton.setVisibility(View.VISIBLE);
          cancelButton.setText(getResources().getString(R.string.apply_for_refund));
          cancelButton.setOnClickListener(new OrderDetailsCancelledRefundClick(this));
        } else {
          paymentsLayout.setVisibility(View.GONE);
        }
        break;
      // 待支付超时
      case "101":
        // Unlike the other statuses, this hides the whole bottom bar.
        bottomLayout.setVisibility(View.GONE);
        dividerView.setVisibility(View.VISIBLE);
        cancelLayout.setVisibility(View.VISIBLE);
        statusDescText.setText(R.string.order_pay_overtime);
        statusDescText.setVisibility(View.VISIBLE);
        orderStatusText.setText(R.string.closed);
        if (Double.parseDouble(order.mAllPayPrice) > 0) {
          dividerView.setVisibility(View.VISIBLE);
          cancelLayout.setVisibility(View.VISIBLE);
          cancelButton.setVisibility(View.VISIBLE);
          cancelButton.setText(getResources().getString(R.string.apply_for_refund));
          cancelButton.setOnClickListener(new OrderDetailsOvertimeRefundClick(this));
        } else {
          paymentsLayout.setVisibility(View.GONE);
        }
        break;
      case "105":
        orderStatusText.setText(R.string.refund_review);
        bottomText.setVisibility(View.VISIBLE);
        bottomText.setText(getString(R.string.deal_order_fifteen_day));
        break;
      case "108":
        dividerView.setVisibility(View.VISIBLE);
        orderStatusText.setText(R.string.audited_without_refund);
        bottomText.setVisibility(View.VISIBLE);
        cancelLayout.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(getResources().getString(R.string.re_apply));
        // A rejected refund can be applied for again through its own click handler.
        cancelButton.setOnClickListener(new OrderDetailsReapplyRefundClick(this));
        break;
      case "107":
        orderStatusText.setText(R.string.refunded);
        paymentsLayout.setVisibility(View.GONE);
        break;
      case "109":
        orderStatusText.setText(R.string.refunding);
        bottomText.setVisibility(View.VISIBLE);
        bottomText.setText(getString(R.string.deal_order_seven_day));
        break;
      default:
        break;
    }
  }

  private boolean isOnlinePayment(MyOrderDetailResponse.OrderBean order) {
    // Only type "1" counts as online payment; every other value, including "4", is treated as
    // offline.
    return order.mOrderType.equals("1");
  }

  public String formatTime(long ms) {
    // A new formatter is built on each call, so calls share no formatter state.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // The long is boxed and formatted as milliseconds since the epoch in the device's default time
    // zone.
    return sdf.format(ms);
  }

  @Override
  public void initView() {

  }

  final void loadData() {
    if (detailRequest == null) {
      detailRequest = new OrderQueryApi(this);
    }
    // Both requests go out together and their responses can arrive in either order.
    detailRequest.fetchOrderDetail(this, orderId);
    detailRequest.fetchPaymentList(this, orderId);
  }

  // 显示取消订单dialog.
  final void showCancelDialog() {
    // The confirm dialog cannot be dismissed by back or an outside tap; one button dismisses it
    // and the other runs the cancel action.
    MessageDialog dialog = new MessageDialog(this);
    dialog.setCancelable(false).cornerRadius(5).contentGravity(Gravity.CENTER)
        .content(getString(R.string.confirm_cancel_order)).show();
    dialog.setButtonListeners(new DialogButtonListener[]{new CancelOrderDismissAction(this, dialog),
        new CancelOrderDialogAction(this, dialog)});

  }

  final void showRefundDialog() {
    MessageDialog dialog = new MessageDialog(this);
    // The refund confirmation uses a white background with dark title and button colors, and the
    // same two-button layout as the cancel dialog.
    dialog.setCancelable(false).setBackgroundColor(Color.parseColor("#FFFFFF")).cornerRadius(5)
        .contentGravity(Gravity.CENTER).setTitleColor(Color.parseColor("#2A2A2A"))
        .content(getResources().getString(R.string.order_refund))
        .setButtonColors(new int[]{Color.parseColor("#2A2A2A"), Color.parseColor("#2A2A2A")}).show();
    dialog.setButtonListeners(new DialogButtonListener[]{new OrderDetailsDismissAction(this, dialog),
        new ConfirmRefundsDialogAction(this, dialog)});
  }

  @Override
  protected void onViewClick(View target) {
    int id = target.getId();
    switch (id) {
      // This branch runs only while the cancel button still has this activity as its listener, as
      // in status "1"; other statuses give it their own listener.
      case R.id.btn_cancel_order:
        showCancelDialog();
        break;
      case R.id.btn_pay_money:
        // detailResponse must already be loaded; the pay button is shown only after renderOrder
        // has run on it.
        switch (detailResponse.mOrderBean.mOrderType) {
          case "1": // 1：在线付款
            Intent intent = new Intent(activity, OrderPayActivity.class);
            Bundle bundle = new Bundle();
            // Only the id, project name and house name are passed on, with the house name as the
            // description.
            OrderBean mOrderBean = new OrderBean();
            mOrderBean.orderID = detailResponse.mOrderBean.mOrderId;
            mOrderBean.projectName = detailResponse.mOrderBean.mProjectName;
            mOrderBean.projectDescription = detailResponse.mOrderBean.mHouseName;
            bundle.putSerializable("order", mOrderBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // This detail screen is finished after handing off to the payment screen, so back does
            // not return to it.
            this.finish();
            break;
          case "4":// 4：线下转账
            // Offline transfer orders take no action on this button.
            break;
        }
        break;
      case R.id.btn_again_buy: // 继续购物按钮
        Intent intentBuy = new Intent(activity, YltFragmentActivity.class);
        activity.startActivity(intentBuy);
        break;
    }
  }

  @Override
  public void onSuccess(String apiName, Object response) {
    // Responses are routed by API path; a path not listed here is ignored.
    if (apiName.equals("/order/mypaymentlist.do")) {
      handler.obtainMessage(STATE_PAYMENTS, response).sendToTarget();
    } else if (apiName.equals("/order/ordercancel")) {
      handler.obtainMessage(STATE_CANCEL, response).sendToTarget();
    } else if (apiName.equals("/order/orderdetails.do")) {
      handler.obtainMessage(STATE_DETAIL, response).sendToTarget();
    }
  }

  @Override
  protected void onMessage(Message message) {
    super.onMessage(message);
    switch (message.what) {
      case STATE_PAYMENTS:
        paymentListResponse = (MyOrderPaymentListResponse) message.obj;
        if (paymentListResponse != null && paymentListResponse.mPaymentsBean != null
            && paymentListResponse.mPaymentsBean.size() > 0) {
          paymentsLayout.setVisibility(View.VISIBLE);
          // Up to three payments are shown in full; from four on, only the first three are shown
          // with an arrow to expand, e.g. 5 payments show 3.
          if (paymentListResponse.mPaymentsBean.size() < 4) {
            arrowLayout.setVisibility(View.GONE);
            paymentAdapter.setData(paymentListResponse.mPaymentsBean);
          } else {
            // subList returns a view of the first three entries, not a copy.
            paymentAdapter.setData(paymentListResponse.mPaymentsBean.subList(0, 3));
            arrowLayout.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.VISIBLE);// 显示下箭头
            arrowLayout.setOnClickListener(new PaymentsExpandClickListener(this));
          }
          ListViewUtil.setListViewHeightBasedOnChildren(paymentListView);
        } else {
          paymentsLayout.setVisibility(View.GONE);
          arrowLayout.setVisibility(View.GONE);
        }

        break;
      case STATE_DETAIL:
        dismissLoading();
        detailResponse = (MyOrderDetailResponse) message.obj;
        // A response without an order skips rendering but still switches to the content state.
        if (detailResponse != null && detailResponse.mOrderBean != null) {
          renderOrder(detailResponse.mOrderBean);
        }
        RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_ALLISWELL, handler);
        break;
      case STATE_CANCEL:
        dismissLoading();
        OrderCancelResponse cancelResponse = (OrderCancelResponse) message.obj;
        // Result "01" is success and "03" shows the server's message; any other result does
        // nothing visible.
        if (cancelResponse.mResult.equals("01")) {
          ToastUtil.makeToast(this, getResources().getString(R.string.order_cancal_suc), Toast.LENGTH_SHORT).show();
          onCancelSuccess();
        } else if (cancelResponse.mResult.equals("03")) {
          ToastUtil.makeToast(this, cancelResponse.mMsg, Toast.LENGTH_SHORT).show();
        }
        break;
      default:
        break;
    }

  }

  private void onCancelSuccess() {
    // The status is changed locally instead of reloading, so renderOrder shows the cancelled
    // branch, which offers a refund only when something was paid.
    detailResponse.mOrderBean.mOrderTatus = "100";// 取消订单后将订单状态改为100
    // These views are hidden first because renderOrder's cancelled branch never turns them off.
    countDownText.setVisibility(View.GONE);
    payMoneyCountText.setVisibility(View.GONE);
    cancelButton.setVisibility(View.GONE);
    dividerView.setVisibility(View.GONE);
    payMoneyLayout.setVisibility(View.GONE);
    renderOrder(detailResponse.mOrderBean);
  }

  @Override
  public void onFailure(String apiName, Throwable exception, boolean isAuthFailure) {
    dismissLoading();
    // A thrown exception while the network is up is shown as a timeout; otherwise the state
    // depends only on connectivity.
    if (exception != null && NetworkUtils.isNetworkAvailable()) {
      if (exception instanceof SocketTimeoutException) {
        LogUtils.e("onNetError --> SocketTimeoutException");
      }
      exception.printStackTrace();
      RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_TIMEOUT, handler);
    } else {
      if (stateLayout != null) {
        if (NetworkUtils.isNetworkAvailable()) {
          RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
        } else {
          RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_NONET, handler);
        }
      }

    }
  }

  @Override
  public void onRequestStart(String apiName) {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
