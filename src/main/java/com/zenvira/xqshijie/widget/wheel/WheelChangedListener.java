package com.zenvira.xqshijie.widget.wheel;

/**
 * Told when the current item of a wheel changes.
 */
public interface WheelChangedListener {
    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
