/*
 * Handles the negative button of the forced-update quit prompt: it only dismisses the prompt, so
 * the progress screen and the download keep running.
 */
package com.zenvira.xqshijie.appupdate;

import android.content.DialogInterface;

/**
 * 取消退出
 *
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final UpdateAppProgressDialogActivity activity;

    CancelClickListener(UpdateAppProgressDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
