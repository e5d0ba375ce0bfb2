/*
 * Opens ProjectDetailActivity for the tapped project in ScenicFragment's list and passes the
 * project's id under "project_id".
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvira.xqshijie.activity.ProjectDetailActivity;
import com.zenvira.xqshijie.data.response.ScenicProductResponse;
import com.zenvira.xqshijie.util.StringUtils;

class ScenicItemClickListener implements AdapterView.OnItemClickListener {

	final ScenicFragment fragment;

	ScenicItemClickListener(ScenicFragment scenicfragment) {
		super();
		fragment = scenicfragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the list's adapter at the tapped position, so it is the row the
		// user touched.
		ScenicProductResponse.ProjectsBean project = (ScenicProductResponse.ProjectsBean) fragment.listView.getAdapter().getItem(position);
		// Rows with no project id are ignored, so no detail screen opens for them.
		if (project != null && !StringUtils.isEmpty(project.mProjectId)) {
            Intent intent = new Intent(fragment.getActivity(), ProjectDetailActivity.class);
            intent.putExtra("project_id", project.mProjectId);
            fragment.getActivity().startActivity(intent);
        }
	}

}
