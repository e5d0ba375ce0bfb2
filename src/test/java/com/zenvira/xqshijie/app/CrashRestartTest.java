/*
 * Checks that CrashRestartHandler, given an uncaught exception, kills the current process and
 * schedules an alarm that later starts LoadingActivity as a new task. Robolectric's ShadowProcess
 * and ShadowAlarmManager record the kill and the alarm instead of acting on them. This lets the
 * test fire the alarm by hand and read the intent it started.
 */
package com.zenvira.xqshijie.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.zenvira.xqshijie.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CrashRestartTest {

    @Test
    public void aCrashEndsTheProcessAndStartsTheLauncherASecondLater() {
        Application app = RuntimeEnvironment.getApplication();
        // The default handler is saved and restored in finally, because building a
        // CrashRestartHandler can replace it (MyApplicationTest expects it as the default), and
        // later tests should keep the handler they started with.
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        try {
            new CrashRestartHandler(app).uncaughtException(Thread.currentThread(), new IllegalStateException());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm restart = alarms.peekNextScheduledAlarm();
        // A trigger time later than now means the restart is delayed, not immediate.
        assertTrue(restart.getTriggerAtMs() > System.currentTimeMillis());
        alarms.fireAlarm(restart);
        // Idling the main looper lets the fired alarm's activity start be processed before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), launched.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from outside any
        // activity, as it is here.
        assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
