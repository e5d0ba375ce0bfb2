/*
 * Opens the project detail screen for one theme park tile on the home page.
 * HomePageFragment.renderHomePage creates it for the fourth entry of the theme park list. It keeps
 * the fragment only to reach its activity when clicked.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.xqshijie.activity.ProjectDetailActivity;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.util.StringUtils;

class FourthThemeParkClickListener implements View.OnClickListener {
  final HomePageFragment fragment;
  final HomePageResponse.ObjectBean.ThemeParksBean themePark;

  FourthThemeParkClickListener(HomePageFragment homePageFragment, HomePageResponse.ObjectBean.ThemeParksBean themeParksBean) {
    this.fragment = homePageFragment;
    this.themePark = themeParksBean;
  }

  @Override
  public void onClick(View v) {
    // When StringUtils.isEmpty reports the park's project id as empty, the click does nothing.
    if (! StringUtils.isEmpty(themePark.mProjectId)) {
      Intent intent = new Intent(fragment.getActivity(), ProjectDetailActivity.class);
      // This key is the same string as HomePageFragment.EXTRA_PROJECT_ID.
      intent.putExtra("project_id", themePark.mProjectId);
      fragment.getActivity().startActivity(intent);
    }
  }
}
