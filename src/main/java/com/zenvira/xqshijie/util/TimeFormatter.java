package com.zenvira.xqshijie.util;

import android.content.Context;

import java.util.Locale;

/**
 * Remaining time of a countdown as hours:minutes:seconds, e.g. 3725 s gives "01:02:05".
 */
public class TimeFormatter {

    public static String formatCountDown(Context context, long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
