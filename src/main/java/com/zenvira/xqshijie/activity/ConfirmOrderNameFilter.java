/*
 * Input filter for an order-confirmation text field that caps its content at 18 units, counting
 * characters below 0x80 as one unit and all others as two.
 */
package com.zenvira.xqshijie.activity;

import android.text.InputFilter;
import android.text.Spanned;

class ConfirmOrderNameFilter implements InputFilter {

    final ConfirmOrderActivity activity;

    ConfirmOrderNameFilter(ConfirmOrderActivity activity) {
        this.activity = activity;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // 计算原有 / 已存在字符串长度，中文占两个长度，一个汉字为2个长度
        int calcLength = 0;
        int dLength = 0;
        int sLength = 0;

        // 计算已存在输入框中的文本长度（将被替换的 dstart 到 dend 不计）;
        while (calcLength <= 18 && dLength < dest.length()) {
            // Counts units of the kept text: characters in the replaced range dstart..dend are
            // skipped, and counting stops as soon as the total passes 18.
            if (dLength >= dstart && dLength < dend) {
                dLength++;
            } else if (dest.charAt(dLength++) < 0x80) {
                ++calcLength;
            } else {
                calcLength += 2;
            }
        }
        if (calcLength > 18) {
            return dest.subSequence(0, dLength - 1);
        }

        // 计算需要输入的文本长度
        while (calcLength <= 18 && sLength < source.length()) {
            // Example: with 16 units kept and '中a' typed, the total goes to 18 and then 19, so the
            // 'a' is cut and '中' is returned.
            if (source.charAt(sLength++) < 0x80) {
                ++calcLength;
            } else {
                calcLength += 2;
            }
        }
        if (calcLength > 18) {
            return source.subSequence(0, sLength - 1);
        } else {
            return source.subSequence(0, sLength);
        }
    }
}
