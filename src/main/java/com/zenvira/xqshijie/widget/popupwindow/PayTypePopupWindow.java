/*
 * Builds a full-width bottom sheet from a layout whose item container gets one TextView row per
 * addItem call and whose cancel view dismisses the sheet. showPopup dims the activity window to
 * half opacity before showing. onDismiss, registered on the window itself, restores full opacity,
 * so every way the sheet closes undims the screen.
 */
package com.zenvira.xqshijie.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.DensityUtil;

/**
 * Bottom sheet listing the ways to pay, one row each, with a cancel row. The screen behind is dimmed
 * while it shows.
 */
public class PayTypePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private final Activity activity;
    private final LinearLayout itemContainer;

    public PayTypePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_pay_type, null);
        itemContainer = (LinearLayout) contentView.findViewById(R.id.ll_pay_type_items);
        contentView.findViewById(R.id.tv_pay_type_cancel).setOnClickListener(new DismissClick());
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, even a transparent one, is what lets the PopupWindow close on an
        // outside tap.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(this);
    }

    /**
     * Adds a row.
     *
     * @param labelRes       string of the row
     * @param listener       what a tap on the row does (it closes the sheet)
     * @param dismissOnClick not read: the listener closes the sheet
     */
    public void addItem(int labelRes, View.OnClickListener listener, boolean dismissOnClick) {
        TextView row = new TextView(activity);
        row.setText(labelRes);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(activity.getResources().getColor(R.color.widgets_title_text));
        row.setBackgroundResource(R.drawable.widgets_popup_row_bg);
        // The caller's listener is set as it is; the row adds no dismiss of its own.
        row.setOnClickListener(listener);
        // Rows are 50 dp tall and stack in the order they are added.
        itemContainer.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 50)));
    }

    public void showPopup(View anchor) {
        setWindowAlpha(0.5f);
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The alpha applies to the whole activity window: 0.5 dims everything behind the sheet,
        // and 1.0 restores it.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1.0f);
    }

    private class DismissClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
