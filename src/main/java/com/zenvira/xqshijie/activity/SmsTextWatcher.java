package com.zenvira.xqshijie.activity;

/**
 * Keeps the length of the SMS code field in ForgetPwdActivity.countdownSeconds.
 */
class SmsTextWatcher extends ForgetPwdFieldWatcher {

    SmsTextWatcher(ForgetPwdActivity activity) {
        super(activity);
    }

    @Override
    void keepLength(int length) {
        activity.countdownSeconds = length;
    }
}
