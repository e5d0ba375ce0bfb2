package com.zenvira.xqshijie.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The result string of an Alipay payment, resultStatus={9000};memo={...};result={...}.
 * resultStatus: "9000" paid, "8000" being confirmed, "4000" failed, "6001" left by the buyer,
 * "6002" network error.
 */
public class PayResult {

    /** One key={value} part; a value ends where the next part starts or at the end. */
    private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private final String raw;
    private String resultStatus;

    public PayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        if (raw == null) {
            return;
        }
        Matcher m = PART.matcher(raw);
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
