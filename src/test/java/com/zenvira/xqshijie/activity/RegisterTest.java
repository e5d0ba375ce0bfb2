/*
 * Drives sign-up, starting from the phone-number screen. PhoneActivity checks a number with the
 * backend and hands RegisteredActivity a result code. That code decides whether the screen
 * registers a new account or sets a first password on an existing one. Either path fills in the
 * captcha, the SMS code and the password, then submits. It must end on LoginActivity, where the
 * new password logs in. The register button stays disabled until every field is filled and the
 * agreement box is checked.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.net.ApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Test
    public void unknownNumberRegistersWithCaptchaAndSmsCodeThenLogsIn() {
        RegisteredActivity reg = start(RegisteredActivity.class, checkMobile("13700000001", "02"));

        click(reg, R.id.tv_registered_xqsj);
        // The agreement link opens the web screen on the register-agreement URL.
        assertEquals(ApiConfig.REGISTER_AGREEMENT_URL, next(reg, WebViewActivity.class).getStringExtra("url"));

        fill(reg, "13700000001", "abc12345");
        // The box starts out checked, since fill already saw the button enabled. The first click
        // unchecks it, which alone disables the button, and the second click restores it.
        click(reg, R.id.cb_registered_agree);
        assertFalse(reg.registerButton.isEnabled());
        click(reg, R.id.cb_registered_agree);
        Intent login = submit(reg);
        assertEquals(str(R.string.registration_success), toast());
        assertTrue(logInFrom(login, "abc12345"));
    }

    @Test
    public void numberWithoutPasswordSetsAFirstPassword() {
        RegisteredActivity reg = start(RegisteredActivity.class, checkMobile("13900000000", "05"));
        assertEquals(str(R.string.determine), text(reg, R.id.btn_registered_registered));
        // On the password-setting path the agreement row is hidden and the button carries the
        // confirm label.
        assertEquals(View.GONE, reg.findViewById(R.id.ll_registered_protocol).getVisibility());

        fill(reg, "13900000000", "first123");
        Intent login = submit(reg);
        assertEquals(str(R.string.password_has_been_set), toast());
        assertTrue(logInFrom(login, "first123"));
    }

    /** PhoneActivity's check of the number, which must lead to registration with that result code. */
    private static Intent checkMobile(String mobile, String result) {
        PhoneActivity phone = start(PhoneActivity.class);
        type(phone, R.id.et_phone_phone, mobile);
        click(phone, R.id.btn_phone_next);
        Intent intent = next(phone, RegisteredActivity.class);
        assertEquals(result, intent.getStringExtra("result"));
        return intent;
    }

    /** Captcha, SMS code from the server, password: the register button enables once all are in. */
    private static void fill(RegisteredActivity reg, String mobile, String password) {
        // The captcha view's own text is typed back, so the check passes without reading the
        // image.
        type(reg, R.id.et_registered_code, reg.randomCodeView.getRandomText());
        click(reg, R.id.btn_registered_sms);
        // The hint shows once the SMS request has gone through. Only then does the server hold a
        // code for this number.
        TestBackend.waitFor(() -> reg.smsHintText.getVisibility() == View.VISIBLE);
        // Reads the code the test server issued for this mobile.
        type(reg, R.id.et_registered_sms, TestBackend.server().lastSmsCode(mobile));
        assertFalse(reg.registerButton.isEnabled());
        type(reg, R.id.et_registered_pwd, password);
        assertTrue(reg.registerButton.isEnabled());
    }

    private static Intent submit(RegisteredActivity reg) {
        click(reg, R.id.btn_registered_registered);
        // Submitting must start LoginActivity. Its intent is returned so the caller can log in
        // from it.
        return next(reg, LoginActivity.class);
    }

    private static boolean logInFrom(Intent intent, String password) {
        // Only the password is typed here, so the number must already be on the login screen when
        // it opens.
        LoginActivity login = start(LoginActivity.class, intent);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.btn_login_next);
        TestBackend.waitFor(login::isFinishing);
        // Success is read from the stored login flag once the login screen has finished.
        return prefs().getBoolean("login");
    }
}
