/*
 * Dismisses the popup when a finger lifts above its panel.
 */
package com.zenvira.xqshijie.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Closes the house-type popup on a tap above its panel.
 */
class SpecificationPopupTouchListener implements View.OnTouchListener {

    final SpecificationSelectionPopup popup;

    SpecificationPopupTouchListener(SpecificationSelectionPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The panel is taken to be the root's first child. If the root is not a ViewGroup, taps
        // never dismiss.
        View panel = v instanceof ViewGroup ? ((ViewGroup) v).getChildAt(0) : null;
        // Only ACTION_UP counts, so a tap closes the popup on release, and only when it lands
        // above the panel's top edge.
        if (event.getAction() == MotionEvent.ACTION_UP && panel != null && event.getY() < panel.getTop()) {
            popup.dismiss();
        }
        // Every touch is consumed.
        return true;
    }
}
