/*
 * Fetches a user's profile from one of several platforms, or a Sina friend list, and shows the
 * result in a toast. onCreate gets the UMShareAPI that both click handlers need, so it must run
 * before any click. onClick maps the view id to a platform and requests its info through
 * authListener, which prints every key and value. getFriendbyClick always asks Sina and reports
 * through a FriendInfoListener. onActivityResult passes results back to the API.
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
import com.umeng.socialize.view.UMFriendListener;

import java.util.Map;
import java.util.Set;

import share.com.libshare.R;

public class UserinfoActivity extends Activity {

	private UMShareAPI mShareAPI = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_user);

		mShareAPI = UMShareAPI.get(this);
	}

	public void onClick(View v) {
		SHARE_MEDIA plat = null;
		// The id is read once and compared against each info button, and the first match picks the
		// platform.
		int id = v.getId();
		if (id == R.id.sinainfo) {
			plat = SHARE_MEDIA.SINA;
		} else if (id == R.id.qqinfo) {
			plat = SHARE_MEDIA.QQ;
		} else if (id == R.id.facebookinfo) {
			plat = SHARE_MEDIA.FACEBOOK;
		} else if (id == R.id.wxinfo) {
			plat = SHARE_MEDIA.WEIXIN;
		} else if (id == R.id.lineinfo) {
			plat = SHARE_MEDIA.LINE;
		} else if (id == R.id.getfriend) {
		}

		// The same authListener serves every platform, so its output does not say which platform
		// answered.
		mShareAPI.getPlatformInfo(UserinfoActivity.this, plat, authListener);

	}

	public void getFriendbyClick(View view) {
		mShareAPI.getFriend(UserinfoActivity.this, SHARE_MEDIA.SINA, friendListener);
	}

	private UMAuthListener authListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// Each entry becomes one line in the map's own key order, e.g. uid 7 and gender m give
			// "uid : 7\ngender : m\n".
			StringBuilder builder = new StringBuilder();
			Set<String> keys = data.keySet();
			for (String key : keys) {
				builder.append(key + " : " + data.get(key) + "\n");
			}
			Toast.makeText(getApplicationContext(), builder.toString(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(getApplicationContext(), "get fail", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "get cancel", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Built with this during field initialization. It reads the activity only when a callback
	 * arrives, after onCreate has run.
	 */
	private UMFriendListener friendListener = new FriendInfoListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}
}
