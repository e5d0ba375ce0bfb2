package com.zenvira.xqshijie.util;

import android.util.Log;

/**
 * Log output under the app's tag.
 */
public class LogUtils {
    private static final String TAG = "xqshijie";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
