/*
 * Timer task run on a Timer thread; because views can only change on the UI thread, it posts
 * RegisteredHideRunnable through runOnUiThread.
 */
package com.zenvira.xqshijie.activity;

import java.util.TimerTask;

class RegisteredHideTimerTask extends TimerTask {

    final RegisteredActivity activity;

    RegisteredHideTimerTask(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RegisteredHideRunnable(this));
    }
}
