package com.zenvira.xqshijie.activity;

/**
 * Keeps the length of the new password field in ForgetPwdActivity.retryCount.
 */
class PasswordTextWatcher extends ForgetPwdFieldWatcher {

    PasswordTextWatcher(ForgetPwdActivity activity) {
        super(activity);
    }

    @Override
    void keepLength(int length) {
        activity.retryCount = length;
    }
}
