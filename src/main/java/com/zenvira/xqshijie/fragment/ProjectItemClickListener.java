/*
 * Handles taps in the home page's hot project list by opening the project detail screen, with the
 * tapped project's id sent as "project_id".
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvira.xqshijie.activity.ProjectDetailActivity;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.util.StringUtils;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageFragment homeFragment;

    ProjectItemClickListener(HomePageFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read from the list view's current adapter at the tapped position. Nothing
        // starts if that item is null or its id is empty.
        HomePageResponse.ObjectBean.ProjectsBean bean = (HomePageResponse.ObjectBean.ProjectsBean) homeFragment.hotProjectListView.getAdapter().getItem(position);
        if (bean != null && !StringUtils.isEmpty(bean.mId)) {
            Intent intent = new Intent(homeFragment.getActivity(), ProjectDetailActivity.class);
            intent.putExtra("project_id", bean.mId);
            homeFragment.getActivity().startActivity(intent);
        }
    }
}
