/*
 * Opens the full hot-information list in WebViewActivity, using the informations entry of the home
 * page response. HomePageFragment sets this listener on the informations layout, replacing the
 * fragment's own click listener there.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.xqshijie.activity.WebViewActivity;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.util.NetworkUtils;

class InformationListClickListener implements View.OnClickListener {
  final HomePageFragment fragment;
  final HomePageResponse.ObjectBean.InformationsBean information;

  InformationListClickListener(HomePageFragment homePageFragment, HomePageResponse.ObjectBean.InformationsBean informationsBean) {
    this.fragment = homePageFragment;
    this.information = informationsBean;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
    // The list URL is passed through NetworkUtils.buildUrl with an empty second argument, and the
    // title extra is left blank.
    intent.putExtra("url", NetworkUtils.buildUrl(information.mListUrl, ""));
    intent.putExtra("title", "");
    fragment.getActivity().startActivity(intent);
  }
}
