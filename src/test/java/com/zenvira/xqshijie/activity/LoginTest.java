package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.activity.AccountTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.InputType;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void knownNumberThenPasswordLogsInAndSavesTheMember() {
        LoginActivity login = logIn(DEMO, DEMO_PWD);

        assertEquals(1, shadowOf(login).getResultCode());
        assertEquals(str(R.string.landed_successfully), toast());
        assertTrue(prefs().getBoolean("login"));
        assertEquals(DEMO, prefs().getString("member_mobile"));
        assertFalse(prefs().getString("member_id").isEmpty());
        assertFalse(prefs().getString("member_password").isEmpty());
    }

    @Test
    public void wrongPasswordTwiceAsksAgainThenOffersToRetrieveIt() {
        LoginActivity login = start(LoginActivity.class, DEMO);
        type(login, R.id.et_login_pwd, "wrong123");
        Dialog dialog = null;
        for (int i = 0; i < 2; i++) {
            click(login, R.id.btn_login_next);
            dialog = awaitDialog(dialog);
            assertEquals(str(R.string.wrong_password_please_re_enter_from), text(dialog));
            press(dialog);
            assertFalse(dialog.isShowing());
        }
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, login.passwordEdit.getInputType());

        click(login, R.id.btn_login_next);
        dialog = awaitDialog(dialog);
        assertEquals(str(R.string.wrong_password_retrieve_password), text(dialog));
        press(dialog);
        next(login, ForgetPwdActivity.class);
        assertFalse(prefs().getBoolean("login"));
    }
}
