package com.zenvira.xqshijie.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;

/**
 * Pays one order through Alipay: builds the order string from the payment's details, runs PayTask
 * off the main thread (it blocks while the cashier shows) and hands the raw result string to the
 * caller's handler as message what = 1 (read it with PayResult).
 */
public class AlipayRequest {

    public static final int SDK_PAY_FLAG = 1;

    /**
     * @param subject    what is bought (the project name)
     * @param body       its description
     * @param price      the amount, in yuan
     * @param outTradeNo the payment number the server gave
     */
    public void pay(final Activity activity, final Handler handler, String subject, String body,
                    String price, String outTradeNo) {
        final String orderInfo = buildOrderInfo(subject, body, price, outTradeNo);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                handler.obtainMessage(SDK_PAY_FLAG, result).sendToTarget();
            }
        }).start();
    }

    private String buildOrderInfo(String subject, String body, String price, String outTradeNo) {
        StringBuilder sb = new StringBuilder();
        append(sb, "service", "mobile.securitypay.pay");
        append(sb, "_input_charset", "utf-8");
        append(sb, "payment_type", "1");
        append(sb, "out_trade_no", outTradeNo);
        append(sb, "subject", subject);
        append(sb, "body", body);
        append(sb, "total_fee", price);
        append(sb, "it_b_pay", "30m");
        return sb.toString();
    }

    private void append(StringBuilder sb, String key, String value) {
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(key).append("=\"").append(value == null ? "" : value).append('"');
    }
}
