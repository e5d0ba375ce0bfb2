/*
 * The listener keeps a reference to one theme park bean rather than its id. Each click reads
 * mProjectId from that bean as it is at that moment.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.xqshijie.activity.ProjectDetailActivity;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.util.StringUtils;

/**
 * Behaves like FirstThemeParkClickListener: it opens ProjectDetailActivity with the captured bean's
 * project id, or does nothing if the id is empty.
 */
class SecondThemeParkClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, the fragment is used for getActivity on each click.
     */
    final HomePageFragment homeFragment;
    final HomePageResponse.ObjectBean.ThemeParksBean themePark;

    SecondThemeParkClickListener(HomePageFragment fragment, HomePageResponse.ObjectBean.ThemeParksBean bean) {
        homeFragment = fragment;
        themePark = bean;
    }

    @Override
    public void onClick(View view) {
        if (!StringUtils.isEmpty(themePark.mProjectId)) {
            // getActivity is called when the view is tapped, so the fragment must still be
            // attached to an activity at that point.
            Intent intent = new Intent(homeFragment.getActivity(), ProjectDetailActivity.class);
            intent.putExtra("project_id", themePark.mProjectId);
            homeFragment.getActivity().startActivity(intent);
        }
    }
}
