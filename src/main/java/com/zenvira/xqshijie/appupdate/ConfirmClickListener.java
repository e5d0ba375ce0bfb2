/*
 * Handles the positive button of the forced-update quit prompt by posting GoHomeRunnable 50 ms
 * later on the current thread's looper; that runnable sends the user home and ends the process.
 */
package com.zenvira.xqshijie.appupdate;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * 确定退出
 *
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {

    final UpdateAppProgressDialogActivity activity;

    ConfirmClickListener(UpdateAppProgressDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Handler().postDelayed(new GoHomeRunnable(this), 50);
    }
}
