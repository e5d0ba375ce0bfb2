/*
 * Opens the device's network settings from the title bar's network-error control.
 */
package com.zenvira.xqshijie.fragment;

import android.view.View;

import com.zenvira.xqshijie.util.AppUtils;

class YltNetSettingClickListener implements View.OnClickListener {
    final YltHomeFragment host;

    YltNetSettingClickListener(YltHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openNetSetting(host.getActivity());
    }
}
