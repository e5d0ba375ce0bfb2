/*
 * Stand-in for UniversalVideoView (com.universalvideoview), which no registry serves: a small
 * replacement that hands playback on to the framework's VideoView and MediaController, with the
 * members the app calls; seekTo, start, pause and isPlaying are the framework's own.
 */
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    /**
     * onScaleChange reports full screen on/off. The player is null until the video has been
     * prepared.
     */
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private MediaPlayer mediaPlayer;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    callback.onBufferingStart(mp);
                } else if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    callback.onBufferingEnd(mp);
                }
                return false;
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        super.setMediaController(controller.getController());
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setFullscreen(boolean fullscreen) {
        if (callback != null) {
            callback.onScaleChange(fullscreen);
        }
    }

    /**
     * Also called by VideoView itself when a video that was asked to play has been prepared.
     */
    @Override
    public void start() {
        super.start();
        if (callback != null) {
            callback.onStart(mediaPlayer);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) {
            callback.onPause(mediaPlayer);
        }
    }

    /** stop and release the player */
    public void closePlayer() {
        stopPlayback();
        mediaPlayer = null;
    }
}
