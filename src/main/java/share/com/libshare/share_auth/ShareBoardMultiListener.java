/*
 * Shares fixed text to whichever platform the board reports and ignores the SnsPlatform item. Each
 * tap builds a new ShareAction, and its outcome is sent to the activity's shareListener.
 */
package share.com.libshare.share_auth;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

//自定义处理不同平台的分享逻辑
class ShareBoardMultiListener implements ShareBoardlistener {

    final ShareActivity activity;

    ShareBoardMultiListener(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
        new ShareAction(activity).setPlatform(platform).setCallback(activity.shareListener)
                .withText("多平台分享")
                .share();
    }
}
