package com.zenvira.xqshijie.widget;

import android.view.View;

import com.zenvira.xqshijie.util.PhoneUtils;
import share.com.libshare.ShareHelper;

/**
 * Shares to Sina. The sheet's share fields are read at click time, not when the listener
 * is built.
 */
class SinaShareClickListener implements android.view.View.OnClickListener {

    final SharePopupWindow popup;

    SinaShareClickListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Taps in quick succession are dropped, so one share is started at a time.
        if (!PhoneUtils.isFastClick()) {
            ShareHelper.share(popup.activity,
                    ShareHelper.SHARE_SINA, popup.shareTitle,
                    popup.shareContent, popup.shareUrl,
                    popup.shareImage);
        }
    }
}
