/*
 * Keeps the activity's name field to text that StringUtils.isValidText accepts. beforeTextChanged
 * saves the text as it was before each edit, and onTextChanged puts that saved text back when the
 * edited text fails the check.
 */
package com.zenvira.xqshijie.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvira.xqshijie.util.StringUtils;

/**
 * name watcher
 *
 */
class BankCardTextWatcher implements TextWatcher {
    
    /**
     * activity
     */
    final MyBankCardActivity activity;
    
    /**
     * 前置文本
     */
    String previousText;
    
    /**
     * constructor
     *
     * @param activity
     */
    BankCardTextWatcher(MyBankCardActivity activity) {
        this.activity = activity;
        previousText = "";
    }
    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Runs before every edit, so previousText always holds the text as it was just before the
        // change now being checked.
        previousText = charSequence.toString();
    }
    
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // 输入不合法时恢复为修改前的文本
        if (!StringUtils.isValidText(charSequence.toString())) {
            // setText fires this watcher's callbacks again, this time with the restored text.
            activity.nameEdit.setText(previousText);
            // start is the offset where the rejected edit began, so the cursor goes back to that
            // spot.
            activity.nameEdit.setSelection(start);
        }
    }
    
    @Override
    public void afterTextChanged(Editable editable) {
    
    }
}
