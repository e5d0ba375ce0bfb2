/*
 * Shows each info entry of a project build as a "name:" label followed by its value, padding short
 * names so the labels line up.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Context;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.data.response.ProjectDetailResponse;

public class ProjectSummaryAdapter extends ItemAdapter<ProjectDetailResponse.ProjectBuild.InfoData> {
    private Context context;
    public ProjectSummaryAdapter(Context context) {
        super(context, R.layout.adapter_project_summary);
        this.context = context;
    }
    @Override
    public void convert(ViewHolder holder, ProjectDetailResponse.ProjectBuild.InfoData item) {
        // Three-character names get two spaces between letters and two-character names get eight,
        // so both fill about the width of a four-character name. Names of five or more characters
        // are cut to four, so "ABCDEF" becomes "ABCD:", and lengths of one or four pass through
        // unchanged.
        String name = item.mName;
        if(name.length() == 3){
            char[] chars = name.toCharArray();
            name = chars[0]+"  "+chars[1]+"  "+chars[2];
        }else if(name.length() == 2){
            char[] chars = name.toCharArray();
            name = chars[0]+"        "+chars[1];
        }else if(name.length() >=5){
            name = name.substring(0,4);
        }
        holder.setText(R.id.tv_prodesc_name,name.concat(":"));
        holder.setText(R.id.tv_prodesc_content,item.mValue);
    }
}
