package com.zenvira.xqshijie.activity;

import android.text.TextWatcher;

/**
 * A TextWatcher for watchers that act only after the text has changed.
 */
abstract class AfterTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
