/*
 * Handles a tap on a share-board item. The item whose keyword is umeng_sharebutton_custom only
 * shows a toast. Any other item shares fixed text to the tapped platform, and the result goes to
 * the activity's shareListener.
 */
package share.com.libshare.share_auth;

import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

//自定义ShareBoard 的item点击事件
class ShareBoardCustomListener implements ShareBoardlistener {

    final ShareActivity activity;

    ShareBoardCustomListener(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
        if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
            Toast.makeText(activity, "自定义按钮", Toast.LENGTH_LONG).show();
        } else {
            // A new ShareAction is built for each tap, so no state carries over between shares.
            new ShareAction(activity).withText("来自友盟自定义分享面板")
                    .setPlatform(platform)
                    .setCallback(activity.shareListener).share();
        }
    }
}
