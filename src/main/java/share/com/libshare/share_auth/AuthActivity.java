/*
 * Lets the user grant or revoke the app's access on one of several social platforms through
 * buttons in the app_auth layout. onCreate must run before any click, since it fetches the
 * UMShareAPI instance both handlers call. Each handler turns the clicked view's id into a
 * SHARE_MEDIA value and hands it, with a listener, to the API. Grant results reach authListener
 * and revoke results reach a DeleteAuthListener, and both show them as toasts. onActivityResult
 * passes activity results on to the API.
 */
package share.com.libshare.share_auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import share.com.libshare.R;

public class AuthActivity extends Activity {
    // 授权API对象
    private UMShareAPI shareAPI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_auth);
        // 获取授权API对象
        shareAPI = UMShareAPI.get(this);
    }

    /**
     * Public and taking a single View, which is the form a layout's onClick attribute needs. It
     * compares the id against each grant button in turn, and the first match picks the platform.
     */
    public void onClickAuth(View v) {
        SHARE_MEDIA platform = null;
        // 判断点击的按钮, 并进行授权
        if (v.getId() == R.id.app_auth_sina) {
            platform = SHARE_MEDIA.SINA;
        } else if (v.getId() == R.id.app_auth_renren) {
            platform = SHARE_MEDIA.RENREN;
        } else if (v.getId() == R.id.app_auth_douban) {
            platform = SHARE_MEDIA.DOUBAN;
        } else if (v.getId() == R.id.app_auth_qq) {
            platform = SHARE_MEDIA.QQ;
        } else if (v.getId() == R.id.app_auth_weixin) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (v.getId() == R.id.app_auth_facebook) {
            platform = SHARE_MEDIA.FACEBOOK;
        } else if (v.getId() == R.id.app_auth_twitter) {
            platform = SHARE_MEDIA.TWITTER;
        } else if (v.getId() == R.id.app_auth_tencent) {
            platform = SHARE_MEDIA.TENCENT;
        } else if (v.getId() == R.id.app_auth_linkedin) {
            platform = SHARE_MEDIA.LINKEDIN;
        } else if (v.getId() == R.id.app_auth_line) {
            platform = SHARE_MEDIA.LINE;
        }
        // The activity is passed as the context of the authorization flow, and authListener
        // receives its outcome.
        shareAPI.doOauthVerify(AuthActivity.this, platform, authListener);
    }

    /**
     * Uses a separate set of revoke-button ids, so a grant button's id never matches here. The
     * name is used as it stands.
     */
    public void onClickDeletAuth(View v) {
        SHARE_MEDIA platform = null;
        // 判断点击的按钮, 并进行取消授权
        if (v.getId() == R.id.app_del_auth_sina) {
            platform = SHARE_MEDIA.SINA;
        } else if (v.getId() == R.id.app_del_auth_renren) {
            platform = SHARE_MEDIA.RENREN;
        } else if (v.getId() == R.id.app_del_auth_douban) {
            platform = SHARE_MEDIA.DOUBAN;
        } else if (v.getId() == R.id.app_del_auth_qq) {
            platform = SHARE_MEDIA.QQ;
        } else if (v.getId() == R.id.app_del_auth_weixin) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (v.getId() == R.id.app_del_auth_facebook) {
            platform = SHARE_MEDIA.FACEBOOK;
        } else if (v.getId() == R.id.app_del_auth_twitter) {
            platform = SHARE_MEDIA.TWITTER;
        } else if (v.getId() == R.id.app_auth_linkedin_del) {
            platform = SHARE_MEDIA.LINKEDIN;
        } else if (v.getId() == R.id.app_auth_LINE_del) {
            platform = SHARE_MEDIA.LINE;
        }
        shareAPI.deleteOauth(AuthActivity.this, platform, deleteAuthListener);
    }


    // 授权的回调接口
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            StringBuilder builder = new StringBuilder();
            // Labels and values are joined with no separator, so uid 42 and token abc give
            // "uid42access_tokenabc".
            builder.append("uid").append(data.get("uid")).append("access_token").append(data.get("access_token"));
            Toast.makeText(getApplicationContext(), builder.toString(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    // 取消授权的回调接口
    private UMAuthListener deleteAuthListener = new DeleteAuthListener(this);

    /**
     * super runs first, then the API receives the same request code, result code and intent
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**回调方法*/
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
