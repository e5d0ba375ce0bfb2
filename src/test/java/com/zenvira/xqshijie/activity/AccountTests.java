package com.zenvira.xqshijie.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.util.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the account screen tests (the demo members come from the backend's catalogue). */
final class AccountTests {
    static final String DEMO = "13800000000";
    static final String DEMO_PWD = "abc123";
    static final String NO_PWD = "13900000000";

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type, String phone) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("mPhone", phone));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits until the activity starts another one and returns that intent. */
    static Intent next(Activity a, Class<?> expected) {
        TestBackend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.group_op_result_text))
                .getText().toString();
    }

    /** Waits for a MessageDialog other than the one given to show, and returns it. */
    static Dialog awaitDialog(Dialog previous) {
        TestBackend.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != previous && d != null && d.isShowing()
                    && d.findViewById(R.id.tv_message_dialog_content) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog d) {
        return ((TextView) d.findViewById(R.id.tv_message_dialog_content)).getText().toString();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static PreferenceUtils prefs() {
        return PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    static void press(Dialog d) {
        d.findViewById(R.id.btn_message_dialog_right).performClick();
    }

    /** Phone number, then password, as a member does it; returns the finished login screen. */
    static LoginActivity logIn(String mobile, String password) {
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        type(phone, R.id.et_phone_phone, mobile);
        click(phone, R.id.btn_phone_next);
        LoginActivity login = start(LoginActivity.class, next(phone, LoginActivity.class));
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.btn_login_next);
        TestBackend.waitFor(login::isFinishing);
        return login;
    }

    private AccountTests() {
    }
}
