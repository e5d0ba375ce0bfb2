/*
 * Checks the password change screen while logged in as DEMO. A successful change is reached from
 * the settings screen, and the stored credentials are then sent through AccountApi, which proves
 * the saved password was updated. Two refusals are checked on one screen: a new password equal to
 * the old one, and a wrong old password.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.api.AccountApi;
import com.zenvira.xqshijie.data.response.LoginResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    /**
     * Every test needs a logged-in member before opening the change screen.
     */
    @Before
    public void setUp() {
        logIn(DEMO);
    }

    @Test
    public void changedPasswordLogsInAndAutoLoginUsesIt() {
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.rl_change_password);
        ChangePwdActivity change = start(ChangePwdActivity.class, next(settings, ChangePwdActivity.class));
        type(change, R.id.et_changepwd_original_pwd, DEMO_PWD);
        type(change, R.id.et_changepwd_new_pwd, "new12345");
        click(change, R.id.btn_changepwd_submit);
        TestBackend.waitFor(change::isFinishing);
        assertEquals(str(R.string.password_reset_complete), toast());

        // what MainActivity sends at the next start
        LoginResponse auto = call(cb -> new AccountApi(app()).login(cb,
                prefs().getString("member_mobile"), prefs().getString("member_password")));
        // The backend's result field for this login must be "01", the same value the stored
        // credentials are expected to yield.
        assertEquals("01", auto.mResult);
        // The new password also logs in through the screens.
        logIn(DEMO, "new12345");
    }

    @Test
    public void unchangedPasswordAndWrongOldPasswordAreRefused() {
        ChangePwdActivity change = start(ChangePwdActivity.class);
        type(change, R.id.et_changepwd_original_pwd, DEMO_PWD);
        type(change, R.id.et_changepwd_new_pwd, DEMO_PWD);
        click(change, R.id.btn_changepwd_submit);
        awaitDialog(R.string.the_new_password_is_the_same_as_the_original_password);
        // Dismissing the dialog leaves the same screen open for the second attempt.
        pressDialog(true);

        type(change, R.id.et_changepwd_original_pwd, "wrong123");
        type(change, R.id.et_changepwd_new_pwd, "new12345");
        click(change, R.id.btn_changepwd_submit);
        awaitDialog(R.string.old_password_is_wrong);
    }
}
