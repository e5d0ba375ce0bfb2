/*
 * Checks the settings screen against the login state kept in preferences. Logged out, it hides the
 * logout button and the change-password row. Logged in, it shows the app version, and each row
 * opens its screen. The rating row opens the store page wrapped in another intent. Logging out is
 * then checked in two places. A hosted MemberCenterFragment must show its login button again on
 * resume. The stored data must no longer hold enough for an automatic login.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.fragment.MemberCenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Test
    public void settingsShowTheVersionAndOpenTheirScreens() {
        SettingActivity settings = start(SettingActivity.class);
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.btn_exit_login).getVisibility());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.rl_change_password).getVisibility());

        logIn(DEMO);
        // A new instance is started after logging in, and it is this one that shows the logout
        // button.
        settings = start(SettingActivity.class);
        assertEquals("v1.0.0", text(settings, R.id.tv_current_version));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_exit_login).getVisibility());
        click(settings, R.id.tv_feedback);
        next(settings, FeedBackActivity.class);
        click(settings, R.id.tv_address_list);
        next(settings, AddressListActivity.class);
        click(settings, R.id.rl_change_password);
        next(settings, ChangePwdActivity.class);
        click(settings, R.id.tv_for_our_evaluation);
        // The started intent carries the store intent inside its EXTRA_INTENT extra, as a chooser
        // does.
        Intent rate = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=com.zenvira.xqshijie", rate.getDataString());
    }

    @Test
    public void loggingOutShowsTheLoginButtonAndLeavesNothingForAutoLogin() {
        logIn(DEMO);
        // Hosts the member fragment in a bare FragmentActivity so its login button can be watched
        // while settings runs separately.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MemberCenterFragment()).commitNow();
        View loginButton = host.get().findViewById(R.id.btn_member_center_log);
        assertEquals(View.GONE, loginButton.getVisibility());

        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.btn_exit_login);
        // Logout first asks for confirmation, and accepting it finishes the settings screen.
        awaitDialog(R.string.ok_to_exit_the_landing);
        pressDialog(true);
        assertTrue(settings.isFinishing());

        // Pausing and resuming makes the fragment re-read the login state, and the same button
        // view must now be visible.
        host.pause().resume();
        assertEquals(View.VISIBLE, loginButton.getVisibility());
        // MainActivity logs in again at start only when both are stored
        assertTrue(prefs().getString("member_mobile").isEmpty() || prefs().getString("member_password").isEmpty());
        assertFalse(prefs().getBoolean("login"));
    }
}
