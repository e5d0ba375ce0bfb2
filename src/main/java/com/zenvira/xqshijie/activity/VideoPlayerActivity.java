/*
 * Hosts a UniversalVideoView with its media controller in landscape, fullscreen mode, and reads
 * the video_url extra. The playback position lives in seekPosition. It is captured both by the
 * activity's onPause and by the view's pause callback, saved to and restored from the
 * instance-state bundle, and applied again when the player starts. onScaleChange resizes the video
 * layout between full screen and normalHeight, and both back and destroy close the player.
 */
package com.zenvira.xqshijie.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.zenvira.xqshijie.R;

public class VideoPlayerActivity extends Activity implements UniversalVideoView.VideoViewCallback {
    private static final String TAG = "VideoPlayerActivity";
    /**
     * Holds the last value passed to onScaleChange; onBackPressed reads it to choose how to leave.
     */
    private boolean fullscreen;

    UniversalVideoView videoView;
    UniversalMediaController mediaController;

    View videoLayout;
    View bottomLayout;
    TextView startText;

    private static final String SEEK_POSITION_KEY_NAME = "SEEK_POSITION_KEY";

    private int seekPosition; //暂停后保存视频播放的点位置
    /**
     * Layout height that onScaleChange restores when the video leaves fullscreen.
     */
    int normalHeight;

    String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is fixed to landscape before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_video_player);


        videoUrl = getIntent().getStringExtra("video_url");
        videoLayout = findViewById(R.id.video_layout);
        bottomLayout = findViewById(R.id.bottom_layout);
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);
        // adjustLayout posts its work to videoLayout, so VideoLayoutRunnable runs later from the
        // UI thread's message queue rather than inside onCreate.
        adjustLayout();


        startText = (TextView) findViewById(R.id.start);
        videoView.setFullscreen(true);
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
        }
        videoView.start();

        // Completion and error handling are handed to separate listener classes, each given this
        // activity.
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setVideoViewCallback(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is captured only when isPlaying() returns true; otherwise seekPosition keeps
        // its earlier value.
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    private void adjustLayout() {

        videoLayout.post(
                new VideoLayoutRunnable(this)
        );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the position under SEEK_POSITION_KEY so that it survives recreation, for example
        // a configuration change; onRestoreInstanceState reads it back.
        outState.putInt(SEEK_POSITION_KEY_NAME, seekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is absent, and onStart treats 0 as no position to restore.
        seekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY_NAME);
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        fullscreen = isFullscreen;
        // Fullscreen makes the video layout fill its parent in both directions; otherwise the
        // width still matches the parent and the height falls back to normalHeight.
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.normalHeight;
            videoLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // The player is closed before the activity finishes, whichever branch below runs.
        videoView.closePlayer();
        finish();
        if (fullscreen) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        // The view's own pause callback also records the position, which covers pauses that do not
        // go through the activity's onPause.
        if (mediaPlayer != null) {
            seekPosition = mediaPlayer.getCurrentPosition();
        }
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        // 恢复到保存的播放位置
        if (seekPosition != 0 && mediaPlayer != null) {
            // A saved position of 0 counts as none, so playback that begins at the start needs no
            // seek.
            mediaPlayer.seekTo(seekPosition);
        }
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // closePlayer is also called here, so the player is closed on destroy paths that never
        // pass through onBackPressed.
        videoView.closePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
