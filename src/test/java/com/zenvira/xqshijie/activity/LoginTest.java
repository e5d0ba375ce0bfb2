/*
 * Checks login for the demo member. Entering a known number leads on to the password screen, and a
 * correct password finishes with result code 1, a toast and the member saved to the preferences.
 * Wrong passwords show a re-enter dialog twice, then a third failure offers retrieval on
 * ForgetPwdActivity with the number passed along.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Test
    public void knownNumberThenPasswordLogsInAndSavesTheMember() {
        PhoneActivity phone = start(PhoneActivity.class);
        type(phone, R.id.et_phone_phone, DEMO);
        click(phone, R.id.btn_phone_next);
        // A known number routes the phone screen to the login screen.
        LoginActivity login = start(LoginActivity.class, next(phone, LoginActivity.class));
        type(login, R.id.et_login_pwd, DEMO_PWD);
        click(login, R.id.btn_login_next);
        TestBackend.waitFor(login::isFinishing);

        // The login screen finishes with result code 1 on success.
        assertEquals(1, shadowOf(login).getResultCode());
        assertEquals(str(R.string.landed_successfully), toast());
        assertTrue(prefs().getBoolean("login"));
        assertEquals(DEMO, prefs().getString("member_mobile"));
        // The member id and password are only checked as non-empty.
        assertFalse(prefs().getString("member_id").isEmpty());
        assertFalse(prefs().getString("member_password").isEmpty());
    }

    @Test
    public void wrongPasswordTwiceAsksAgainThenOffersToRetrieveIt() {
        LoginActivity login = start(LoginActivity.class, DEMO);
        type(login, R.id.et_login_pwd, "wrong123");
        // The first two failures each show the re-enter dialog, and each dialog is dismissed
        // before the next click.
        for (int i = 0; i < 2; i++) {
            click(login, R.id.btn_login_next);
            awaitDialog(R.string.wrong_password_please_re_enter_from);
            pressDialog(true);
        }
        // After two failures the password field is switched to visible text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, login.passwordEdit.getInputType());

        click(login, R.id.btn_login_next);
        awaitDialog(R.string.wrong_password_retrieve_password);
        pressDialog(true);
        // The number reaches ForgetPwdActivity under the "mPhone" extra.
        assertEquals(DEMO, next(login, ForgetPwdActivity.class).getStringExtra("mPhone"));
        // Failed attempts never set the login flag.
        assertFalse(prefs().getBoolean("login"));
    }
}
