/*
 * Posted to the UI thread by RegisteredHideTimerTask, it hides the registration SMS hint text and
 * removes it from the layout.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

class RegisteredHideRunnable implements Runnable {

    final RegisteredHideTimerTask task;

    RegisteredHideRunnable(RegisteredHideTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.smsHintText.setVisibility(View.GONE);
    }
}
