/*
 * Cancel for the avatar sheet only dismisses it, which also restores the activity's window alpha
 * through the popup's dismiss listener.
 */
package com.zenvira.xqshijie.widget;

import android.view.View;

class AvatarCancelClickListener implements View.OnClickListener {

    final AvatarPopupWindow popup;

    AvatarCancelClickListener(AvatarPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
