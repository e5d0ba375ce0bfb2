/*
 * Animation callbacks for LoadingActivity in which only the end event matters: when the animation
 * finishes, control passes to the activity's onAnimationFinished.
 */
package com.zenvira.xqshijie.activity;

import android.view.animation.Animation;

class LoadingAnimationListener implements Animation.AnimationListener {
    final LoadingActivity activity;

    LoadingAnimationListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.onAnimationFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
