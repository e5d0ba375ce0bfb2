/*
 * Tells whether any of a set of run-time permissions still has to be granted, checking each
 * against the context.
 */
package com.zenvira.xqshijie.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Run-time permission checks.
 */
public class PermissionUtils {

    /**
     * Whether any of the permissions is not granted.
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array yields false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
