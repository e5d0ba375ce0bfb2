/*
 * Builds a section header in code as a horizontal, vertically centred row: a thin accent-coloured
 * bar, then a 16sp title whose text setLeftValue sets.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.DensityUtil;

/**
 * Section header: an accent bar and the section name on the left.
 */
public class CategoryTitleView extends LinearLayout {

    private final TextView leftText;

    /**
     * This two-argument constructor, the one used when inflating from XML, is the only one.
     */
    public CategoryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(context, 12);
        // Padding is 12dp at the sides and half that above and below. The half uses integer
        // division of pixels, so 33 px gives 16.
        setPadding(padding, padding / 2, padding, padding / 2);

        View bar = new View(context);
        bar.setBackgroundColor(getResources().getColor(R.color.widgets_accent));
        addView(bar, new LayoutParams(DensityUtil.dip2px(context, 3), DensityUtil.dip2px(context, 16)));

        leftText = new TextView(context);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        leftText.setTextColor(getResources().getColor(R.color.widgets_title_text));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtil.dip2px(context, 8);
        addView(leftText, params);
    }

    public void setLeftValue(String value) {
        leftText.setText(value);
    }
}
