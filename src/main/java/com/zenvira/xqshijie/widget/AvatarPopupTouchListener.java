/*
 * Closes the avatar sheet when a finger lifts above the top of ll_ppwd_layout, measured in the
 * content view's coordinates; returning true consumes every touch, so none falls through.
 */
package com.zenvira.xqshijie.widget;

import android.view.MotionEvent;
import android.view.View;

import com.zenvira.xqshijie.R;

class AvatarPopupTouchListener implements View.OnTouchListener {

    final AvatarPopupWindow popup;

    AvatarPopupTouchListener(AvatarPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 判断点击屏幕的位置，在弹出框上边则销毁弹出框，否则不消毁。
        int height = popup.contentView.findViewById(R.id.ll_ppwd_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        return true;
    }
}
