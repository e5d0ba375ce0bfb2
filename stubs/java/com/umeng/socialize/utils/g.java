/*
 * Stand-in for Umeng's obfuscated log helper (com.umeng.socialize.utils.g), which no registry
 * serves: c(tag, message) writes a debug log line.
 */
package com.umeng.socialize.utils;

import android.util.Log;

public class g {
    public static void c(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
