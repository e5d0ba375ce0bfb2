package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.activity.AccountTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.api.ForgetPwdPresenter;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {

    @Before
    public void setUp() {
        TestBackend.start();
        logIn(DEMO, DEMO_PWD);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void changedPasswordLogsInAndAutoLoginUsesIt() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_change_password);
        ChangePwdActivity change = start(ChangePwdActivity.class, next(settings, ChangePwdActivity.class));
        type(change, R.id.et_changepwd_original_pwd, DEMO_PWD);
        type(change, R.id.et_changepwd_new_pwd, "new12345");
        click(change, R.id.btn_changepwd_submit);
        TestBackend.waitFor(change::isFinishing);
        assertEquals(str(R.string.password_reset_complete), toast());

        // what MainActivity sends at the next start
        LoginResponse[] reply = new LoginResponse[1];
        new ForgetPwdPresenter(RuntimeEnvironment.getApplication()).login(new ResponseCallback() {
            @Override
            public void onSuccess(String tag, Object result) {
                reply[0] = (LoginResponse) result;
            }

            @Override
            public void onFailure(String tag, Throwable t, boolean flag) {
            }
        }, prefs().getString("member_mobile"), prefs().getString("member_password"));
        TestBackend.waitFor(() -> reply[0] != null);
        assertEquals("01", reply[0].mResult);

        prefs().putBoolean("login", false);
        logIn(DEMO, "new12345");
        assertTrue(prefs().getBoolean("login"));
    }

    @Test
    public void unchangedPasswordAndWrongOldPasswordAreRefused() {
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(change, R.id.et_changepwd_original_pwd, DEMO_PWD);
        type(change, R.id.et_changepwd_new_pwd, DEMO_PWD);
        click(change, R.id.btn_changepwd_submit);
        Dialog dialog = awaitDialog(null);
        assertEquals(str(R.string.the_new_password_is_the_same_as_the_original_password), text(dialog));
        press(dialog);

        type(change, R.id.et_changepwd_original_pwd, "wrong123");
        type(change, R.id.et_changepwd_new_pwd, "new12345");
        click(change, R.id.btn_changepwd_submit);
        dialog = awaitDialog(dialog);
        assertEquals(str(R.string.old_password_is_wrong), text(dialog));
    }
}
