package com.zenvira.xqshijie.widget;

import android.view.View;

/**
 * Cancel action. It only dismisses the sheet and shares nothing.
 */
class PopupCancelClickListener implements View.OnClickListener {

    final SharePopupWindow popup;

    PopupCancelClickListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
