package com.zenvira.xqshijie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.PreferenceUtils;

/**
 * Launcher: plays the splash animation, then opens the guide on the first run ("isFirst" not yet
 * set by GuideStartClickListener) or the main screen otherwise.
 */
public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        View splash = findViewById(R.id.ll_loading);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_alpha);
        animation.setAnimationListener(new LoadingAnimationListener(this));
        splash.startAnimation(animation);
    }

    void onAnimationFinished() {
        boolean guideSeen = PreferenceUtils.getInstance(this).getBoolean("isFirst");
        startActivity(new Intent(this, guideSeen ? MainActivity.class : GuidePageActivity.class));
        finish();
    }
}
