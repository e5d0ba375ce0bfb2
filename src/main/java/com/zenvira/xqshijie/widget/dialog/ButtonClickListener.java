package com.zenvira.xqshijie.widget.dialog;

import android.view.View;

/**
 * Passes a tap on button index of the dialog to the listener set for that index.
 */
class ButtonClickListener implements View.OnClickListener {
    final MessageDialog dialog;
    final int index;

    ButtonClickListener(MessageDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        dialog.onButtonClick(index);
    }
}
