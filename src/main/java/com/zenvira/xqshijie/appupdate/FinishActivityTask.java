/*
 * Finishes the given activity when run; the progress screen posts it with a delay to close itself.
 */
package com.zenvira.xqshijie.appupdate;

/**
 * 关闭Activity
 *
 */
class FinishActivityTask implements Runnable {

    final UpdateAppProgressDialogActivity activity;

    FinishActivityTask(UpdateAppProgressDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
