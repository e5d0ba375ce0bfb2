/*
 * Checks that ImageCycleView steps through three items on its CYCLE_DELAY timer, wraps from the
 * last item to the first, and reports the tapped page's position and view to its listener. The
 * main looper only moves when idle is called, so each CYCLE_DELAY of idling should advance exactly
 * one page.
 */
package com.zenvira.xqshijie.widget.adcircleviewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageCycleViewTest {

    /**
     * These start at -1 and null so that a click which is never reported cannot pass the asserts.
     */
    private int clickedPosition = -1;
    private View clickedView;

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void cyclesThroughTheItemsAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageCycleView banner = new ImageCycleView(activity);
        activity.setContentView(banner);
        banner.setImageResources(new ArrayList<String>(Arrays.asList("a", "b", "c")), new AdCycleItemListener() {
            @Override
            public View createItemView(Object item, ViewGroup parent, int position) {
                TextView view = new TextView(parent.getContext());
                view.setText((String) item);
                return view;
            }

            @Override
            public void onItemClick(int position, View view) {
                clickedPosition = position;
                clickedView = view;
            }
        });
        banner.startImageCycle();
        // Idling for zero runs only the work posted with no delay, so the first timed step has not
        // fired and the pager is still on item 0.
        idle(0);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(0, pager.getCurrentItem());

        idle(ImageCycleView.CYCLE_DELAY);
        assertEquals(1, pager.getCurrentItem());

        TextView page = null;
        // The pager's children are the TextViews the listener created, in no fixed order, so the
        // page for "b" is found by its text. If it is missing, performClick throws a
        // NullPointerException.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView child = (TextView) pager.getChildAt(i);
            if ("b".contentEquals(child.getText())) {
                page = child;
            }
        }
        page.performClick();
        assertEquals(1, clickedPosition);
        assertEquals(page, clickedView);

        idle(ImageCycleView.CYCLE_DELAY);
        assertEquals(2, pager.getCurrentItem());
        idle(ImageCycleView.CYCLE_DELAY);
        // After item 2, the next step returns to 0, so the cycle wraps instead of stopping at the
        // end.
        assertEquals(0, pager.getCurrentItem());
    }
}
