/*
 * Text watcher that guards the name field of the information screen: a change that
 * StringUtils.isValidText rejects is undone by restoring the text saved in beforeTextChanged.
 */
package com.zenvira.xqshijie.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvira.xqshijie.util.StringUtils;

class InformationTextWatcher implements TextWatcher {

    final InformationActivity activity;
    /**
     * Holds the field text as it was before the latest change; it starts empty.
     */
    String previousText;

    InformationTextWatcher(InformationActivity activity) {
        this.activity = activity;
        previousText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        boolean isValid = StringUtils.isValidText(text);
        if (!isValid) {
            activity.nameEdit.setText(previousText);
            // The cursor goes back to start, where the rejected edit began.
            activity.nameEdit.setSelection(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
