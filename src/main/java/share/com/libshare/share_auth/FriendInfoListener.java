/*
 * Shows the result of a friend-list request as a toast. On completion it displays the value stored
 * under "json" in the returned map, and failure or cancel show fixed messages. It keeps the
 * UserinfoActivity it was built with in order to reach the application context.
 */
package share.com.libshare.share_auth;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.view.UMFriendListener;

import java.util.Map;

class FriendInfoListener implements UMFriendListener {

    final UserinfoActivity activity;

    FriendInfoListener(UserinfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, Map<String, Object> data) {
        // A null map produces no toast at all.
        if (data != null) {
            Toast.makeText(activity.getApplicationContext(), data.get("json").toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int status, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "get fail", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int status) {
        Toast.makeText(activity.getApplicationContext(), "get cancel", Toast.LENGTH_SHORT).show();
    }

}
