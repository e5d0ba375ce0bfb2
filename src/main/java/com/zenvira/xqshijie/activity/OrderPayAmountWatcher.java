package com.zenvira.xqshijie.activity;

import android.text.Editable;

/**
 * Keeps the typed payment amount a money value: at most two decimals, and "0." before a leading
 * point.
 */
class OrderPayAmountWatcher extends AfterTextWatcher {

    OrderPayAmountWatcher(OrderPayActivity activity) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point > 3) {
            s.delete(point + 3, text.length());
        }
    }
}
