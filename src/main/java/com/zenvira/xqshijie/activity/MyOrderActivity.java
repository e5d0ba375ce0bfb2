/*
 * Shows the signed-in user's order list in a pull-to-refresh ListView, one page of pageSize orders
 * per request. Each onResume attaches a fresh countdown to the adapter, resets to page 1 and calls
 * loadOrders. onSuccess settles the pull-to-refresh and posts the response to the handler, and
 * onMessage then replaces or appends the adapter's rows and switches the state layout between
 * content, empty and network-error views. Tapping a row opens the order's detail screen, and
 * onPause detaches and releases the countdown.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jingchen.pulltorefresh.NetworkRefreshListener;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.RefreshUtils;
import com.jingchen.pulltorefresh.parent.ParentFrameLayout;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.adapter.MyOrderAdapter;
import com.zenvira.xqshijie.api.MyOrderListApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.MyOrderResponse;
import com.zenvira.xqshijie.util.ListViewUtil;
import com.zenvira.xqshijie.util.LogUtils;
import com.zenvira.xqshijie.util.NetworkUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.countdown.CountDownView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

//我的订单
public class MyOrderActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
    ResponseCallback {

  private static final int STATE_INITIAL = 0;
  private ListView orderListView;
  private MyOrderAdapter orderAdapter;
  private int clickedPosition;
  private MyOrderListApi orderRequest;
  public static final String ORDER_BEAN_KEY = "orderbean";
  private CountDownView countDowns;
  ParentFrameLayout stateLayout;
  /**
   * Sent to the server as a string; a page holding exactly this many orders is treated as possibly
   * not the last.
   */
  private int pageSize = 20;
  int pageIndex = 1;
  private List<MyOrderResponse.OrderBean> orders = new ArrayList<MyOrderResponse.OrderBean>();
  PullToRefreshLayout refreshLayout = null;
  NetworkRefreshListener refreshListener = null;
  boolean noMoreData = false;
  /**
   * Set after the first resume but not read in this class.
   */
  private boolean isResumed = false;

  @Override
  public View createContentView() {
    View view = LayoutInflater.from(this).inflate(R.layout.activity_my_order, null);
    stateLayout = (ParentFrameLayout) view.findViewById(R.id.parent_my_order_content);
    bindViews(view);
    setupListeners();
    return view;
  }

  private void bindViews(View view) {
    orderListView = (ListView) view.findViewById(R.id.lv_my_order);
    refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_my_order_refreshlayout);
  }

  private void setupListeners() {
    // The listener is also kept in refreshListener so the network callbacks can report whether a
    // refresh succeeded.
    refreshLayout.setOnRefreshListener(refreshListener = new MyOrderRefreshListener(this, this));
    stateLayout.setReloadListener(new MyOrderRefreshClickListener(this), RefreshUtils.NetStatus.NET_NULL);
    orderListView.setOnItemClickListener(this);
    orderListView.setOnScrollListener(this);
    // The adapter gets the ListView itself, and its countdown view is attached later in onResume.
    orderAdapter = new MyOrderAdapter(this, orderListView);
    orderListView.setAdapter(orderAdapter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Must run after createContentView has built orderAdapter, and pairs with releaseCountDowns in
    // onPause so each resume gets its own countdown.
    attachCountDowns();
    // Every resume reloads from the first page, so the data shown is always replaced rather than
    // appended.
    pageIndex = 1;
    loadOrders();
    isResumed = true;
  }

  final void loadOrders() {
    // The API object is created lazily once and reused for every page request.
    if (orderRequest == null) {
      orderRequest = new MyOrderListApi(this);
    }
    orderRequest.fetchMyOrderPage(this, pageSize + "", pageIndex + "");
  }

  @Override
  protected void onMessage(Message message) {
    super.onMessage(message);
    MyOrderResponse response = (MyOrderResponse) message.obj;
    if (response != null && response.mOrderBean != null && response.mOrderBean.size() > 0) {
      orders = response.mOrderBean;
      // A full page means more may follow: with pageSize 20, a 20-item page leaves noMoreData
      // false, while a 13-item page sets it true.
      if (orders.size() == pageSize) {
        noMoreData = false;
      } else {
        noMoreData = true;
      }
      // Only the first page sets the countdown hours and replaces the adapter's data; later pages
      // are appended.
      if (pageIndex == 1) {
        orderAdapter.setCountDownHours(response.mOrderTimeOut);
        orderAdapter.setData(orders);
      } else {
        orderAdapter.addAll(orders);
      }
      ListViewUtil.setListViewHeightBasedOnChildren(orderListView);
      RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_ALLISWELL, handler);
    } else {
      // 已到分页最后一页，未获取到数据
      if (pageIndex == 1) {
        RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
        stateLayout.setDescText(getString(R.string.have_not_order));
        stateLayout.setImageSrc(R.drawable.order_list_icon);
        stateLayout.resetNoData();//图片文字位置重置
      } else {// 再次手工请求该页，判断网络
        // An empty later page steps pageIndex back by one, so the next request asks for the same
        // page again, e.g. an empty page 3 leaves pageIndex at 2.
        if (pageIndex > 1) {
          pageIndex = pageIndex <= 0 ? 1 : pageIndex - 1;
        }
        noMoreData = true;
        if (NetworkUtils.isNetworkAvailable()) {
          RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
        } else {
          RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_NONET, handler);
        }
      }

    }

  }

  @Override
  public void initView() {
    // Shows the loading state until a response or failure switches it.
    RefreshUtils.dispatchNetStatus(stateLayout, RefreshUtils.NetStatus.NET_SHOWLOADING, null);
  }

  @Override
  protected void onViewClick(View target) {
    target.getId();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Recorded on each tap but not read in this class.
    clickedPosition = position;
    MyOrderResponse.OrderBean order = orderAdapter.getItem(position);
    // Rows without an order id do nothing, because the detail screen loads everything from this
    // id.
    if (order != null && !StringUtils.isEmpty(order.mOrderId)) {
      Intent orderIntent = new Intent(this, MyOrderDetailsActivity.class);
      orderIntent.putExtra("order_id", orderAdapter.getItem(position).mOrderId);
      startActivity(orderIntent);
    }

  }

  @Override
  public void onSuccess(String apiName, Object response) {
    dismissLoading();
    if (refreshListener != null) {
      // Tells the pull-to-refresh layout that a refresh finished successfully before the response
      // is handled.
      refreshListener.notifyDataHandled(true, refreshLayout);
    }
    handler.obtainMessage(0, response).sendToTarget();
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
    if (refreshListener != null) {
      refreshListener.notifyDataHandled(false, refreshLayout);
    }
  }

  @Override
  public void onRequestStart(String apiName) {
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    switch (scrollState) {
      // 当不滚动时
      case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
        // Images are turned back on only when scrolling stops, and notifyDataSetChanged redraws
        // the visible rows so they load.
        orderAdapter.setShowImage(true);
        orderAdapter.notifyDataSetChanged();
        break;
      // 正在触摸滚动或惯性滚动时
      default:
        // Images stay off during touch and fling scrolling to keep scrolling light.
        orderAdapter.setShowImage(false);
        break;
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
  }

  private void attachCountDowns() {
    countDowns = CountDownView.obtain();
    orderAdapter.setCountDownView(countDowns);
  }

  @Override
  protected void onPause() {
    super.onPause();
    releaseCountDowns();
  }

  private void releaseCountDowns() {
    // Detached from the adapter before it is released, so the adapter never holds a released
    // countdown.
    orderAdapter.setCountDownView(null);
    if (countDowns != null) {
      countDowns.release();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
