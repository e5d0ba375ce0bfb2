/*
 * Binds each house type row: the name, the area followed by the square-unit string, and the price
 * preceded by the money string, both strings taken from resources.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Context;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.data.response.ProjectDetailResponse;

public class YltProjectListAdapter extends ItemAdapter<ProjectDetailResponse.ProjectYLTS> {
    private Context context;
    public YltProjectListAdapter(Context context) {
        super(context, R.layout.adapter_ylt_project_list);
        this.context = context;
    }
    @Override
    public void convert(ViewHolder holder, ProjectDetailResponse.ProjectYLTS item) {
        holder.setText(R.id.tv_house_type,item.mHouseName);
        // mHouseArea and mHousePrice must be non-null, because String.concat throws on a null
        // receiver or argument.
        holder.setText(R.id.tv_house_area,item.mHouseArea.concat(context.getResources().getString(R.string.square)));
        holder.setText(R.id.tv_house_price,context.getResources().getString(R.string.money).concat(item.mHousePrice));
    }
}
