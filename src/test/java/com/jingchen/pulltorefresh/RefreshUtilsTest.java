/*
 * Checks that RefreshUtils.dispatchNetStatus switches which state view a ParentFrameLayout shows.
 * Each case first dispatches NET_SHOWLOADING, which shows the loading view and hides the content.
 * It then dispatches the case's status with a handler and lets SHORT_DELAY pass. The expected id
 * is the one state view that must be visible, or 0 when every state view is gone and the content
 * shows again.
 */
package com.jingchen.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jingchen.pulltorefresh.RefreshUtils.NetStatus;
import com.jingchen.pulltorefresh.parent.ParentFrameLayout;
import com.zenvira.xqshijie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RefreshUtilsTest {

    @Test
    public void dispatchNetStatusShowsTheMatchingStateView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ParentFrameLayout parent = new ParentFrameLayout(activity);
        TextView content = new TextView(activity);
        parent.addView(content);
        activity.setContentView(parent);
        Handler handler = new Handler(Looper.getMainLooper());
        // Lets queued main-thread work finish before the first dispatch.
        shadowOf(Looper.getMainLooper()).idle();

        Object[][] cases = {
                {NetStatus.NET_NONET, R.id.fr_exception_nonet},
                {NetStatus.NET_HAVENETNODATA, R.id.fr_exception_nodata},
                {NetStatus.NET_TIMEOUT, R.id.fr_exception_netexception},
                {NetStatus.NET_ALLISWELL, 0},
                {NetStatus.NET_NONETHAVECACHE, 0},
        };
        int[] stateIds = {R.id.fr_exception_loadingdft, R.id.fr_exception_netexception,
                R.id.fr_exception_nodata, R.id.fr_exception_nonet};
        for (Object[] c : cases) {
            // Resetting before each case means every status is checked coming from loading, not
            // from the previous case.
            RefreshUtils.dispatchNetStatus(parent, NetStatus.NET_SHOWLOADING, null);
            assertEquals(View.VISIBLE, parent.findViewById(R.id.fr_exception_loadingdft).getVisibility());
            assertEquals(View.GONE, content.getVisibility());

            // This dispatch gets a handler and is checked only after SHORT_DELAY of looper time.
            // The loading dispatch passes null and is checked at once.
            RefreshUtils.dispatchNetStatus(parent, (NetStatus) c[0], handler);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RefreshConstants.SHORT_DELAY));
            int expected = (Integer) c[1];
            for (int id : stateIds) {
                // The message names the status and the id, so a failure shows which case broke.
                assertEquals(c[0] + " " + id, id == expected ? View.VISIBLE : View.GONE,
                        parent.findViewById(id).getVisibility());
            }
            // Example: NET_NONETHAVECACHE maps to 0, so all four state views must be GONE and the
            // content VISIBLE again.
            assertEquals(c[0].toString(), expected == 0 ? View.VISIBLE : View.GONE, content.getVisibility());
        }
    }
}
