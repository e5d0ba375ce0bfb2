/*
 * Checks that a committed string reaches storage. A second DualStorePrefs with the same folder and
 * name reads the value back. The external copy must sit under the app's external files dir, not
 * under the storage root.
 */
package com.d.a.cache.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DualStorePrefsTest {

    @Test
    public void committedValueSurvivesANewInstance() {
        // Mounts external storage so the checks on the external file can pass. Both instances get
        // the same arguments, so they read and write one store.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DualStorePrefs first = new DualStorePrefs(RuntimeEnvironment.getApplication(), "xqshijie", "prefs", false, false);
        first.putString("member_id", "42");
        first.commit();

        DualStorePrefs second = new DualStorePrefs(RuntimeEnvironment.getApplication(), "xqshijie", "prefs", false, false);
        assertEquals("42", second.getString("member_id"));
        // the copy on external storage stays in the app's own folder
        assertFalse(new File(Environment.getExternalStorageDirectory(), "xqshijie/prefs.prefs").exists());
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "xqshijie/prefs.prefs").exists());
    }
}
