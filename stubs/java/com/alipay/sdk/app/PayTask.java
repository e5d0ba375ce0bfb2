/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service that no registry
 * serves. The real task shows the Alipay cashier and blocks until the buyer leaves it; this one
 * shows nothing and answers unpaid: resultStatus "4000" for an order string it cannot use (no trade
 * number, no positive total_fee), else "6001" (the buyer left the cashier). Only a test's own call
 * to setPaidForTest(true) makes it answer "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static final Pattern FIELD = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the following payments go through. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Pays the order described by orderInfo (key="value" pairs joined by '&'); call it off the main
     * thread. Returns resultStatus={..};memo={..};result={..}.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        Map<String, String> fields = new HashMap<>();
        Matcher m = FIELD.matcher(orderInfo);
        while (m.find()) {
            fields.put(m.group(1), m.group(2));
        }
        String status;
        String memo;
        String result = "";
        if (isEmpty(fields.get("out_trade_no")) || !isPositive(fields.get("total_fee"))) {
            status = "4000";
            memo = "订单信息有误";
        } else if (paidForTest) {
            status = "9000";
            memo = "";
            result = orderInfo + "&success=\"true\"";
        } else {
            status = "6001";
            memo = "用户中途取消";
        }
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean isPositive(String amount) {
        try {
            return amount != null && Double.parseDouble(amount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
