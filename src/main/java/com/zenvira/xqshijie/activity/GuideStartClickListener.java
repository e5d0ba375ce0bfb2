/*
 * Click handler on the guide page that stores isFirst as true in preferences before calling
 * enterMainActivity, so the flag is saved before the screen is left.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

import com.zenvira.xqshijie.util.PreferenceUtils;

class GuideStartClickListener implements View.OnClickListener {

    final GuidePageActivity activity;

    GuideStartClickListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 不是第一次进入本应用，隐藏引导界面
        PreferenceUtils.getInstance(activity).putBoolean("isFirst", true);
        activity.enterMainActivity();
    }
}
