package com.zenvira.xqshijie.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvira.xqshijie.data.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilsTest {

    @Test
    public void phoneNumberMustBeElevenDigitMobile() {
        assertTrue(PhoneUtils.isValidPhone("13812345678"));
        assertFalse(PhoneUtils.isValidPhone("12812345678"));
        assertFalse(PhoneUtils.isValidPhone("1381234567"));
        assertFalse(PhoneUtils.isValidPhone("1381234567a"));
        assertFalse(PhoneUtils.isValidPhone(null));
    }

    @Test
    public void idCardNeedsRealDateAndCheckCharacter() {
        assertTrue(PhoneUtils.isValidIdCard("11010519491231002X"));
        assertTrue(PhoneUtils.isValidIdCard("11010519491231002x"));
        assertFalse(PhoneUtils.isValidIdCard("110105194912310021")); // wrong check character
        assertFalse(PhoneUtils.isValidIdCard("110105194902300020")); // 30 February
        assertFalse(PhoneUtils.isValidIdCard("11010519491231002"));
    }

    @Test
    public void loginInfoIsStoredAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        LoginResponse response = new LoginResponse();
        response.mMemberId = "7";
        response.mMemberMobile = "13812345678";
        response.mMemberPassword = "0a1b2c3d:ff";
        response.mBankcardCode = "6222020200112233";
        PhoneUtils.saveLoginInfo(context, response);

        PreferenceUtils prefs = PreferenceUtils.getInstance(context);
        assertTrue(prefs.getBoolean("login"));
        assertEquals("7", prefs.getString("member_id"));
        assertEquals("0a1b2c3d:ff", prefs.getString("member_password"));
        assertEquals("6222020200112233", prefs.getString("bankcard_code"));

        PhoneUtils.clearLoginInfo(context);
        assertFalse(prefs.getBoolean("login"));
        assertEquals("", prefs.getString("member_id"));
        assertEquals("", prefs.getString("member_password"));
        assertEquals("", prefs.getString("bankcard_code"));
    }
}
