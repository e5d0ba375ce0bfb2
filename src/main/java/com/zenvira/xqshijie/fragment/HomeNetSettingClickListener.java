/*
 * Click handler for the title bar's network-error action, set by HomePageFragment.bindListeners;
 * it calls AppUtils.openNetSetting with the fragment's activity.
 */
package com.zenvira.xqshijie.fragment;

import android.view.View;

import com.zenvira.xqshijie.util.AppUtils;

class HomeNetSettingClickListener implements View.OnClickListener {
   final HomePageFragment fragment;


  HomeNetSettingClickListener(HomePageFragment homePageFragment) {
    this.fragment = homePageFragment;
  }

  @Override
  public void onClick(View v) {
    AppUtils.openNetSetting(fragment.getActivity());
  }
}
