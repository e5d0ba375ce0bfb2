package com.zenvira.xqshijie.widget.dialog;

/**
 * Called when the MessageDialog button this listener belongs to is tapped.
 */
public interface DialogButtonListener {
    void onAction();
}
