/*
 * Renders a project build as a titled section, with mInfoName as the title and one name/value row
 * per info entry. Each row is a LinearLayoutTextView created in code and added to ll_content. The
 * content container is hidden when no row is added.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.data.response.ProjectDetailResponse;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.CategoryTitleView;
import com.zenvira.xqshijie.widget.LinearLayoutTextView;

import java.util.List;

public class PropertyAttrAdapter extends ItemAdapter<ProjectDetailResponse.ProjectBuild> {
    private Context context;
    public PropertyAttrAdapter(Context context) {
        super(context, R.layout.adapter_property_attr);
        this.context = context;
    }
    @Override
    public void convert(ViewHolder holder, ProjectDetailResponse.ProjectBuild item) {
        ((CategoryTitleView)holder.getView(R.id.ct_project_details)).setLeftValue(item.mInfoName);
        LinearLayout ll_content= (LinearLayout) holder.getView(R.id.ll_content);
        // Holders are reused, so rows left from the previously bound item are cleared before the
        // new ones are added.
        ll_content.removeAllViews();
        List<ProjectDetailResponse.ProjectBuild.InfoData> mInfoData = item.mInfoData;
        for (int i=0;i<mInfoData.size();i++){
            LinearLayoutTextView tv_content_value = new LinearLayoutTextView(context);
            // An entry is dropped only when both its name and value are empty; an entry with only
            // a name or only a value still produces a row.
            if(!StringUtils.isEmpty(mInfoData.get(i).mName) || !StringUtils.isEmpty(mInfoData.get(i).mValue)){
                String name = StringUtils.safeString(mInfoData.get(i).mName);
                // Applies the same alignment as ProjectSummaryAdapter: three letters get two
                // spaces between them, two letters get eight, and names of five or more are cut to
                // four.
                if(name.length() == 3){
                    char[] chars = name.toCharArray();
                    name = chars[0]+"  "+chars[1]+"  "+chars[2];
                }else if(name.length() == 2){
                    char[] chars = name.toCharArray();
                    name = chars[0]+"        "+chars[1];
                }else if(name.length() >=5){
                    name = name.substring(0,4);
                }
                tv_content_value.setTextNameValue(name.concat(":"));
                tv_content_value.setTextContentValue(mInfoData.get(i).mValue);
                ll_content.addView(tv_content_value);
            }
        }
        // GONE rather than INVISIBLE, so an item with no rows takes no space under its title.
        if(ll_content.getChildCount() == 0){
            ll_content.setVisibility(View.GONE);
        }else {
            ll_content.setVisibility(View.VISIBLE);
        }
    }
}
