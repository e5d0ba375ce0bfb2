package com.zenvira.xqshijie.widget;

import android.view.View;

/**
 * Cancel action. It only dismisses the dialog and shares nothing.
 */
class PopupCancelClickListener implements View.OnClickListener {

    final LoadingDialog popup;

    PopupCancelClickListener(LoadingDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
