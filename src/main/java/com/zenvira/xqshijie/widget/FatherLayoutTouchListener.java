package com.zenvira.xqshijie.widget;

import android.view.MotionEvent;
import android.view.View;

import com.zenvira.xqshijie.R;

/**
 * Dismisses the sheet when a touch ends above the father layout. Every touch is consumed.
 */
class FatherLayoutTouchListener implements android.view.View.OnTouchListener {
    final SharePopupWindow popup;

    FatherLayoutTouchListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = popup.contentView.findViewById(
                R.id.pop_father_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        return true;
    }
}
