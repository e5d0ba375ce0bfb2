/*
 * Walks the share library's screens: the entry screen's button starts ShareActivity, the first
 * item on its board dialog ends in a failure toast, and the auth and user-info screens each toast
 * a failure from their buttons.
 */
package share.com.libshare.share_auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import share.com.libshare.R;

@RunWith(RobolectricTestRunner.class)
public class ShareScreensTest {

    @Test
    public void theShareScreensOpenAndReportTheStandInsResults() {
        ShareandAuthActivity entry = Robolectric.buildActivity(ShareandAuthActivity.class).setup().get();
        entry.findViewById(R.id.umeng_share).performClick();
        // The intent read from the shadow is passed to buildActivity, so ShareActivity starts with
        // the same extras a real start would give it.
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        share.findViewById(R.id.app_share_board).performClick();
        // The board is the most recent AlertDialog. Clicking item 0 picks the first target, whose
        // failure toast names SINA.
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(board).clickOnItem(0);
        assertEquals("SINA 分享失败啦", ShadowToast.getTextOfLatestToast());

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.findViewById(R.id.app_auth_qq).performClick();
        assertEquals("Authorize fail", ShadowToast.getTextOfLatestToast());

        UserinfoActivity user = Robolectric.buildActivity(UserinfoActivity.class).setup().get();
        user.findViewById(R.id.wxinfo).performClick();
        assertEquals("get fail", ShadowToast.getTextOfLatestToast());
    }
}
