package com.zenvira.xqshijie.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.GregorianCalendar;

/**
 * 崩溃后重启程序
 */
public class CrashRestartHandler implements Thread.UncaughtExceptionHandler {

    Context context;
    String message;

    /**
     * 在需要异常重启的activity的onCreate()方法中添加 [new
     * CrashRestartHandler(getBaseContext());]即可
     */
    public CrashRestartHandler(Context context) {
        this(context, null);
    }

    /**
     * 在需要异常重启的activity的onCreate()方法中添加 [new
     * CrashRestartHandler(getBaseContext(), "程序已挂,正在为你重启");]即可
     *
     * @param msg     需要弹出提示信息时用
     */
    public CrashRestartHandler(Context context, String msg) {
        this.context = context;
        message = msg;
        // 修改程序默认的异常处理方式
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 收到未捕获异常后的操作：重启程序
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        // 提示用户
        if (!TextUtils.isEmpty(message)) {
            new Thread(new ToastRunnable(this)).start();// 另启一个线程来显示提示信息
            try {
                // Gives the toast thread time to show before the process dies.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // 重启程序
        AlarmManager mgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        GregorianCalendar gc = new GregorianCalendar();
        gc.add(GregorianCalendar.SECOND, 1); // 1秒钟后重启应用
        // The alarm is held by the system, so it fires after this process is killed. It broadcasts
        // to StartAppReceiver one second later. Request code 0 reuses the same
        // PendingIntent, so a repeat crash replaces the earlier alarm.
        mgr.set(AlarmManager.RTC_WAKEUP, gc.getTimeInMillis(), PendingIntent
                .getBroadcast(context, 0, new Intent(context,
                        StartAppReceiver.class), PendingIntent.FLAG_IMMUTABLE));
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
