/*
 * Shows the user's income: the cash bonus total, an XQB count and a list of cash records fetched
 * through WalletApi.fetchMyCashList. onSuccess posts the raw response to the handler as
 * WHAT_WALLET_LOADED. onMessage then either fills the views or switches ParentFrameLayout to a
 * no-network or no-income state. Errors in onFailure are mapped to a timeout, no-data or
 * no-network state depending on the exception and current connectivity. Both callbacks first tell
 * refreshListener, an IncomePullListener on the pull-to-refresh layout, whether the request
 * succeeded.
 */
package com.zenvira.xqshijie.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.NetworkRefreshListener;
import com.jingchen.pulltorefresh.RefreshUtils;
import com.jingchen.pulltorefresh.parent.ParentFrameLayout;
import com.jingchen.pulltorefresh.pullableview.PullableScrollView;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.WalletApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.MyWalletResponse;
import com.zenvira.xqshijie.util.ListViewUtil;
import com.zenvira.xqshijie.util.LogUtils;
import com.zenvira.xqshijie.util.NetworkUtils;
import com.zenvira.xqshijie.util.NumberFormatter;

import java.net.SocketTimeoutException;

public class IncomeActivity extends BaseActivity implements AdapterView.OnItemClickListener, ResponseCallback {

    /**
     * The message code onSuccess posts to the handler and onMessage switches on.
     */
    private static final int WHAT_WALLET_LOADED = 0;

    private TextView cashBonusesText;
    private ListView transactionList;

    private ItemAdapter<MyWalletResponse.Cashs> recordAdapter;
    private WalletApi walletApi;

    private PullableScrollView pullableScrollView;
    private ScrollView scrollView;
    /* 提示文字 */
    private TextView promptText;

    /* XQB 返现数目 */
    private TextView xqbCountText;
    /* 显示父布局、用于显示网络错误等信息 */
    ParentFrameLayout parentLayout;
    private PullToRefreshLayout refreshLayout = null;
    /**
     * Assigned in createContentView; both callbacks check it for null before reporting the result.
     */
    NetworkRefreshListener refreshListener = null;

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_income, null);

        // 显示父布局、用于显示网络错误等信息
        parentLayout = (ParentFrameLayout) contentView.findViewById(R.id.parent_my_wallet_content);
        // The retry listener is registered for the NET_NULL status.
        parentLayout.setReloadListener(new IncomeRetryClickListener(this), RefreshUtils.NetStatus.NET_NULL);

        // Must run before the next line, because bindViews is where refreshLayout is assigned.
        bindViews(contentView);

        refreshLayout.setOnRefreshListener(refreshListener = new IncomePullListener(this, this));
        return contentView;
    }

    private void bindViews(View contentView) {
        transactionList = (ListView) contentView.findViewById(R.id.lv_transaction_record);
        cashBonusesText = (TextView) contentView.findViewById(R.id.tv_cash_bonuses);
        promptText = (TextView) contentView.findViewById(R.id.tv_prompting);
        xqbCountText = (TextView) contentView.findViewById(R.id.tv_income_xqb_count);

        refreshLayout = (PullToRefreshLayout) contentView.findViewById(R.id.ptr_my_order_refreshlayout);
        pullableScrollView = (PullableScrollView) contentView.findViewById(R.id.scv_ylt_refresh);

        transactionList.setOnItemClickListener(this);
    }

    /**
     * The WalletApi is created once and reused, and every reply arrives on this activity's
     * ResponseCallback methods.
     */
    final void loadWallet() {
        if (walletApi == null) {
            walletApi = new WalletApi(this);
        }
        walletApi.fetchMyCashList(this);
    }

    @Override
    public void initView() {
        // The first load starts as soon as the view is initialised.
        loadWallet();
    }

    @Override
    protected void onViewClick(View v) {
        v.getId();
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        switch (msg.what) {
            case WHAT_WALLET_LOADED:
                MyWalletResponse response = (MyWalletResponse) msg.obj;
                // A null payload is treated as a network problem and shows the no-network state.
                if (response == null) {
                    // 网络不给力
                    RefreshUtils.dispatchNetStatus(parentLayout, RefreshUtils.NetStatus.NET_NONET, handler);
                } else if (response.mCashBonuses == null || response.mCashBonuses.equals("0")) {
                    // 没有收益
                    RefreshUtils.dispatchNetStatus(parentLayout, RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
                    parentLayout.setDescText(getString(R.string.have_not_income));
                    parentLayout.setImageSrc(R.drawable.income_icon);
                    parentLayout.resetNoData();
                    promptText.setVisibility(View.VISIBLE);
                } else {
                    // mCashBonuses must be numeric text, since Double.parseDouble throws on
                    // anything else.
                    cashBonusesText.setText(NumberFormatter.formatNumber(Double.parseDouble(response.mCashBonuses)));

                    xqbCountText.setText(response.mXQBReturn);
                    // The adapter is rebuilt on every successful load and kept in recordAdapter.
                    transactionList.setAdapter(recordAdapter = new IncomeAdapter(this, this, R.layout.adapter_income_transaction_record, response.mCashs));
                    ListViewUtil.setListViewHeightBasedOnChildren(transactionList);
                    RefreshUtils.dispatchNetStatus(parentLayout, RefreshUtils.NetStatus.NET_ALLISWELL, handler);
                    promptText.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    @Override
    public void onRequestStart(String action) {

    }

    @Override
    public void onSuccess(String action, Object response) {
        if (refreshListener != null) {
            refreshListener.notifyDataHandled(true, refreshLayout);
        }
        // The refresh result is reported first, and then the response goes through the handler so
        // the view updates run in onMessage.
        handler.obtainMessage(WHAT_WALLET_LOADED, response).sendToTarget();
    }

    @Override
    public void onFailure(String action, Throwable e, boolean onServer) {
        if (refreshListener != null) {
            refreshListener.notifyDataHandled(false, refreshLayout);
        }
        // With an exception and a working network, every error maps to NET_TIMEOUT;
        // SocketTimeoutException only adds a log line. With no exception or no network,
        // connectivity alone decides, so a null exception while online shows NET_HAVENETNODATA.
        if (e != null && NetworkUtils.isNetworkAvailable()) {
            if (e instanceof SocketTimeoutException) {
                // 连接超时
                LogUtils.e("onNetError --> SocketTimeoutException");
            }

            e.printStackTrace();
            // 超时
            RefreshUtils.dispatchNetStatus(parentLayout, RefreshUtils.NetStatus.NET_TIMEOUT, handler);

        } else if (parentLayout != null) {
            if (NetworkUtils.isNetworkAvailable()) {// 有网络，没数据
                RefreshUtils.dispatchNetStatus(parentLayout, RefreshUtils.NetStatus.NET_HAVENETNODATA, handler);
            } else { // 没网络
                RefreshUtils.dispatchNetStatus(parentLayout, RefreshUtils.NetStatus.NET_NONET, handler);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a record only shows its list position as a toast.
        Toast.makeText(this, String.valueOf(position), Toast.LENGTH_SHORT).show();
    }

}
