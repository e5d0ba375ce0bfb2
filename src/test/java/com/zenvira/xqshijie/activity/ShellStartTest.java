/*
 * Checks the launch path. The launcher activity shows a splash and, within three seconds, finishes
 * and opens the next screen. That screen is the guide on a first run, and MainActivity once the
 * isFirst preference is true. The guide has two pages, and only one of them carries the enter-app
 * button. Pressing it sets isFirst, starts MainActivity and closes the guide. Preferences are the
 * only state shared between the two launches in a test.
 */
package com.zenvira.xqshijie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher as the home screen does and returns what it opens after the splash. */
    private Intent launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must resolve to LoadingActivity.
        assertEquals(LoadingActivity.class.getName(), launcher.getComponent().getClassName());
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        // Advances the main looper by three seconds, which is enough for the splash delay to run
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(loading.isFinishing());
        return shadowOf(loading).getNextStartedActivity();
    }

    @Test
    public void startShowsTheGuideOnTheFirstRunAndTheMainScreenAfterIt() {
        assertEquals(GuidePageActivity.class.getName(), launch().getComponent().getClassName());
        // With isFirst true, later launches skip the guide. When it is unset, the guide opens.
        PreferenceUtils.getInstance(app).putBoolean("isFirst", true);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void theGuidePagesEndWithTheButtonThatEntersTheApp() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // With two pages and the pager on the second, both pages are attached as children, as the
        // child count below asserts.
        pager.setCurrentItem(1);
        View enter = null;
        int pagesWithButton = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = enterButton((ViewGroup) pager.getChildAt(i));
            if (button != null) {
                enter = button;
                pagesWithButton++;
            }
        }
        assertEquals(2, pager.getChildCount());
        assertEquals(1, pagesWithButton);

        enter.performClick();
        assertTrue(PreferenceUtils.getInstance(app).getBoolean("isFirst"));
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /**
     * Searches only the page's direct children for a TextView whose text equals the enter-app
     * string, and returns null if there is none.
     */
    private View enterButton(ViewGroup page) {
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof TextView && app.getString(R.string.enter_app).equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }
}
