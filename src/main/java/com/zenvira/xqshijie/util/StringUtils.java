package com.zenvira.xqshijie.util;

/**
 * String checks and formatting used across the app.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
