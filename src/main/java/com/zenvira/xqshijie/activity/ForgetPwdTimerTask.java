/*
 * Runs on a Timer thread and forwards ForgetPwdHideRunnable to the UI thread, since views may only
 * change there.
 */
package com.zenvira.xqshijie.activity;

import java.util.TimerTask;

class ForgetPwdTimerTask extends TimerTask {

    final ForgetPwdActivity activity;

    ForgetPwdTimerTask(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ForgetPwdHideRunnable(this));
    }
}
