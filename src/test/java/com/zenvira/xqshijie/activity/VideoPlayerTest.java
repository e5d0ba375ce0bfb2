/*
 * Checks VideoPlayerActivity. From a project's play button on Wi-Fi, it plays the project's clip
 * from the test server, leaves full screen on request and closes when playback ends. An error
 * closes it after a short delay. The playback position survives pause and recreation through the
 * saved state. Video and media calls go through Robolectric's VideoView and MediaPlayer shadows,
 * so the tests call the listeners the activity registered instead of playing anything.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    private static Intent clip() {
        // The path is relative, and the first test's assertion shows the activity puts the server
        // address in front of it.
        return new Intent().putExtra("video_url", "/video/p1001.mp4");
    }

    @Test
    public void playPlaysTheProjectVideoAndTheEndClosesThePlayer() {
        network(ConnectivityManager.TYPE_WIFI);
        ProjectDetailActivity detail = openProject("1001");
        detail.findViewById(R.id.iv_play_detail).performClick();
        VideoPlayerActivity player = start(VideoPlayerActivity.class, next(detail, VideoPlayerActivity.class));
        idleFor(0);
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(TestBackend.server().url() + "/video/p1001.mp4", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Leaving full screen must give the video layout a positive height.
        player.videoView.setFullscreen(false); // the controller's scale button, leaving full screen
        assertTrue(player.videoLayout.getLayoutParams().height > 0);

        // Calls the completion listener the activity registered directly, as happens at the end of
        // playback.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void anErrorClosesThePlayerAMomentLater() {
        VideoPlayerActivity player = start(VideoPlayerActivity.class, clip());
        shadowOf(player.videoView).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // The error only schedules the close: the activity is still open until the looper advances
        // 600 ms.
        assertFalse(player.isFinishing());
        idleFor(600);
        assertTrue(player.isFinishing());
    }

    @Test
    public void thePositionIsKeptAcrossPauseAndRecreation() throws Exception {
        ActivityController<VideoPlayerActivity> first = Robolectric.buildActivity(VideoPlayerActivity.class, clip()).setup();
        first.get().videoView.seekTo(4000);
        Bundle saved = new Bundle();
        // The teardown follows the lifecycle order, with the state saved between pause and stop,
        // so the 4000 ms position must be captured by then.
        first.pause().saveInstanceState(saved).stop().destroy();

        VideoPlayerActivity again = Robolectric.buildActivity(VideoPlayerActivity.class, clip()).setup(saved).get();
        // Registers a 60-second clip so the shadow player can prepare and accept a seek to 4000
        // ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("clip");
        player.prepare();
        // the framework reports the video ready and starts it
        shadowOf(again.videoView).getOnPreparedListener().onPrepared(player);
        again.videoView.start();
        idleFor(0);
        // The recreated activity must have moved the prepared player to the saved 4000 ms
        // position.
        assertEquals(4000, player.getCurrentPosition());
    }
}
