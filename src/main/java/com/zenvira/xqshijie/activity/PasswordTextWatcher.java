package com.zenvira.xqshijie.activity;

/**
 * Keeps the length of the new password field in ForgetPwdActivity.passwordLength.
 */
class PasswordTextWatcher extends ForgetPwdFieldWatcher {

    PasswordTextWatcher(ForgetPwdActivity activity) {
        super(activity);
    }

    @Override
    void keepLength(int length) {
        activity.passwordLength = length;
    }
}
