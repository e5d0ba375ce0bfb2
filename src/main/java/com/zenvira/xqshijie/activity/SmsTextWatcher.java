package com.zenvira.xqshijie.activity;

/**
 * Keeps the length of the SMS code field in ForgetPwdActivity.smsCodeLength.
 */
class SmsTextWatcher extends ForgetPwdFieldWatcher {

    SmsTextWatcher(ForgetPwdActivity activity) {
        super(activity);
    }

    @Override
    void keepLength(int length) {
        activity.smsCodeLength = length;
    }
}
