/*
 * Binds contract beans into one row layout, writing each item's number, turned into text by
 * appending an empty string, next to its contract content.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Context;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.data.bean.DownloadContractBean;

public class DownloadContractAdapter extends ItemAdapter<DownloadContractBean>{
    public DownloadContractAdapter(Context context) {
        super(context, R.layout.adapter_download_contract);
    }

    @Override
    public void convert(ViewHolder holder, DownloadContractBean item) {
        holder.setText(R.id.tv_number_one,item.mNumber + "");
        holder.setText(R.id.tv_contract_content,item.mContractContent);
    }
}
