/*
 * Runnable posted by VideoErrorListener after a playback error; it finishes the video player
 * activity.
 */
package com.zenvira.xqshijie.activity;

class VideoErrorFinishRunnable implements Runnable {

    final VideoErrorListener listener;

    VideoErrorFinishRunnable(VideoErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
