/*
 * Binds each project overview bean into its row, putting the title into the category title view
 * and the description into the content text through the ItemAdapter convert hook.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Context;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.data.bean.ProjectOverviewBean;
import com.zenvira.xqshijie.widget.CategoryTitleView;

public class ProjectOverviewAdapter extends ItemAdapter<ProjectOverviewBean> {
    private Context context;
    public ProjectOverviewAdapter(Context context) {
        super(context, R.layout.adapter_project_overview);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, ProjectOverviewBean item) {
        ((CategoryTitleView)holder.getView(R.id.ct_project_details)).setLeftValue(item.mTitle);
        holder.setText(R.id.tv_content,item.mDesc);
    }
}
