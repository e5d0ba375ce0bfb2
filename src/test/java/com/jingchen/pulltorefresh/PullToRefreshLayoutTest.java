/*
 * Drives PullToRefreshLayout with synthetic touch sequences and advances the main looper to run
 * its animations. setUp wraps a 2000-pixel scroll view in the layout and counts onRefresh calls.
 * pull sends a down, then moves in 10-pixel steps, then an up. One test pulls past refreshDist and
 * checks the refreshing state and the return after refreshFinish; the other pulls briefly and
 * checks the spring-back.
 */
package com.jingchen.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.jingchen.pulltorefresh.pullableview.PullableScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

    private PullToRefreshLayout layout;
    private PullableScrollView content;
    private int refreshCalls;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullToRefreshLayout(activity);
        content = new PullableScrollView(activity);
        content.addView(new View(activity), new LayoutParams(LayoutParams.MATCH_PARENT, 2000));
        layout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Must come after addView so the content child exists when this runs.
        layout.onFinishInflate(); // as the inflater does once the XML child is in
        activity.setContentView(layout);
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshCalls++;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // Runs pending layout work so the views have sizes before any test pulls.
        idle(0);
    }

    private void idle(long millis) {
        // Moves the clock forward by millis, then runs whatever is due at the new time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pull(int distance) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // Example: pull(60) sends seven moves at y = 10 through 70, the first repeating the down
        // point, then an up at 70.
        for (int y = 10; y <= 10 + distance; y += 10) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
    }

    @Test
    public void pullPastRefreshDistanceRefreshesAndGoesBackOnFinish() {
        pull(400);
        // One second of looper time lets the head settle at its refreshing height and the listener
        // fire.
        idle(1000);
        assertEquals(1, refreshCalls);
        assertEquals(PullToRefreshLayout.REFRESHING, layout.state);
        // The head stays open while refreshing.
        assertTrue(content.getTop() > layout.refreshDist / 2);

        layout.refreshFinish(RefreshUtils.RESULT_SUCCEED);
        // Three seconds cover the finish delay and the scroll back, so the state has returned to
        // INIT before the checks.
        idle(3000);
        assertEquals(PullToRefreshLayout.INIT, layout.state);
        assertEquals(0, content.getTop());
    }

    @Test
    public void shortPullSpringsBackWithoutRefresh() {
        pull(60);
        // idle(0) runs only the tasks due now, so the spring-back is still under way and pullDownY
        // sits between 0 and refreshDist.
        idle(0);
        assertTrue(layout.pullDownY > 0 && layout.pullDownY < layout.refreshDist);
        idle(2000);
        assertEquals(0, refreshCalls);
        assertEquals(0, content.getTop());
    }
}
