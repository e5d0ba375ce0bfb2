package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.activity.AccountTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.fragment.HomePageFragment;
import com.zenvira.xqshijie.fragment.ScenicFragment;
import com.zenvira.xqshijie.fragment.WebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ShellMainTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    private static void tapMenu(MainActivity main, int position) {
        ListView menu = main.findViewById(R.id.lv);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMainScreenShowsHomeAndTheSideMenuSwitchesFragments() {
        MainActivity main = startMain();
        Fragment home = shown(main);
        assertTrue(home instanceof HomePageFragment);
        ListView menu = main.findViewById(R.id.lv);
        assertEquals(5, menu.getAdapter().getCount());

        tapMenu(main, 1);
        Fragment scenic = main.getSupportFragmentManager().findFragmentByTag("scenic");
        assertTrue(scenic instanceof ScenicFragment);
        assertTrue(scenic.isVisible());
        assertTrue(home.isHidden());

        tapMenu(main, 4);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("newcomer") instanceof WebViewFragment);
        assertTrue(scenic.isHidden());

        tapMenu(main, 0);
        assertTrue(home.isVisible());
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomePageFragment).count());
    }

    @Test
    public void autoLoginAtStartRenewsTheLoginOrOffersToLogInAgain() {
        logIn(DEMO, DEMO_PWD);
        prefs().putBoolean("login", false);
        startMain();
        TestBackend.waitFor(() -> prefs().getBoolean("login"));

        prefs().putString("member_password", prefs().getString("member_password") + "0");
        MainActivity main = startMain();
        Dialog dialog = awaitDialog(null);
        assertEquals(str(R.string.password_has_been_modified_whether_to_re_sign_in), text(dialog));
        press(dialog);
        next(main, PhoneActivity.class);
        assertFalse(prefs().getBoolean("login"));
        assertEquals("", prefs().getString("member_password"));
    }

    @Test
    public void refusedStoragePermissionOffersTheAppSettings() {
        MainActivity main = startMain();
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(3, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_DENIED });
        Dialog dialog = awaitDialog(null);
        assertEquals(str(R.string.lack_the_necessary_permissions), text(dialog));
        press(dialog);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        MainActivity main = startMain();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.app_quit), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
