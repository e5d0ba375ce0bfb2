package com.zenvira.xqshijie.activity;

/**
 * Keeps the length of the captcha field in ForgetPwdActivity.captchaLength.
 */
class CaptchaTextWatcher extends ForgetPwdFieldWatcher {

    CaptchaTextWatcher(ForgetPwdActivity activity) {
        super(activity);
    }

    @Override
    void keepLength(int length) {
        activity.captchaLength = length;
    }
}
