/*
 * Shows CrashRestartHandler's message as a short toast from its own thread. It prepares a Looper
 * first, since Toast needs one, and then loops so the toast can appear.
 */
package com.zenvira.xqshijie.app;

import android.os.Looper;
import android.widget.Toast;

class ToastRunnable implements Runnable {

    final CrashRestartHandler crashHandler;

    ToastRunnable(CrashRestartHandler crashRestartHandler) {
        crashHandler = crashRestartHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, crashHandler.message, Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
