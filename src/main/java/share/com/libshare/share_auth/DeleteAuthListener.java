/*
 * Reports the outcome of revoking authorization as a short toast, with one fixed message each for
 * success, failure and cancel. It keeps the AuthActivity it was built with and takes the
 * application context from it. The platform, action and data arguments are ignored.
 */
package share.com.libshare.share_auth;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class DeleteAuthListener implements UMAuthListener {

    final AuthActivity activity;

    DeleteAuthListener(AuthActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Toast.makeText(activity.getApplicationContext(), "delete Authorize succeed",
                Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "delete Authorize fail",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(activity.getApplicationContext(), "delete Authorize cancel",
                Toast.LENGTH_SHORT).show();
    }

}
