package com.zenvira.xqshijie.widget;

import android.view.View;

import com.zenvira.xqshijie.util.PhoneUtils;
import share.com.libshare.ShareHelper;

/**
 * Shares to the Weixin circle. The sheet's share fields are read at click time, not when the listener
 * is built.
 */
class WeixinCircleShareClickListener implements View.OnClickListener {
    final SharePopupWindow popup;

    WeixinCircleShareClickListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Taps in quick succession are dropped, so one share is started at a time.
        if (!PhoneUtils.isFastClick()) {
            ShareHelper.share(popup.activity,
                    ShareHelper.SHARE_WEIXIN_CIRCLE, popup.shareTitle,
                    popup.shareContent, popup.shareUrl,
                    popup.shareImage);
        }
    }
}
