package share.com.libshare;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * The app's entry to sharing a project page.
 */
public class ShareHelper {
    /** 微信好友 */
    public static final int SHARE_WEIXIN = 1;
    /** 微信朋友圈 */
    public static final int SHARE_WEIXIN_CIRCLE = 2;
    /** QQ */
    public static final int SHARE_QQ = 3;
    /** 新浪微博 */
    public static final int SHARE_SINA = 4;

    private static final SHARE_MEDIA[] PLATFORMS = {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};

    /**
     * Called when the app starts; sharing needs nothing set up beforehand.
     */
    public static void init(Application app) {
    }

    /**
     * Shares the page at url through the platform of option (SHARE_WEIXIN, SHARE_WEIXIN_CIRCLE,
     * SHARE_QQ or SHARE_SINA) and shows the outcome as a toast.
     */
    public static void share(Activity activity, int option, String title, String content, String url, String imageUrl) {
        ShareAction action = new ShareAction(activity)
                .setPlatform(PLATFORMS[option - 1])
                .withTitle(title)
                .withText(content)
                .withTargetUrl(url)
                .setCallback(new ResultToast(activity));
        if (imageUrl != null && imageUrl.length() > 0) {
            action.withMedia(new UMImage(activity, imageUrl));
        }
        action.share();
    }

    static class ResultToast implements UMShareListener {
        private final Activity activity;

        ResultToast(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
        }
    }
}
