/*
 * Sends clicks from the ShareandAuthActivity buttons to the share, auth or user-info screen,
 * starting each one with an explicit intent. Before checking the id it hands the activity to the
 * library's ContextUtil. A click from any other view starts nothing.
 */
package share.com.libshare.share_auth;

import android.content.Intent;
import android.view.View;

import share.com.libshare.R;

class ShareNavigationListener implements View.OnClickListener {

    final ShareandAuthActivity activity;

    ShareNavigationListener(ShareandAuthActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Runs on every click, including one that opens no screen.
        com.umeng.socialize.utils.ContextUtil.setContext(activity);

        if (view.getId() == R.id.umeng_share) {
            Intent intent = new Intent(activity, ShareActivity.class);
            activity.startActivity(intent);
        } else if (view.getId() == R.id.umeng_auth) {
            Intent intent = new Intent(activity, AuthActivity.class);
            activity.startActivity(intent);
        } else if (view.getId() == R.id.umeng_userinfo) {
            Intent intent = new Intent(activity, UserinfoActivity.class);
            activity.startActivity(intent);
        }

    }
}
