package com.zenvira.xqshijie.activity;

import android.content.DialogInterface;

/**
 * 确定按钮点击监听
 *
 */
class RetryClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * activity
     */
    final MainActivity activity;

    /**
     * constructor
     *
     * @param activity
     */
    RetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Despite the class name, this exits the app instead of retrying. The pressed button is
     * ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.exitApp();

    }
}
