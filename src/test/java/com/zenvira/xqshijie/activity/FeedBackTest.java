/*
 * Checks feedback submission on its two routes. A logged-in member comes from settings with the
 * phone field hidden, and a visitor comes from the YLT page with mark "1" and must give a valid
 * phone. Both routes go through submit, which waits for the screen to finish and expects the
 * success toast.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    /**
     * Shared ending for both routes: fills in the content, submits, waits for the screen to close,
     * then checks the success toast.
     */
    private static void submit(FeedBackActivity feedback) {
        type(feedback, R.id.et_feedback_content, "希望增加更多海南的项目");
        click(feedback, R.id.btn_submit);
        TestBackend.waitFor(feedback::isFinishing);
        assertEquals(str(R.string.feedback_success), toast());
    }

    @Test
    public void aMemberSendsFeedbackFromSettingsWithTheStoredPhone() {
        logIn(DEMO);
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.tv_feedback);
        FeedBackActivity feedback = start(FeedBackActivity.class, next(settings, FeedBackActivity.class));
        // A logged-in member's phone is not asked for, so the field is gone.
        assertEquals(View.GONE, feedback.findViewById(R.id.et_phone_number).getVisibility());
        submit(feedback);
    }

    @Test
    public void aVisitorLeavesAMessageFromTheYltPageWithAPhone() {
        YltFragmentActivity ylt = start(YltFragmentActivity.class,
                new Intent(app(), YltFragmentActivity.class).putExtra("YLT", "YLT"));
        click(ylt, R.id.rl_ylt_leave);
        Intent leave = next(ylt, FeedBackActivity.class);
        // The "1" mark is what switches the feedback screen to leave-a-message mode with a phone
        // field.
        assertEquals("1", leave.getStringExtra("mark"));
        FeedBackActivity feedback = start(FeedBackActivity.class, leave);
        assertEquals(str(R.string.leave_a_message), text(feedback, R.id.tv_common_title_center));
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.et_phone_number).getVisibility());
        // Ten digits, one short, so the phone check refuses before anything is sent.
        type(feedback, R.id.et_phone_number, "1391234567");
        type(feedback, R.id.et_feedback_content, "x");
        click(feedback, R.id.btn_submit);
        assertEquals(str(R.string.the_phone_number_is_not_legitimate), toast());
        type(feedback, R.id.et_phone_number, "13912345678");
        submit(feedback);
    }
}
