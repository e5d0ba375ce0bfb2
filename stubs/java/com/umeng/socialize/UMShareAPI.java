/*
 * Stand-in for Umeng's sign-in entry (com.umeng.socialize.UMShareAPI), which no registry serves.
 * No platform service stands behind it: sign-in and profile requests report an error to their
 * listener, and removing a sign-in completes, since none is ever kept.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.view.UMFriendListener;

import java.util.HashMap;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, ACTION_AUTHORIZE, noService(platform));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, ACTION_GET_PROFILE, noService(platform));
    }

    public void getFriend(Activity activity, SHARE_MEDIA platform, UMFriendListener listener) {
        listener.onError(platform, ACTION_GET_PROFILE, noService(platform));
    }

    /**
     * No platform app is started for a result, so there is nothing to finish here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static IllegalStateException noService(SHARE_MEDIA platform) {
        return new IllegalStateException("no platform service for " + platform);
    }
}
