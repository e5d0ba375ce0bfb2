package com.zenvira.xqshijie.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts shown with two decimals: 1234.5 gives "1234.50".
 */
public class NumberFormatter {

    public static String formatNumber(double number) {
        return new BigDecimal(String.valueOf(number)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A numeric text with two decimals; empty text gives "0.00", other text is returned as it is.
     */
    public static String formatNumber(String number) {
        if (StringUtils.isEmpty(number)) {
            return "0.00";
        }
        try {
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
