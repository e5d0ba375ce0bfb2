package com.zenvira.xqshijie.activity;

import android.content.DialogInterface;

/**
 * 确定按钮点击监听
 *
 */
class ExitAppClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * activity
     */
    final MainActivity activity;

    /**
     * constructor
     *
     * @param activity
     */
    ExitAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Exits the app. The pressed button is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitApp();

    }
}
