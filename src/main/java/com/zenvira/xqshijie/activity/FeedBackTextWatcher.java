/*
 * Text watcher that keeps the feedback content field within FeedBackActivity.MAX_LINES lines:
 * after any change that pushes the line count past that limit, it removes one character and writes
 * the text back.
 */
package com.zenvira.xqshijie.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {

    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int lineCount = activity.contentEdit.getLineCount();
        String content = "";
        if (lineCount > FeedBackActivity.MAX_LINES) {
            content = s.toString();
            int selectionStart = activity.contentEdit.getSelectionStart();
            int selectionEnd = activity.contentEdit.getSelectionEnd();
            // A bare cursor strictly inside the text removes the character before it, e.g. 'abcd'
            // with the cursor at 2 becomes 'acd'; a selection, or a cursor at either end, drops
            // the last character instead.
            if (selectionStart == selectionEnd && selectionStart < content.length()
                    && selectionStart >= 1) {
                content = content.substring(0, selectionStart - 1) + content.substring(selectionStart);
            } else {
                content = content.substring(0, s.length() - 1);
            }
            activity.contentEdit.setText(content);
            activity.contentEdit.setSelection(activity.contentEdit.getText().length());
        }
    }
}
