package com.zenvira.xqshijie.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the browsing screen tests (home, scenic, YLT, web pages). */
final class BrowseTests {

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The fragment a host activity shows in the given container. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(android.support.v4.app.FragmentActivity host, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) host.getSupportFragmentManager().findFragmentById(container);
    }

    /** Waits for the backend's reply and for the screen states, which the app shows 200 ms later. */
    static void await(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    static void tapMenu(MainActivity main, int position) {
        ListView menu = main.findViewById(R.id.lv);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ViewPager banner(View cycleView) {
        return cycleView.findViewById(R.id.icv_cycle_pager);
    }

    /** Taps page i of the banner in the given ImageCycleView (the page it makes for that position). */
    static void tapBanner(View cycleView, int i) {
        ViewPager pager = banner(cycleView);
        ((View) pager.getAdapter().instantiateItem(pager, i)).performClick();
    }

    static void tapItem(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    /** The next screen the activity started, checked against the expected class. */
    static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.group_op_result_text))
                .getText().toString();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Takes the device off the network and stops the backend. */
    static void goOffline() {
        TestBackend.stop();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void goOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TestBackend.start();
    }

    static boolean shows(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }
}
