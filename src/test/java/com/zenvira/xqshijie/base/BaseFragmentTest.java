/*
 * Checks that BaseFragment reports visibility only once its view exists, and only when the visible
 * state changes. ProbeFragment logs initData and each onVisibilityChange in a list. The test
 * replays the order MainActivity uses to switch fragments, then hides the fragment, expecting
 * initData first, then one "shown" and one "hidden".
 */
package com.zenvira.xqshijie.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class ProbeFragment extends BaseFragment {
        final List<String> events = new ArrayList<>();

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }

        @Override
        protected void initData() {
            events.add("data");
        }

        @Override
        protected void onVisibilityChange(boolean visible) {
            events.add(visible ? "shown" : "hidden");
        }

        /**
         * BaseFragment makes subclasses implement the response callbacks. No request is made here,
         * so they stay empty.
         */
        @Override
        public void onSuccess(String tag, Object result) {
        }

        @Override
        public void onFailure(String tag, Throwable t, boolean flag) {
        }
    }

    @Test
    public void visibilityIsReportedOnceTheViewExistsAndOnlyOnChange() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The id lets the transaction place the fragment in this container.
        container.setId(1);
        host.setContentView(container);
        ProbeFragment fragment = new ProbeFragment();
        // As MainActivity.switchFragment does: commit, then the hint before the view exists.
        host.getSupportFragmentManager().beginTransaction().add(1, fragment).commit();
        // The hint arrives while the add is still pending, before the view exists, so the "shown"
        // report has to wait until the view is created.
        fragment.setUserVisibleHint(true);
        host.getSupportFragmentManager().executePendingTransactions();
        assertSame(host, fragment.activity);

        // Clearing the hint and then hiding the fragment must together yield a single "hidden",
        // not two.
        fragment.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertEquals("[data, shown, hidden]", fragment.events.toString());
    }
}
