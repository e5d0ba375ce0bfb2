/*
 * Opens the single hot-information item in WebViewActivity, using the link URL of the response's
 * informations entry. HomePageFragment sets this listener on the hot info layout each time it
 * renders a page that has informations.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.xqshijie.activity.WebViewActivity;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.util.NetworkUtils;

class InformationWebClickListener implements View.OnClickListener {
  final HomePageFragment fragment;
  final HomePageResponse.ObjectBean.InformationsBean information;

  InformationWebClickListener(HomePageFragment homePageFragment, HomePageResponse.ObjectBean.InformationsBean informationsBean) {
    this.fragment = homePageFragment;
    this.information = informationsBean;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
    // mLinkUrl goes through NetworkUtils.buildUrl with an empty second argument, and the title
    // extra is left blank.
    intent.putExtra("url", NetworkUtils.buildUrl(information.mLinkUrl, ""));
    intent.putExtra("title", "");
    fragment.getActivity().startActivity(intent);
  }
}
