package com.zenvira.xqshijie.widget;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Strips the listed characters from text typed or pasted into the edit text.
 */
class EmojiInputFilter implements InputFilter {

    final NoEmojiEditText editText;

    EmojiInputFilter(NoEmojiEditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        StringBuffer sb = new StringBuffer();
        for (int i = start; i < end; i++) {
            char codePoint = source.charAt(i);

            // Emoji characters are dropped; a surrogate pair's high half together with its low half.
            if (codePoint == 0xD83C ||
                    codePoint == 0xD83D ||
                    codePoint == 0x274C ||
                    codePoint == 0x2615 ||
                    codePoint == 0x26BD ||
                    codePoint == 0x2753 ||
                    codePoint == 0x2728 ||
                    codePoint == 0x2B50 ||
                    codePoint == 0x26A1 ||
                    codePoint == 0x2601 ||
                    codePoint == 0x2B55 ||
                    codePoint == 0x26C4) {
                // The extra increment skips the low half of the pair, so it is never copied.
                if (codePoint == 0xD83C || codePoint == 0xD83D) {
                    i++;
                }
            } else {
                sb.append(codePoint);
            }
        }


        CharSequence output;

        // Styled input gets its spans copied onto the filtered text when nothing was dropped, as
        // they would not fit a shorter buffer. Otherwise the buffer is returned as it is.
        if (source instanceof Spanned && sb.length() == end - start) {
            SpannableString ss = new SpannableString(sb);
            output = ss;
            TextUtils.copySpansFrom((Spanned) source, start, end, null, ss, 0);
        } else {
            output = sb;
        }

        return output;
    }

}
