package com.zenvira.xqshijie.activity;

import android.text.Editable;

/**
 * Keeps the length of one field of ForgetPwdActivity and enables the next button once the SMS
 * code, the new password and the captcha all have more than 3 characters.
 */
abstract class ForgetPwdFieldWatcher extends AfterTextWatcher {

    final ForgetPwdActivity activity;

    ForgetPwdFieldWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    abstract void keepLength(int length);

    @Override
    public void afterTextChanged(Editable s) {
        keepLength(s.length());
        activity.nextButton.setEnabled(activity.smsCodeLength > 3 && activity.passwordLength > 3
                && activity.captchaLength > 3);
    }
}
