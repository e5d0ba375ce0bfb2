package com.zenvira.xqshijie.activity;

import android.text.Editable;
import android.view.View;

/**
 * Mirrors the typed number in large print (3-4-4 groups) above the field and enables the next
 * button from 6 digits on, as the registration screen does.
 */
class PhoneTextWatcher extends AfterTextWatcher {

    final PhoneActivity activity;

    PhoneTextWatcher(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder shown = new StringBuilder(s);
        if (shown.length() > 7) {
            shown.insert(7, ' ');
        }
        if (shown.length() > 3) {
            shown.insert(3, ' ');
        }
        activity.tipView.setText(shown);
        activity.tipView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.nextButton.setEnabled(s.length() > 5);
    }
}
