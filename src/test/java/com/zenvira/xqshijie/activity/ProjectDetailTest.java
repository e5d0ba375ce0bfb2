/*
 * Tests the project-detail screen and what it opens: the map, dial and know-more actions, the
 * read-more description with its two tabs, the video player behind a mobile-data warning, and the
 * share popup. Projects are opened with openProject against the test backend. One test points
 * ApiConfig at a local socket that never answers to reach the timeout view, then restores the base
 * url and reloads. The description screen is also started from a hand-built Bundle to check that a
 * fact without a name still renders.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.data.response.ProjectDetailResponse;
import com.zenvira.xqshijie.net.ApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Test
    public void detailsShowTheProjectAndOpenMapAndCall() {
        ProjectDetailActivity detail = openProject("1001");
        assertEquals("三亚海棠湾度假公寓", text(detail, R.id.tv_projectdetail_proname));
        assertEquals("三亚市海棠湾镇海棠北路18号", text(detail, R.id.tv_prodetail_address));
        // The labels sit one level down, inside the first child of ll_wrap; project 1001 carries
        // three of them.
        ViewGroup labels = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.ll_wrap)).getChildAt(0);
        assertEquals(3, labels.getChildCount());
        assertEquals("度假", label(labels.getChildAt(1)));
        ListView summary = detail.findViewById(R.id.lv_project_summary);
        assertEquals(4, summary.getAdapter().getCount());
        // Project 1001 has a video, so its video box must show.
        assertTrue(shows(detail.findViewById(R.id.ll_play_video)));

        click(detail, R.id.rl_location);
        Intent map = next(detail, ProjectLocationActivity.class);
        // The map screen gets city, address and project name as intent extras.
        assertEquals("三亚市", map.getStringExtra("CITY"));
        assertEquals("三亚市海棠湾镇海棠北路18号", map.getStringExtra("ADDRESS"));
        assertEquals("三亚海棠湾度假公寓", map.getStringExtra("PROJECTNAME"));

        click(detail, R.id.ll_call_us);
        // The dialog appends the project's number and a question mark to the tel_msg text;
        // confirming must start a dial intent, not a call, with a tel: uri.
        assertEquals(str(R.string.tel_msg) + "4008001001?", dialogText());
        pressDialog(true);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001001", dial.getDataString());

        click(detail, R.id.rl_know_more);
        next(detail, YltFragmentActivity.class);
        // The title bar's left item must finish the screen.
        click(detail, R.id.ll_common_title_TV_left);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aProjectWithoutVideoShowsNoVideoBox() {
        ProjectDetailActivity detail = openProject("1002");
        // Project 1002 has no video, so its box is gone while read-more still shows.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_play_video).getVisibility());
        assertTrue(shows(detail.findViewById(R.id.btn_read_more_detail)));
    }

    @Test
    public void aServerThatNeverAnswersShowsTheTimeoutStateAndRetryLoads() throws IOException {
        // The real base url is kept so it can be restored inside the try before the reload tap.
        String backend = ApiConfig.BASE_URL;
        // Port 0 picks a free port on loopback; the socket is never accepted from, so connections
        // open but get no reply until the client times out, and try-with-resources closes it at
        // the end.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            ApiConfig.setBaseUrl("http://127.0.0.1:" + silent.getLocalPort());
            ProjectDetailActivity detail = start(ProjectDetailActivity.class, new Intent().putExtra("project_id", "1001"));
            awaitUi(() -> shows(detail.findViewById(R.id.fr_exception_netexception)));
            assertFalse(shows(detail.findViewById(R.id.scv_prodetail_refresh)));
            for (int id : new int[]{R.id.rl_location, R.id.btn_read_more_detail, R.id.ll_call_us}) {
                click(detail, id); // nothing loaded yet, so nothing to open
            }
            // None of those taps may have started a screen.
            assertNull(shadowOf(detail).getNextStartedActivity());

            ApiConfig.setBaseUrl(backend);
            click(detail, R.id.btn_netstatus_reload_timeout);
            // After the reload the content view must show again with the project loaded from the
            // real backend.
            awaitUi(() -> shows(detail.findViewById(R.id.scv_prodetail_refresh)));
            assertEquals("三亚海棠湾度假公寓", text(detail, R.id.tv_projectdetail_proname));
        }
    }

    @Test
    public void readMoreShowsBuildingFactsAndStrengthsInTwoTabsAndCloses() {
        ProjectDetailActivity detail = openProject("1001");
        click(detail, R.id.btn_read_more_detail);
        ProjectDescriptionActivity description = start(ProjectDescriptionActivity.class,
                next(detail, ProjectDescriptionActivity.class));
        // Runs queued main-thread work without advancing time, so the fragments' views exist
        // before they are read.
        idleFor(0);
        ViewGroup tabs = description.findViewById(R.id.indicator);
        assertEquals("楼盘概况", label(tabs.getChildAt(0)));
        assertEquals("楼盘优势", label(tabs.getChildAt(1)));
        ListView facts = description.fragments.get(0).getView().findViewById(R.id.lv_project_desc);
        // Project 1001 has two building facts in the first tab and three strengths in the second.
        assertEquals(2, facts.getAdapter().getCount());
        ListView strengths = description.fragments.get(1).getView().findViewById(R.id.lv_house_details);
        assertEquals(3, strengths.getAdapter().getCount());

        // Tapping the second tab must move the pager to page 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) description.findViewById(R.id.viewpager)).getCurrentItem());
        click(description, R.id.btn_project_disc_close_down);
        assertTrue(description.isFinishing());

        ProjectDetailResponse.ProjectBuild.InfoData unnamed = new ProjectDetailResponse.ProjectBuild.InfoData();
        unnamed.mValue = "度假公寓"; // a fact without a name still shows its value
        ProjectDetailResponse.ProjectBuild group = new ProjectDetailResponse.ProjectBuild();
        group.mInfoData = new ArrayList<>(Collections.singletonList(unnamed));
        // The description screen reads both lists from the extras under ProjectDetailActivity's
        // keys; the board list is empty so only the single build group matters.
        Bundle lists = new Bundle();
        lists.putSerializable(ProjectDetailActivity.BUILD_KEY, new ArrayList<>(Collections.singletonList(group)));
        lists.putSerializable(ProjectDetailActivity.BOARD_KEY, new ArrayList<>());
        ProjectDescriptionActivity one = start(ProjectDescriptionActivity.class, new Intent().putExtras(lists));
        idleFor(0);
        ListView groups = one.fragments.get(0).getView().findViewById(R.id.lv_project_desc);
        View row = groups.getAdapter().getView(0, null, groups);
        // The one group row must hold exactly one content child for the unnamed fact.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.ll_content)).getChildCount());
    }

    @Test
    public void onMobileDataThePlayButtonAsksBeforeOpeningThePlayer() {
        // Reports mobile data as the active network, which makes the play tap ask first.
        network(ConnectivityManager.TYPE_MOBILE);
        ProjectDetailActivity detail = openProject("1001");
        click(detail, R.id.iv_play_detail);
        assertEquals(str(R.string.network_flow_warning),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message_dialog_title));
        // peek leaves the start queue untouched, so next(...) can still read the player intent
        // after the warning is confirmed.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        pressDialog(true);
        // The player gets the test server's url followed by the project's video path.
        assertEquals(TestBackend.server().url() + "/video/p1001.mp4",
                next(detail, VideoPlayerActivity.class).getStringExtra("video_url"));
    }

    @Test
    public void theShareButtonOpensThePopupWhoseOptionsShareThroughTheStandIn() {
        ProjectDetailActivity detail = openProject("1001");
        click(detail, R.id.ll_common_title_TV_right);
        assertTrue(detail.shareSheet.isShowing());
        // the options drop a tap that comes within 800 ms of the last one (kept in a static)
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // Tapping the first share option must end in the toast checked below.
        detail.shareSheet.getContentView().findViewById(R.id.tv_share_option_1).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
