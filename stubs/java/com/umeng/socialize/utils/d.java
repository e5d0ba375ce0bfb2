/*
 * Stand-in for Umeng's obfuscated context helper (com.umeng.socialize.utils.d), which no registry
 * serves: b(context) hands the SDK the application context, which the stand-in does not need.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class d {
    public static void b(Context ctx) {
    }
}
