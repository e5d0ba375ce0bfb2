/*
 * Exercises the app-update flow. A version check runs in UpdateAppService; a newer version opens
 * UpdateAppDialogActivity; accepting it opens UpdateAppProgressDialogActivity and downloads
 * through DownloadThread until an install intent is started. Robolectric doesn't run services or
 * new activities by itself, so runService takes the next started service intent and calls
 * onStartCommand, and nextStarted drains started activities until the wanted screen appears.
 * DownloadThread is also run directly against a small HttpServer to cover full, unsized and
 * failing replies. The settings tests cover an up-to-date result and a refused connection.
 */
package com.zenvira.xqshijie.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.activity.MainActivity;
import com.zenvira.xqshijie.activity.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule backend = TestBackend.rule();

    /** Runs the service for the intent the app started it with. */
    private UpdateAppService runService(UpdateAppService service) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(UpdateAppService.class.getName(), intent.getComponent().getClassName());
        // With null, a fresh service is built and given start id 1. Otherwise the existing
        // instance gets the intent as start id 2, so state kept from its first command stays in
        // the same object.
        if (service == null) {
            return Robolectric.buildService(UpdateAppService.class, intent).create().startCommand(0, 1).get();
        }
        service.onStartCommand(intent, 0, 2);
        return service;
    }

    /** Waits for the app to start the given screen, passing over others (e.g. the permission request). */
    private Intent nextStarted(Class<?> screen) {
        // A one-element array lets the lambda hand the match back out.
        Intent[] found = new Intent[1];
        TestBackend.waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so this loop empties the
            // queue and discards non-matching screens. Intents without a component are skipped.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private SettingActivity checkFromSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Tapping the current-version row starts the check service, which is then run at once.
        settings.findViewById(R.id.rl_current_version).performClick();
        runService(null);
        return settings;
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloadedWithProgress() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the main looper ten seconds so that any delayed work MainActivity posts has
        // started the check service before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        UpdateAppService service = runService(null);
        Intent offer = nextStarted(UpdateAppDialogActivity.class);
        UpdateAppDialogActivity dialog = Robolectric.buildActivity(UpdateAppDialogActivity.class, offer).setup().get();
        // The test backend offers version 1.1.0, and the title must name it.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_update_app_title)).getText().toString().contains("(1.1.0)"));

        dialog.findViewById(R.id.btn_update_app_ok).performClick();
        Intent progressIntent = nextStarted(UpdateAppProgressDialogActivity.class);
        UpdateAppProgressDialogActivity progress =
                Robolectric.buildActivity(UpdateAppProgressDialogActivity.class, progressIntent).setup().get();
        // The progress screen's layout has no view with id title. Its heading is
        // tv_update_app_progress_title.
        assertNull(progress.findViewById(R.id.title));
        // The OK click sent a second start command, and running it on the same service starts the
        // download.
        runService(service);
        TextView title = progress.findViewById(R.id.tv_update_app_progress_title);
        // The title changes to the completion string when the download ends, so the test waits on
        // that text.
        TestBackend.waitFor(() -> app.getString(R.string.updte_iscomplete).equals(title.getText().toString()));
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_updata_progress)).getProgress());
        File apk = new File(service.apkFilePath);
        assertTrue(apk.length() > 0);
        // totalSize must equal the number of bytes written to disk.
        assertEquals(apk.length(), service.totalSize);
        Intent install = shadowOf(app).getNextStartedActivity();
        // After completion, an install intent with the APK MIME type is started.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Runs a download from a server that answers with this status and length (0: none sent); returns what it reported. */
    private List<Integer> download(UpdateAppService service, int status, long length, byte[] body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.apk", ex -> {
            // With the JDK HttpServer, a length of 0 sends a chunked body with no size and -1
            // sends no body. So 0 tests an unsized reply, and -1 an empty error reply.
            ex.sendResponseHeaders(status, length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        List<Integer> sent = new ArrayList<>();
        try {
            // run() is called on the test thread, not start(), so the download finishes before
            // this returns. Its progress messages queue on the main looper and reach the list in
            // order when idle() runs below.
            new DownloadThread(service, "http://127.0.0.1:" + server.getAddress().getPort() + "/a.apk",
                    new File(service.apkFilePath), new Handler(Looper.getMainLooper(), m -> sent.add(m.what))).run();
        } finally {
            server.stop(0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return sent;
    }

    @Test
    public void aDownloadCompletesFromAFullOrUnsizedReplyAndAnErrorStatusFails() throws Exception {
        UpdateAppService service = Robolectric.buildService(UpdateAppService.class).create().get();
        byte[] apk = new byte[10000];
        service.totalSize = apk.length; // a broken download resumed, and the server sends it whole
        service.downloadedSize = 4000;
        // With 4000 of 10000 bytes marked as done, a 200 reply with the full length must still
        // leave exactly 10000 bytes on disk, not 14000, and its last progress must be 100.
        List<Integer> sent = download(service, 200, apk.length, apk);
        assertEquals(100, (int) sent.get(sent.size() - 1));
        assertEquals(apk.length, new File(service.apkFilePath).length());

        service.totalSize = 0;
        service.downloadedSize = 0;
        // With no known total and no Content-Length, the download must still end on 100 and leave
        // totalSize at 10000, the bytes actually read.
        sent = download(service, 200, 0, apk);
        assertEquals(100, (int) sent.get(sent.size() - 1));
        assertEquals(apk.length, service.totalSize);

        // A 404 must produce exactly one message, with what -1, and mark the download for a retry.
        assertEquals(Collections.singletonList(-1), download(service, 404, -1, new byte[0]));
        assertTrue(service.needRedownload);
    }

    @Test
    public void theNewestVersionIsReportedInSettings() {
        // Making the installed version 1.1.0, the same as the one offered, means the check finds
        // nothing newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        checkFromSettings();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_dialog_content) != null);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_dialog_content);
        assertEquals(app.getString(R.string.app_is_currently_the_latest_version), content.getText().toString());
    }

    @Test
    public void aRefusedCheckIsReportedInSettings() {
        // With the backend stopped the check is refused, and the settings screen reports it in a
        // toast whose custom view holds the network-failure text.
        TestBackend.stop();
        checkFromSettings();
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.group_op_result_text);
        assertEquals(app.getString(R.string.network_requests_fail), text.getText().toString());
    }
}
