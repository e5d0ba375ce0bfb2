/*
 * Stand-in for Umeng's log helper (com.umeng.socialize.utils.Log), which no registry serves:
 * d(tag, message) writes a debug log line.
 */
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }
}
