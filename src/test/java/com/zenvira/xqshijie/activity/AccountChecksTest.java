/*
 * Drives the account screens (phone entry, login, registration, password change, forgotten
 * password) and checks that bad or missing input is refused with the expected toast or dialog.
 * Each test starts screens through the shared Steps helpers against a fresh in-process backend.
 * Each test then proves nothing went out: either no next activity and no loading dialog are found,
 * or the backend has no SMS code recorded for the number. Captcha text is read straight from each
 * screen's randomCodeView, so a test controls whether the captcha passes.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The input checks of the account screens, each refused before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {
    /**
     * Number used on the registration screen, distinct from DEMO, so SMS codes recorded for the
     * two numbers can be told apart.
     */
    private static final String NEW = "13700000002";

    /**
     * A fresh backend per test means SMS codes recorded by one test never show up in another's
     * lastSmsCode lookups.
     */
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Test
    public void emptyFieldsAreRefused() {
        PhoneActivity phone = start(PhoneActivity.class);
        click(phone, R.id.btn_phone_next);
        assertEquals(str(R.string.the_phone_number_can_not_be_empty), toast());

        LoginActivity login = start(LoginActivity.class, DEMO);
        click(login, R.id.btn_login_next);
        assertEquals(str(R.string.please_enter_your_password), toast());

        RegisteredActivity reg = start(RegisteredActivity.class, NEW);
        click(reg, R.id.btn_registered_sms);
        assertEquals(str(R.string.please_enter_the_captcha_code), toast());
        // The captcha is typed correctly here so the following refusal can only come from the
        // empty SMS code field.
        type(reg, R.id.et_registered_code, reg.randomCodeView.getRandomText());
        click(reg, R.id.btn_registered_registered);
        assertEquals(str(R.string.please_enter_verification_code), toast());

        ChangePwdActivity change = start(ChangePwdActivity.class);
        click(change, R.id.btn_changepwd_submit);
        assertEquals(str(R.string.please_enter_the_original_password_login), toast());
        // The original password is filled in so the next refusal is about the missing new
        // password, not the old one.
        type(change, R.id.et_changepwd_original_pwd, DEMO_PWD);
        click(change, R.id.btn_changepwd_submit);
        assertEquals(str(R.string.enter_a_new_login_password), toast());
        // Only the first screen's started intents are checked here, but the dialog part of
        // assertNoRequest looks at the latest dialog of any screen.
        assertNoRequest(phone);
    }

    @Test
    public void invalidPhoneNumbersAreRefused() {
        PhoneActivity phone = start(PhoneActivity.class);
        // Eleven digits yet still refused, so the phone check is more than a length test.
        type(phone, R.id.et_phone_phone, "12345678901");
        click(phone, R.id.btn_phone_next);
        assertEquals(str(R.string.the_phone_number_is_not_legitimate), toast());
        assertNoRequest(phone);

        ForgetPwdActivity forget = start(ForgetPwdActivity.class, "1380000");
        type(forget, R.id.et_forgetpwd_code, forget.randomCodeView.getRandomText());
        click(forget, R.id.btn_forgetpwd_sms);
        assertEquals(str(R.string.the_phone_number_is_not_legitimate), toast());
        // A null lookup shows the backend never generated an SMS code for this number.
        assertNull(TestBackend.server().lastSmsCode("1380000"));
    }

    @Test
    public void shortPasswordsAreRefused() {
        LoginActivity login = start(LoginActivity.class, DEMO);
        // Five characters, one short of the six named in the message; the eye icon is asserted
        // hidden at this length.
        type(login, R.id.et_login_pwd, "abc12");
        assertEquals(View.INVISIBLE, login.eyeIcon.getVisibility());
        click(login, R.id.btn_login_next);
        assertEquals(str(R.string.the_password_is_6_to_18_digits_and_letters), toast());
        assertNoRequest(login);

        ChangePwdActivity change = start(ChangePwdActivity.class);
        type(change, R.id.et_changepwd_original_pwd, DEMO_PWD);
        type(change, R.id.et_changepwd_new_pwd, "ab1");
        click(change, R.id.btn_changepwd_submit);
        // The password change screen reports the same length rule in a dialog rather than a toast.
        awaitDialog(R.string.the_password_is_6_to_18_digits_and_letters);
    }

    @Test
    public void wrongCaptchaIsRefusedAndNoSmsIsSent() {
        RegisteredActivity reg = start(RegisteredActivity.class, NEW);
        type(reg, R.id.et_registered_code, wrong(reg.randomCodeView.getRandomText()));
        click(reg, R.id.btn_registered_sms);
        awaitDialog(R.string.captcha_Incorrect);
        // The dialog is dismissed before the next screen starts, so the next awaitDialog cannot
        // match this one.
        pressDialog(true);

        ForgetPwdActivity forget = start(ForgetPwdActivity.class, DEMO);
        type(forget, R.id.et_forgetpwd_code, wrong(forget.randomCodeView.getRandomText()));
        click(forget, R.id.btn_forgetpwd_sms);
        awaitDialog(R.string.captcha_Incorrect);
        // Runs any work still posted to the main looper before checking that neither number got a
        // code.
        ShadowLooper.idleMainLooper();
        assertNull(TestBackend.server().lastSmsCode(NEW));
        assertNull(TestBackend.server().lastSmsCode(DEMO));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        RegisteredActivity reg = start(RegisteredActivity.class, NEW);
        type(reg, R.id.et_registered_code, reg.randomCodeView.getRandomText());
        click(reg, R.id.btn_registered_sms);
        // The SMS hint becomes visible once the send reply has been handled, so the backend has a
        // code for NEW by then.
        TestBackend.waitFor(() -> reg.smsHintText.getVisibility() == View.VISIBLE);
        type(reg, R.id.et_registered_sms, wrong(TestBackend.server().lastSmsCode(NEW)));
        type(reg, R.id.et_registered_pwd, "abc12345");
        click(reg, R.id.btn_registered_registered);
        awaitToast("验证码错误"); // the backend checks the code; the SMS reply does not carry it
        // No started activity means registration did not move on after the rejected code.
        assertNull(shadowOf(reg).getNextStartedActivity());

        ForgetPwdActivity forget = start(ForgetPwdActivity.class, DEMO);
        type(forget, R.id.et_forgetpwd_code, forget.randomCodeView.getRandomText());
        click(forget, R.id.btn_forgetpwd_sms);
        TestBackend.waitFor(() -> forget.codeSmsHint.getVisibility() == View.VISIBLE);
        type(forget, R.id.et_forgetpwd_sms, wrong(TestBackend.server().lastSmsCode(DEMO)));
        type(forget, R.id.et_forgetpwd_pwd, "new12345");
        click(forget, R.id.btn_forgetpwd_next);
        awaitToast("验证码错误");
        // The screen stays open, unlike a successful reset, which finishes it.
        assertFalse(forget.isFinishing());
    }

    /** The same code with its first character changed. */
    private static String wrong(String code) {
        // Swaps only the first character, so the result always differs from the input: "4721"
        // becomes "9721", and "9721" becomes "8721".
        return (code.charAt(0) == '9' ? "8" : "9") + code.substring(1);
    }

    /** Nothing was started and no loading dialog is up, so no request went out. */
    private static void assertNoRequest(Activity a) {
        // Lets posted callbacks run first, so a request started by the click would have shown its
        // effects.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(a).getNextStartedActivity());
        Dialog latest = ShadowDialog.getLatestDialog();
        // A loading dialog is told apart from a message dialog by lacking
        // tv_message_dialog_content; such a dialog still showing counts as a request in flight.
        assertFalse(latest != null && latest.isShowing() && latest.findViewById(R.id.tv_message_dialog_content) == null);
    }
}
