/*
 * Follows the app from its launcher entry through at most three screens, with TestBackend running.
 * Each screen is built from the intent started last and given three seconds of looper and wall
 * time. Then its visible texts are printed, and the view showing the enter_app string, if any, is
 * clicked. The next screen is whatever that screen started, and the loop ends early once a screen
 * starts nothing.
 */
package com.zenvira.xqshijie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test: starts the backend stand-in, launches the app from its launcher under Robolectric,
 * follows the first screens (entering from the guide) and prints what each shows.
 * Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Started before the first screen, so requests made while that screen is created already
        // find the backend.
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The first intent names the launcher activity. Each screen's class is loaded by name
        // because it is known only from the intent.
        for (int i = 0; i < 3 && next != null; i++) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Thirty rounds of 100 ms move the looper clock and also sleep, so work done off the
            // main thread gets real time before its posted results run.
            for (int t = 0; t < 30; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            StringBuilder texts = new StringBuilder();
            View enter = collect(screen.getWindow().getDecorView(), texts, app.getString(R.string.enter_app));
            System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
            if (enter != null) {
                enter.performClick();
            }
            // Null when the screen started nothing, which ends the loop.
            next = shadowOf(screen).getNextStartedActivity();
        }
        TestBackend.stop();
    }

    /** Appends the shown texts; returns the view showing the given text, if any. */
    private static View collect(View view, StringBuilder texts, String wanted) {
        View found = null;
        // Hidden views and their whole subtrees are skipped, both for the texts and for the
        // search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            // Newlines become spaces so each screen prints on one line.
            texts.append(" [").append(text.replace('\n', ' ')).append(']');
            found = text.equals(wanted) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = collect(((ViewGroup) view).getChildAt(i), texts, wanted);
                // Keeps the first match in depth-first order, this view before its children. Later
                // matches are ignored, though their texts are still appended.
                found = found != null ? found : child;
            }
        }
        return found;
    }
}
