package com.zenvira.xqshijie.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the project screen tests. */
final class ProjectTests {

    private ProjectTests() {
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Opens a project's details and waits until they are shown. */
    static ProjectDetailActivity openProject(String id) {
        ProjectDetailActivity detail = start(ProjectDetailActivity.class, new Intent().putExtra("project_id", id));
        await(() -> shows(detail.findViewById(R.id.scv_prodetail_refresh)) && text(detail.getWindow().getDecorView(), R.id.tv_projectdetail_proname).length() > 0);
        return detail;
    }

    /** Waits for the backend's reply and the screen states, which are shown 200 ms after it. */
    static void await(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            idleFor(250);
            return condition.getAsBoolean();
        });
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String label(View v) {
        return ((TextView) v).getText().toString();
    }

    static boolean shows(View v) {
        return v != null && v.isShown();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
