/*
 * Stand-in for Umeng's callback screen (com.umeng.socialize.media.ShareCallbackActivity), which no
 * registry serves. A platform app returns here after a share; with no platform app behind the
 * stand-in there is nothing to hand on, so the screen closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class ShareCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
