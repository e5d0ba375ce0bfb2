/*
 * Shows a fixed list of contract items: each entry of the download_contract string array becomes a
 * DownloadContractBean, and the list is handed to DownloadContractAdapter for the list view.
 */
package com.zenvira.xqshijie.activity;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.adapter.DownloadContractAdapter;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.data.bean.DownloadContractBean;

import java.util.ArrayList;
import java.util.List;

public class ContractDownloadActivity extends BaseActivity {

    List<DownloadContractBean> contracts = new ArrayList<>();
    private ListView contractListView;
    private TextView tipText;

    private DownloadContractAdapter adapter;

    @Override
    public View createContentView() {
        View v = LayoutInflater.from(this).inflate(R.layout.activity_download_cantract, null);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        contractListView = (ListView) v.findViewById(R.id.lv_download_contract_content);
        tipText = (TextView) v.findViewById(R.id.tv_take_care);

        Resources res = getResources();
        String[] contentArray = res.getStringArray(R.array.download_contract);

        // mNumber is the zero-based array position, so a three-entry array yields beans numbered
        // 0, 1 and 2 in array order.
        for (int i=0;i<contentArray.length;i++) {
            DownloadContractBean contractBean = new DownloadContractBean();
            contractBean.mNumber = i;
            contractBean.mContractContent = contentArray[i];
            contracts.add(contractBean);
        }

        // The adapter is attached to the list first and then given the full list built above.
        adapter = new DownloadContractAdapter(this);
        contractListView.setAdapter(adapter);
        adapter.setData(contracts);
    }

    /**
     * Nothing more to set up; the list is filled while inflating in initViews.
     */
    @Override
    public void initView() {

    }

    @Override
    protected void onViewClick(View view) {

    }
}
