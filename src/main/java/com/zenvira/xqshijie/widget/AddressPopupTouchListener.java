/*
 * Closes the address picker when a touch is released above the top of its ll_ppwd_layout child,
 * comparing the event's y with that child's top in the content view's coordinates.
 */
package com.zenvira.xqshijie.widget;

import android.view.MotionEvent;
import android.view.View;

import com.zenvira.xqshijie.R;

class AddressPopupTouchListener implements View.OnTouchListener {

    final AddressPickerPopup popup;

    AddressPopupTouchListener(AddressPickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = popup.contentView.findViewById(R.id.ll_ppwd_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        // Returning true consumes every touch that reaches the content view, including touches
        // that do not dismiss.
        return true;
    }
}
