/*
 * Confirms that Robolectric boots the app as MyApplication, and that its onCreate leaves xUtils
 * initialised and a CrashRestartHandler installed as the default uncaught-exception handler.
 */
package com.zenvira.xqshijie.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateInitialisesXutilsAndInstallsRestartHandler() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(x.app());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashRestartHandler);
    }
}
