package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.activity.AccountTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCodeAndTheNewOneLogsIn() {
        LoginActivity login = start(LoginActivity.class, DEMO);
        click(login, R.id.tv_login_forgetpwd);
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, next(login, ForgetPwdActivity.class));
        assertEquals(DEMO, ((TextView) forget.findViewById(R.id.et_forgetpwd_phone)).getText().toString());

        type(forget, R.id.et_forgetpwd_code, forget.randomCodeView.getRandomText());
        click(forget, R.id.btn_forgetpwd_sms);
        TestBackend.waitFor(() -> forget.codeSmsHint.getVisibility() == View.VISIBLE);
        type(forget, R.id.et_forgetpwd_sms, TestBackend.server().lastSmsCode(DEMO));
        assertFalse(forget.nextButton.isEnabled());
        type(forget, R.id.et_forgetpwd_pwd, "new12345");
        assertTrue(forget.nextButton.isEnabled());
        click(forget, R.id.btn_forgetpwd_next);
        TestBackend.waitFor(forget::isFinishing);
        assertEquals(str(R.string.password_reset_complete), toast());

        logIn(DEMO, "new12345");
        assertTrue(prefs().getBoolean("login"));
    }
}
