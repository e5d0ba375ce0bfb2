/*
 * Playback error listener that finishes the video activity after 600 ms through
 * VideoErrorFinishRunnable.
 */
package com.zenvira.xqshijie.activity;

import android.media.MediaPlayer;
import android.os.Handler;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final VideoPlayerActivity activity;

    VideoErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // 异步消息，延迟0.6s执行
        new Handler().postDelayed(new VideoErrorFinishRunnable(this), 600L);
        // Returning false means the error was not handled, so MediaPlayer also calls any
        // completion listener that is set.
        return false;
    }
}
