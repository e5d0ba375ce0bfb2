/*
 * Walks the forgotten password path from the login screen with the demo member. It gets a real SMS
 * code from the backend's record and checks that the next button is enabled only once both code
 * and password are filled. It then logs in with the new password.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Test
    public void forgottenPasswordIsResetWithSmsCodeAndTheNewOneLogsIn() {
        LoginActivity login = start(LoginActivity.class, DEMO);
        click(login, R.id.tv_login_forgetpwd);
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, next(login, ForgetPwdActivity.class));
        // The login screen passes its number on, so the phone field arrives prefilled.
        assertEquals(DEMO, text(forget, R.id.et_forgetpwd_phone));

        type(forget, R.id.et_forgetpwd_code, forget.randomCodeView.getRandomText());
        click(forget, R.id.btn_forgetpwd_sms);
        TestBackend.waitFor(() -> forget.codeSmsHint.getVisibility() == View.VISIBLE);
        // The SMS code is read from the backend's record, since the send reply does not include
        // it.
        type(forget, R.id.et_forgetpwd_sms, TestBackend.server().lastSmsCode(DEMO));
        // With the code but no new password, the button stays disabled.
        assertFalse(forget.nextButton.isEnabled());
        type(forget, R.id.et_forgetpwd_pwd, "new12345");
        assertTrue(forget.nextButton.isEnabled());
        click(forget, R.id.btn_forgetpwd_next);
        TestBackend.waitFor(forget::isFinishing);
        assertEquals(str(R.string.password_reset_complete), toast());

        // The new password must log in; DEMO_PWD is not used again.
        logIn(DEMO, "new12345");
    }
}
