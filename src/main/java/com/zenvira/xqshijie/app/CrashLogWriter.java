/*
 * Runs on its own thread for CrashHandler: it shows the crash toast from an app string resource,
 * logs the message and writes a crash file. It prepares a Looper first, because Toast needs one on
 * the calling thread, and then loops so the toast can appear.
 */
package com.zenvira.xqshijie.app;

import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

class CrashLogWriter extends Thread {

    private final String message;
    private final StackTraceElement[] stackTrace;
    final CrashHandler owner;

    CrashLogWriter(CrashHandler crashHandler, String message, StackTraceElement[] stackTrace) {
        super();
        owner = crashHandler;
        this.message = message;
        this.stackTrace = stackTrace;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(owner.context, owner.context.getResources().getString(R.string.app_crash_info), Toast.LENGTH_LONG).show();
        LogUtils.e(String.valueOf(message));
        writeLog(stackTrace, message);
        // loop() blocks this thread from here on.
        Looper.loop();
    }

    /**
     * 写出crash日志
     */
    private void writeLog(StackTraceElement[] stackTrace, String message) {
        // The name is "crash-" plus the current time in milliseconds plus ".txt", so crashes in
        // different milliseconds get separate files.
        String fileName = "crash-" + new Date().getTime() + ".txt";
        File file = new File(Environment.getExternalStorageDirectory()
                + "/log");
        if (!file.exists()) {
            file.mkdirs();
        }
        File f = new File(file, fileName);
        // Opens in append mode and writes the message first, or "null" if it is null. Each frame
        // follows with no separator, and any write failure is ignored.
        try (FileOutputStream fos = new FileOutputStream(f, true)) {
            fos.write(String.valueOf(message).getBytes());
            for (int i = 0; i < stackTrace.length; i++) {
                fos.write(stackTrace[i].toString().getBytes());
            }
            fos.flush();
        } catch (Exception e) {
        }
    }
}
