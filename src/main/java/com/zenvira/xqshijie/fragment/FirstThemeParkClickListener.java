/*
 * Handles a tap on one theme park entry of the home page by opening the project detail screen for
 * that park's project id. The bean is fixed at construction, so each entry needs its own listener.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.xqshijie.activity.ProjectDetailActivity;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.util.StringUtils;

class FirstThemeParkClickListener implements View.OnClickListener {
    final HomePageFragment homeFragment;
    final HomePageResponse.ObjectBean.ThemeParksBean themePark;

    FirstThemeParkClickListener(HomePageFragment fragment, HomePageResponse.ObjectBean.ThemeParksBean bean) {
        homeFragment = fragment;
        themePark = bean;
    }

    @Override
    public void onClick(View view) {
        // If StringUtils.isEmpty reports the project id as empty, the tap does nothing.
        if (!StringUtils.isEmpty(themePark.mProjectId)) {
            Intent intent = new Intent(homeFragment.getActivity(), ProjectDetailActivity.class);
            intent.putExtra("project_id", themePark.mProjectId);
            homeFragment.getActivity().startActivity(intent);
        }
    }
}
