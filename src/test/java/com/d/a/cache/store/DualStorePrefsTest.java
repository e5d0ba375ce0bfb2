package com.d.a.cache.store;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DualStorePrefsTest {

    @Test
    public void committedValueSurvivesANewInstance() {
        DualStorePrefs first = new DualStorePrefs(RuntimeEnvironment.getApplication(), "xqshijie", "prefs", false, false);
        first.putString("member_id", "42");
        first.commit();

        DualStorePrefs second = new DualStorePrefs(RuntimeEnvironment.getApplication(), "xqshijie", "prefs", false, false);
        assertEquals("42", second.getString("member_id"));
    }
}
