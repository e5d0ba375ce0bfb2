/*
 * Checks the BaseActivity template through a minimal subclass. The view from createContentView
 * must be in place before initView runs, clicks must reach onViewClick, and messages sent to the
 * handler must reach onMessage on the main looper. showLoading and dismissLoading must manage a
 * single LoadingDialog. ProbeActivity records each callback, so the tests can assert on what the
 * base class called and in what state.
 */
package com.zenvira.xqshijie.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Public and static with an implicit no-argument constructor, so Robolectric can instantiate
     * it.
     */
    public static class ProbeActivity extends BaseActivity {
        Button button;
        boolean initialised;
        final List<View> clicked = new ArrayList<>();
        final List<Object> messages = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so anything the base creates there already
            // uses the app theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public View createContentView() {
            button = new Button(this);
            return button;
        }

        @Override
        public void initView() {
            // This is true only if the button already has a parent, which shows the base set the
            // content view before calling initView.
            initialised = button.getParent() != null;
            // Passing this as the listener routes the click through BaseActivity's onClick, which
            // forwards it to onViewClick.
            button.setOnClickListener(this);
        }

        @Override
        protected void onViewClick(View v) {
            clicked.add(v);
        }

        @Override
        protected void onMessage(Message msg) {
            messages.add(msg.obj);
        }
    }

    @Test
    public void contentIsSetThenClicksAndMessagesReachTheSubclass() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        assertTrue(activity.initialised);
        assertSame(activity, activity.activity);

        activity.button.performClick();
        assertEquals(1, activity.clicked.size());
        assertSame(activity.button, activity.clicked.get(0));

        activity.handler.obtainMessage(1, "reply").sendToTarget();
        // The message reaches onMessage only once the main looper runs its queue.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.messages.size());
        assertEquals("reply", activity.messages.get(0));
    }

    @Test
    public void loadingDialogShowsOnceAndDismissIsSafeWithoutIt() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        // Dismissing before any dialog exists must not throw.
        activity.dismissLoading();

        activity.showLoading(false);
        // A second showLoading must not open another dialog: exactly one is shown.
        activity.showLoading(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        activity.dismissLoading();
        // A second dismiss, after the dialog is already hidden, must also be harmless.
        activity.dismissLoading();
        assertFalse(dialog.isShowing());
    }
}
