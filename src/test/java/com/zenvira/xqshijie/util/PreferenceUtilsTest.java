/*
 * Checks that values written through the shared PreferenceUtils instance are read back by a newly
 * constructed one, so they do not live only in the first object.
 */
package com.zenvira.xqshijie.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    @Test
    public void valuesSurviveANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.getInstance(context).putString("member_id", "42");
        PreferenceUtils.getInstance(context).putBoolean("login", true);

        PreferenceUtils fresh = new PreferenceUtils(context);
        assertEquals("42", fresh.getString("member_id"));
        assertTrue(fresh.getBoolean("login"));
        // A key that was never written reads as an empty string, not null.
        assertEquals("", fresh.getString("member_mobile"));
    }
}
