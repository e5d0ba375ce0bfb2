package com.zenvira.xqshijie.activity;

import android.text.Editable;
import android.view.View;

/**
 * Same rule as the registration screen's password watcher: the eye icon shows from 6 characters
 * on, the login button enables from 4.
 */
class LoginPasswordWatcher extends AfterTextWatcher {

    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = activity.passwordEdit.length();
        activity.eyeIcon.setVisibility(length < 6 ? View.INVISIBLE : View.VISIBLE);
        activity.nextButton.setEnabled(length > 3);
    }
}
