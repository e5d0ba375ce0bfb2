/*
 * Runnable that starts the app update flow through UpdateAppManager, using MainActivity as
 * context, whenever its runner calls run.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.appupdate.UpdateAppManager;

class MainUpdateRunnable implements Runnable {
    final MainActivity activity;

    MainUpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateAppManager.startUpdate(activity);
    }
}
