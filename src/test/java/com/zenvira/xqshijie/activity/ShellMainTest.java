/*
 * Covers MainActivity's shell. It starts on the home fragment with a five-entry side menu, and the
 * menu shows and hides fragments by tag rather than replacing them. The tests also cover
 * auto-login at start from the stored mobile and password, and the storage-permission request and
 * what follows a refusal. The last test is the confirm dialog on back that ends the process. The
 * auto-login test steers the backend's answer by editing the password kept in preferences.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ShellMainTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Test
    public void theMainScreenShowsHomeAndTheSideMenuSwitchesFragments() {
        MainActivity main = start(MainActivity.class);
        Fragment home = shown(main, R.id.fragment_content);
        assertTrue(home instanceof HomePageFragment);
        // The side menu list holds five entries, and tapMenu picks one by index.
        assertEquals(5, ((ListView) main.findViewById(R.id.lv)).getAdapter().getCount());

        tapMenu(main, 1);
        // Fragments are found by the tags the activity gives them.
        Fragment scenic = main.getSupportFragmentManager().findFragmentByTag("scenic");
        assertTrue(scenic instanceof ScenicFragment);
        assertTrue(scenic.isVisible());
        // The previous fragment is hidden, not removed, so switching back can reuse it.
        assertTrue(home.isHidden());

        tapMenu(main, 4);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("newcomer") instanceof WebViewFragment);
        assertTrue(scenic.isHidden());

        tapMenu(main, 0);
        assertTrue(home.isVisible());
        // Returning to entry 0 shows the same home instance, and only one HomePageFragment exists,
        // so none was added again.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomePageFragment).count());
    }

    @Test
    public void autoLoginAtStartRenewsTheLoginOrOffersToLogInAgain() {
        logIn(DEMO);
        // Clearing just the flag keeps the stored mobile and password, so a fresh start logs in
        // again and sets the flag once the backend answers.
        prefs().putBoolean("login", false);
        start(MainActivity.class);
        TestBackend.waitFor(() -> prefs().getBoolean("login"));

        // Appending a digit makes the stored password wrong, and MainActivity answers with its
        // password-changed dialog.
        prefs().putString("member_password", prefs().getString("member_password") + "0");
        MainActivity main = start(MainActivity.class);
        awaitDialog(R.string.password_has_been_modified_whether_to_re_sign_in);
        pressDialog(true);
        next(main, PhoneActivity.class);
        // Accepting the dialog opens the number screen, clears the login flag and empties the
        // stored password.
        assertFalse(prefs().getBoolean("login"));
        assertEquals("", prefs().getString("member_password"));
    }

    @Test
    public void refusedStoragePermissionOffersTheAppSettings() {
        MainActivity main = start(MainActivity.class);
        // Storage permission is asked for with request code 3, and the refusal is fed back by hand
        // with the same code.
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(3, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_DENIED });
        awaitDialog(R.string.lack_the_necessary_permissions);
        pressDialog(true);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The dialog's positive button opens this package's details page in the system settings.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.app_quit), shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses the dialog. Idling the looper lets the dismissal take
        // effect before the checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        // Confirming finishes the activity and also kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
