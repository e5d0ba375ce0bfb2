/*
 * Runnable that stretches the video layout to fill its parent, saving the earlier height for
 * leaving full screen, and then gives the video view its path and focus.
 */
package com.zenvira.xqshijie.activity;

import android.view.ViewGroup;

import com.zenvira.xqshijie.util.NetworkUtils;

class VideoLayoutRunnable implements Runnable {

    final VideoPlayerActivity activity;

    VideoLayoutRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.videoLayout.getWidth();
        ViewGroup.LayoutParams params = activity.videoLayout.getLayoutParams();
        // normalHeight must be read before params.height is overwritten below.
        activity.normalHeight = params.height; // 非全屏时恢复的高度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        activity.videoLayout.setLayoutParams(params);
        // 请求视频播放
        activity.videoView.setVideoPath(NetworkUtils.buildUrl(activity.videoUrl, ""));
        activity.videoView.requestFocus();
    }
}
