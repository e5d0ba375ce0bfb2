/*
 * Lays out a grey name label and a value on one line, both in 14sp text. The value takes all the
 * width the name leaves over.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.DensityUtil;

/**
 * One "name: value" row.
 */
public class LinearLayoutTextView extends LinearLayout {

    private final TextView nameText;
    private final TextView contentText;

    public LinearLayoutTextView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = DensityUtil.dip2px(context, 4);
        // Padding is added only above and below, so rows in a list are spaced apart without being
        // indented.
        setPadding(0, padding, 0, padding);

        nameText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameText.setTextColor(getResources().getColor(R.color.widgets_hint_text));
        addView(nameText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentText.setTextColor(getResources().getColor(R.color.widgets_title_text));
        // With a width of 0 and a weight of 1, the value fills whatever width the name does not
        // use, so long values wrap inside that space instead of pushing past the row's edge.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        // The gap between name and value is twice the padding, which is 8dp.
        params.leftMargin = padding * 2;
        addView(contentText, params);
    }

    public void setTextNameValue(String name) {
        nameText.setText(name);
    }

    public void setTextContentValue(String content) {
        contentText.setText(content);
    }
}
