/*
 * Uses an input filter to stop emoji from being entered into this field.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that does not take emoji.
 */
public class NoEmojiEditText extends EditText {

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces the whole filter array, so any filters set in XML, such as a
        // maxLength, no longer apply.
        setFilters(new InputFilter[]{new EmojiInputFilter(this)});
    }
}
