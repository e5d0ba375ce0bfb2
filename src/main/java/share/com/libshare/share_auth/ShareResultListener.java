/*
 * Turns share outcomes into toasts that name the platform. A success is also logged under the tag
 * plat, and a WEIXIN_FAVORITE success is worded as a favorite saved rather than a share. Error and
 * cancel use one message each, and the throwable is not shown.
 */
package share.com.libshare.share_auth;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {

    final ShareActivity activity;

    ShareResultListener(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA plat) {
        com.umeng.socialize.utils.Log.d("plat", "platform"+plat);
        // name() returns the enum constant's name, so only that one constant gets the favorite
        // wording.
        if(plat.name().equals("WEIXIN_FAVORITE")){
            Toast.makeText(activity,plat + " 收藏成功啦", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity,plat + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(SHARE_MEDIA plat, Throwable t) {
        Toast.makeText(activity,plat + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA plat) {
        Toast.makeText(activity,plat + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
