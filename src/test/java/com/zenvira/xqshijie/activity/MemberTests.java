package com.zenvira.xqshijie.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.api.ForgetPwdPresenter;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.util.PasswordEncrypter;
import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.util.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** Shared steps of the member screen tests; members are made and logged in through the api. */
public final class MemberTests {
    public static final String DEMO = "13800000000";
    private static final String PWD = "abc123";

    private MemberTests() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static PreferenceUtils prefs() {
        return PreferenceUtils.getInstance(app());
    }

    /** Makes one api request and waits for its reply. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<ResponseCallback> request) {
        Object[] box = new Object[1];
        request.accept(new ResponseCallback() {
            @Override
            public void onSuccess(String tag, Object result) {
                box[0] = result;
            }

            @Override
            public void onFailure(String tag, Throwable t, boolean flag) {
                box[0] = t;
            }
        });
        TestBackend.waitFor(() -> box[0] != null);
        if (box[0] instanceof Throwable) {
            throw new AssertionError((Throwable) box[0]);
        }
        return (T) box[0];
    }

    /** Logs in as the app does (password code, then the encrypted password) and stores the member. */
    public static void logIn(String mobile) {
        ForgetPwdPresenter api = new ForgetPwdPresenter(app());
        String code = MemberTests.<LoginResponse>call(cb -> api.checkMobile(cb, mobile)).mPwd;
        LoginResponse reply = call(cb -> api.login(cb, mobile, PasswordEncrypter.encrypt(PWD, code)));
        assertEquals("01", reply.mResult);
        PhoneUtils.saveLoginInfo(app(), reply);
    }

    /** Registers a new member with the SMS code the backend sent, then logs in. */
    public static void registerAndLogIn(String mobile) {
        ForgetPwdPresenter api = new ForgetPwdPresenter(app());
        assertEquals("01", MemberTests.<LoginResponse>call(cb -> api.sendRegisterSms(cb, mobile)).mResult);
        String sms = TestBackend.server().lastSmsCode(mobile);
        assertEquals("01", MemberTests.<LoginResponse>call(
                cb -> api.register(cb, mobile, PasswordEncrypter.encrypt(PWD, app()), sms)).mResult);
        logIn(mobile);
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The intent of the next screen the activity started, checked against the expected class. */
    public static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.group_op_result_text))
                .getText().toString();
    }

    /** Waits until the given string is the latest toast. */
    public static void awaitToast(int resId) {
        String expected = app().getString(resId);
        TestBackend.waitFor(() -> expected.equals(toast()));
    }

    /** Clicks a view of the popup window shown last. */
    public static void clickInPopup(int id) {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    /** The MessageDialog shown last: its text, then a press on its right (confirm) or left button. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tv_message_dialog_content)).getText().toString();
    }

    public static void pressDialog(boolean confirm) {
        ShadowDialog.getLatestDialog().findViewById(confirm ? R.id.btn_message_dialog_right
                : R.id.btn_message_dialog_left).performClick();
    }
}
