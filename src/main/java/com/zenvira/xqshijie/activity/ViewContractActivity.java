/*
 * Lists the user's contract and opens it on tap. createContentView inflates the list and wires
 * item clicks. initView creates an OrderApi with this activity and requests the contract list, and
 * the answer comes back through the ResponseCallback methods. On success with result code 01, the
 * returned name fills the list and the URL is kept, and a tap opens that URL in WebViewActivity.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.OrderApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.data.bean.DownloadContractBean;
import com.zenvira.xqshijie.data.response.ContractListResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewContractActivity extends BaseActivity implements AdapterView.OnItemClickListener, ResponseCallback {

    private ListView listView;
    private TextView tipText;
    private OrderApi presenter;
    /**
     * Row titles shown by the list; they are filled only in onSuccess, with one entry.
     */
    private ArrayList<String> names;
    private String contractUrl;
    List<DownloadContractBean> contracts = new ArrayList<DownloadContractBean>();

    @Override
    public View createContentView() {
        View mContentView = LayoutInflater.from(this).inflate(R.layout.activity_view_contract, null);
        initViews(mContentView);
        return mContentView;
    }

    private void initViews(View mContentView) {
        listView = (ListView) mContentView.findViewById(R.id.lv_view_contract);
        tipText = (TextView) mContentView.findViewById(R.id.tv_take_care);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        // The OrderApi is created once and reused if initView runs again.
        if (presenter == null) {
            presenter = new OrderApi(this);
        }
        presenter.loadContractList(this);

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
        }
    }


    @Override
    public void onSuccess(String tag, Object obj) {
        ContractListResponse response = (ContractListResponse) obj;
        // Only result code 01 counts as success, and mResult must be non-null here; any other code
        // shows the same toast as a request failure.
        if (response.mResult.equals("01")) {
            contractUrl = response.mUrl;
            names = new ArrayList<String>();
            // A single row is built from the response's name, so position 0 is the only row that
            // onItemClick can receive.
            names.add(response.mName);
            listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        } else {
            ToastUtil.makeToast(this, getResources().getString(R.string.access_contract_information_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String tag, Throwable error, boolean networkError) {
        ToastUtil.makeToast(this, getResources().getString(R.string.access_contract_information_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The contract opens in WebViewActivity under its name.
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("url", contractUrl);
        // Every row opens the one stored contractUrl, and position indexes names, which matches
        // the rows the adapter shows.
        intent.putExtra("title", names.get(position));
        startActivity(intent);
    }
}
