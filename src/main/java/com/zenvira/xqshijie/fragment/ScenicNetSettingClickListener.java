/*
 * Click handler that opens the network settings from ScenicFragment's activity; it is bound to the
 * big title's network-error action.
 */
package com.zenvira.xqshijie.fragment;

import android.view.View;

import com.zenvira.xqshijie.util.AppUtils;

class ScenicNetSettingClickListener implements View.OnClickListener {

	final ScenicFragment fragment;

	ScenicNetSettingClickListener(ScenicFragment scenicfragment) {
		super();
		fragment = scenicfragment;
	}

	public void onClick(View view) {
		AppUtils.openNetSetting(fragment.getActivity());
	}
}
