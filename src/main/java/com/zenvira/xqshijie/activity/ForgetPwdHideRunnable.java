/*
 * Posted to the UI thread by ForgetPwdTimerTask, it hides the forgotten-password SMS hint and
 * frees its layout space.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

class ForgetPwdHideRunnable implements Runnable {

    final ForgetPwdTimerTask task;

    ForgetPwdHideRunnable(ForgetPwdTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.codeSmsHint.setVisibility(View.GONE);
    }
}
