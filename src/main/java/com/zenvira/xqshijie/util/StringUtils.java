package com.zenvira.xqshijie.util;

import java.util.regex.Pattern;

/**
 * String checks and formatting used across the app.
 */
public class StringUtils {
    /** 6 to 18 digits and letters. */
    private static final Pattern PASSWORD = Pattern.compile("[0-9A-Za-z]{6,18}");
    /** What a person's name may hold: Chinese characters, letters, spaces and the middle dot. */
    private static final Pattern NAME_TEXT = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z ·•]*");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * s, or "" for null.
     */
    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * Whether text holds only characters allowed in a name; the empty text is allowed.
     */
    public static boolean isValidText(String text) {
        return text != null && NAME_TEXT.matcher(text).matches();
    }

    /**
     * Keeps the first start and last end characters and stars the rest: ("6222021234", 4, 4)
     * gives "6222**1234". Text too short to hide anything is returned as it is.
     */
    public static String hideMiddle(String s, int start, int end) {
        if (s == null || s.length() <= start + end) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, start));
        for (int i = start; i < s.length() - end; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - end)).toString();
    }

    /**
     * An ID number with all but its first and last four characters starred.
     */
    public static String maskIdNumber(String idNumber) {
        return hideMiddle(idNumber, 4, 4);
    }

    /**
     * Card number in groups of four: "6222021234567890" gives "6222 0212 3456 7890".
     */
    public static String formatCardNumber(String cardNumber) {
        String digits = cardNumber.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
