/*
 * Exit path of the forced-update prompt: opens the launcher, cancels all of the app's
 * notifications, stops UpdateAppService and kills the app's own process.
 */
package com.zenvira.xqshijie.appupdate;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * 回到桌面
 *
 */
class GoHomeRunnable implements Runnable {
    final ConfirmClickListener listener;

    GoHomeRunnable(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Nothing after killProcess runs, so starting the launcher, clearing notifications and
        // stopping the service all come before it.
        listener.activity.startActivity(intent);
        // 取消通知、停止服务并结束进程
        NotificationManager notificationManager = (NotificationManager) listener.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        UpdateAppManager.stopUpdate(listener.activity);
        Process.killProcess(Process.myPid());
    }
}
