/*
 * Stand-in for Umeng's obfuscated context helper (com.umeng.socialize.utils.d), which no registry
 * serves: b(context) keeps the application context for the SDK.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class d {
    private static Context context;

    public static void b(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
