/*
 * Opens the member centre from MainActivity's side menu and checks both login states. Logged out,
 * the login button shows, each member row leads to PhoneActivity, and settings and about-us open
 * their own screens. Logged in, the member's phone, nickname and order count show, and the rows
 * open the member screens. The logged-in test logs the DEMO account in and places an order through
 * Steps before opening the screen, so the count reflects that order.
 */
package com.zenvira.xqshijie.fragment;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.activity.AboutUsActivity;
import com.zenvira.xqshijie.activity.IncomeActivity;
import com.zenvira.xqshijie.activity.InformationActivity;
import com.zenvira.xqshijie.activity.MainActivity;
import com.zenvira.xqshijie.activity.MyBankCardActivity;
import com.zenvira.xqshijie.activity.MyOrderActivity;
import com.zenvira.xqshijie.activity.PhoneActivity;
import com.zenvira.xqshijie.activity.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberCenterFragmentTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    /** The main screen with the member centre chosen in the side menu. */
    private static MainActivity openMemberCentre() {
        MainActivity main = start(MainActivity.class);
        // Menu entry 3 is the member centre. The check that follows requires a visible
        // MemberCenterFragment among the attached fragments.
        tapMenu(main, 3);
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MemberCenterFragment && f.isVisible()));
        return main;
    }

    @Test
    public void loggedOutItOffersTheLoginAndItsMemberRowsLeadToIt() {
        MainActivity main = openMemberCentre();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_member_center_log).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_member_conter_information).getVisibility());
        // While logged out, the login button and these three member rows must each lead to
        // PhoneActivity.
        int[] rows = {R.id.btn_member_center_log, R.id.rl_member_center_income, R.id.rl_member_center_my_order,
                R.id.rl_member_center_my_bank_card};
        for (int row : rows) {
            click(main, row);
            next(main, PhoneActivity.class);
        }
        click(main, R.id.rl_member_center_account_settings);
        next(main, SettingActivity.class);
        click(main, R.id.rl_member_center_about_us);
        // The about screen is started from the intent the tap produced, so its back title button
        // can be checked to finish it.
        AboutUsActivity about = start(AboutUsActivity.class, next(main, AboutUsActivity.class));
        click(about, R.id.ll_common_title_TV_left);
        assertTrue(about.isFinishing());
    }

    @Test
    public void loggedInItShowsTheMemberTheUnpaidCountAndOpensTheMemberScreens() {
        logIn(DEMO);
        // The order is placed before the screen opens, so the count shows 1.
        placeOrder("2001", "100", "1");
        MainActivity main = openMemberCentre();
        assertEquals(View.GONE, main.findViewById(R.id.btn_member_center_log).getVisibility());
        assertEquals(DEMO, text(main, R.id.tv_member_center_phone));
        assertEquals("青青", text(main, R.id.tv_member_center_nickname));
        // The count arrives from a separate request after the screen opens, so the test waits
        // until it is visible.
        TestBackend.waitFor(() -> main.findViewById(R.id.tv_member_center_count).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.tv_member_center_count));

        click(main, R.id.rl_member_conter_information);
        next(main, InformationActivity.class);
        click(main, R.id.rl_member_center_income);
        next(main, IncomeActivity.class);
        click(main, R.id.rl_member_center_my_order);
        next(main, MyOrderActivity.class);
        click(main, R.id.rl_member_center_my_bank_card);
        next(main, MyBankCardActivity.class);
    }
}
