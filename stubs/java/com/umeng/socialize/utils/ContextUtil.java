/*
 * Stand-in for Umeng's context helper (com.umeng.socialize.utils.ContextUtil), which no registry
 * serves: setContext(context) hands the SDK the application context, which the stand-in does not
 * need.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    public static void setContext(Context ctx) {
    }
}
