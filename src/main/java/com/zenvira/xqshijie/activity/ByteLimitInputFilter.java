package com.zenvira.xqshijie.activity;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 因为GB2312要比ASCII多占用一个位置，因此通过判断字符的格式将其分别看成两个字节和一个字节
 */

class ByteLimitInputFilter implements InputFilter {

    /**
     * Kept for the owner's context but never read in this class.
     */
    final InformationActivity activity;

    ByteLimitInputFilter(InformationActivity informationActivity) {
        activity = informationActivity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int byteTotal = 0;
        int destIndex = 0;
        // Budget is 18 bytes: ASCII counts one, any other char two. The text being replaced
        // (dstart to dend) is not counted. The loop stops once the total passes 18, so destIndex is
        // one past the char that crossed it.
        for (; byteTotal <= 18 && destIndex < dest.length(); ) {
            char c = dest.charAt(destIndex++);
            if (destIndex > dstart && destIndex <= dend) {
                continue;
            }
            if (c < 128) {
                byteTotal++;
            } else {
                byteTotal += 2;
            }

        }

        if (byteTotal > 18) {
            return dest.subSequence(0, destIndex - 1);
        }
        // 继续累加已有文本的字节数，统计新输入的字符
        int count = byteTotal;
        int index = 0;
        // Example: existing text 17 bytes, typing "ab" gives 18 then 19, so only "a" is accepted.
        for (; count <= 18 && index < source.length(); ) {
            char c = source.charAt(index++);
            if (c < 128) {
                count++;
            } else {
                count += 2;
            }
        }
        return count > 18 ? source.subSequence(0, index - 1) : source.subSequence(0, index);
    }
}
