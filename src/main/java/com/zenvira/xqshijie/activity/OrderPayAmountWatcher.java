package com.zenvira.xqshijie.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed payment amount a money value: at most two decimals, and "0." before a leading
 * point.
 */
class OrderPayAmountWatcher implements TextWatcher {

    final OrderPayActivity activity;

    OrderPayAmountWatcher(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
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
