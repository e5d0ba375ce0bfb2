package com.zenvira.xqshijie.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the length of the SMS code field in ForgetPwdActivity.countdownSeconds and enables the next button
 * once the SMS code, the new password and the captcha all have more than 3 characters.
 */
class SmsTextWatcher implements TextWatcher {

    final ForgetPwdActivity activity;

    SmsTextWatcher(ForgetPwdActivity activity) {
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
        activity.countdownSeconds = s.length();
        activity.nextButton.setEnabled(activity.countdownSeconds > 3 && activity.retryCount > 3
                && activity.errorCount > 3);
    }
}
