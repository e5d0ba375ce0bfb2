package com.zenvira.xqshijie.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordEncrypterTest {

    @Test
    public void passwordSetWithNewCodeIsMatchedByLoginWithThatCode() {
        Context context = RuntimeEnvironment.getApplication();
        // Register / change: a new code is made and kept as "newPwdCode".
        String stored = PasswordEncrypter.encrypt("abc123", context);
        String code = PreferenceUtils.getInstance(context).getString("newPwdCode");
        assertTrue(code.matches("[0-9a-f]{8}"));
        assertEquals(code, stored.substring(0, stored.indexOf(':')));
        assertTrue(stored.matches("[0-9a-f]{8}:[0-9a-f]{64}"));

        // Login and the old-password check send the same string for the right password only.
        assertEquals(stored, PasswordEncrypter.encrypt("abc123", code));
        assertNotEquals(stored, PasswordEncrypter.encrypt("abc124", code));

        // Setting the same password again gives another code and another string.
        assertNotEquals(stored, PasswordEncrypter.encrypt("abc123", context));
    }
}
