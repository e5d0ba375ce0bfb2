/*
 * Drives the order-confirmation screen against the test backend, logged in as the demo member
 * before each test. Orders reach the screen either from buy(...) intents or from the house-type
 * popup, and confirm only returns once the contract list has loaded, which it detects by tapping
 * the contract link until it yields a url. Confirming leads to the online-pay or the offline-pay
 * screen depending on the pay option picked. A table of inputs checks that each missing or invalid
 * field produces its own toast and starts nothing.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.data.response.YltProductResponse;
import com.zenvira.xqshijie.util.CryptoUtil;
import com.zenvira.xqshijie.widget.SpecificationSelectionPopup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Confirming an order (from a YLT product or a picked house type) and its field checks. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Before
    public void setUp() {
        logIn(DEMO);
    }

    /**
     * Each poll of contractUrl taps the link and consumes the started intent, so when this returns
     * the contract list is loaded and no stray web intent is left queued for the test's later
     * next(...) checks.
     */
    private static ConfirmOrderActivity confirm(Intent intent) {
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, intent);
        TestBackend.waitFor(() -> contractUrl(a) != null);
        return a;
    }

    /** Taps the contract link and returns the url it opens, or null while the list is not loaded. */
    private static String contractUrl(Activity a) {
        // Before the list loads, the tap starts either nothing or a web intent with an empty url,
        // and both map to null so waitFor keeps polling.
        click(a, R.id.tv_confirm_order_protocol);
        Intent web = shadowOf(a).getNextStartedActivity();
        return web == null || web.getStringExtra("url").isEmpty() ? null : web.getStringExtra("url");
    }

    @Test
    public void confirmShowsStoredBuyerAndContract_savesAndOpensOnlinePay() throws Exception {
        // The id number is stored encrypted, and the assertions below expect the screen to show it
        // masked and read-only.
        prefs().putString("member_id_number", CryptoUtil.encrypt(ID));
        ConfirmOrderActivity a = confirm(buy("2001", "360000"));
        assertEquals("三亚海棠湾度假公寓", text(a, R.id.tv_confirm_order_project_name));
        assertEquals("360000", text(a, R.id.tv_confirm_order_house_price));
        assertEquals("张青", text(a, R.id.et_confirm_order_name_buyers));
        assertEquals("1101**********002X", text(a, R.id.et_confirm_order_id_number));
        assertFalse(a.findViewById(R.id.et_confirm_order_id_number).isFocusable());
        assertTrue(contractUrl(a).endsWith("/h5/contract.html"));

        type(a, R.id.et_confirm_order_code, "A001");
        // A code is typed but the agreement box is still unticked, so the confirm button must stay
        // disabled until the click below ticks it.
        assertFalse(a.findViewById(R.id.btn_confirm_order_confirm_order).isEnabled());
        click(a, R.id.cb_confirm_order_agree);
        click(a, R.id.btn_confirm_order_confirm_order);
        // a late contract-list failure must not touch the encrypted number being saved
        a.onFailure("/order/contractlist", new IOException(), false);
        // next(...) checks that the started intent targets OrderPayActivity; the order it carries
        // must already have a non-empty id.
        OrderBean order = (OrderBean) next(a, OrderPayActivity.class).getSerializableExtra("order");
        assertFalse(order.orderID.isEmpty());
        assertEquals("三亚海棠湾度假公寓", order.projectName);
        // Decrypting the stored value proves the saved id number is still the original after the
        // failure callback above.
        assertEquals(ID, CryptoUtil.decrypt(prefs().getString("member_id_number")));
        assertTrue(a.isFinishing());
    }

    @Test
    public void offlinePayAndReferrerPhone_openOfflinePay() {
        ConfirmOrderActivity a = confirm(buy("2002", "620000"));
        type(a, R.id.et_confirm_order_id_number, ID);
        // The second recommend option switches the code field to a referrer phone number, which
        // shows in its hint.
        click(a, R.id.rl_confirm_order_recommend_2);
        assertEquals(str(R.string.please_enter_a_phone_number_recommended),
                ((TextView) a.findViewById(R.id.et_confirm_order_code)).getHint().toString());
        type(a, R.id.et_confirm_order_code, "13900000000");
        // Choosing offline pay before confirming routes the submission to OfflinePayActivity
        // instead of the online-pay screen.
        click(a, R.id.tv_confirm_order_offline_pay);
        click(a, R.id.cb_confirm_order_agree);
        click(a, R.id.btn_confirm_order_confirm_order);
        next(a, OfflinePayActivity.class);
    }

    @Test
    public void houseTypePopup_confirmLeadsToSavedOrder() {
        // The popup needs an Activity to attach to; OfflinePayActivity serves only as that host,
        // and the confirm tap must start ConfirmOrderActivity from it.
        Activity host = start(OfflinePayActivity.class);
        SpecificationSelectionPopup popup = new SpecificationSelectionPopup(host, "1001");
        GridView grid = popup.getContentView().findViewById(R.id.gv_specification_selection_houselist);
        // The house list comes from the backend, so the grid has no adapter until that load
        // completes and a click earlier would have nothing to pick.
        TestBackend.waitFor(() -> grid.getAdapter() != null);
        popup.showAtBottom(host.getWindow().getDecorView());
        // Position 1 is the second house type; the assertions after confirming tie it to house id
        // 2002.
        grid.performItemClick(null, 1, 1);
        assertEquals("两室一厅", text(popup.getContentView(), R.id.tv_specification_selection_house_name));
        popup.getContentView().findViewById(R.id.btn_specification_selection_determine).performClick();
        assertFalse(popup.isShowing());

        Intent intent = next(host, ConfirmOrderActivity.class);
        assertEquals("2002", ((YltProductResponse.DatasBean) intent.getSerializableExtra("YLTHOUSE")).mHouseId);
        ConfirmOrderActivity a = confirm(intent);
        assertEquals("三亚海棠湾度假公寓", text(a, R.id.tv_confirm_order_project_name));
        type(a, R.id.et_confirm_order_id_number, ID);
        type(a, R.id.et_confirm_order_code, "A001");
        click(a, R.id.cb_confirm_order_agree);
        click(a, R.id.btn_confirm_order_confirm_order);
        OrderBean order = (OrderBean) next(a, OrderPayActivity.class).getSerializableExtra("order");
        assertFalse(order.orderID.isEmpty());
    }

    @Test
    public void orderFieldChecks() {
        prefs().putString("member_fullname", "");
        ConfirmOrderActivity a = confirm(buy("2001", "360000"));
        click(a, R.id.cb_confirm_order_agree);
        // Each row is name, id number, code and the expected toast; every row fills all three
        // fields, so only one is wrong at a time, and the last row's id number must be rejected as
        // invalid.
        String[][] cases = {
                {"", ID, "A001", str(R.string.please_type_in_your_name)},
                {"张青", "", "A001", str(R.string.please_enter_the_id_number)},
                {"张青", ID, "", str(R.string.please_select_the_nominating_organization)},
                {"张青", "110105194912310021", "A001", str(R.string.Invalid_id_card_number)}};
        for (String[] c : cases) {
            type(a, R.id.et_confirm_order_name_buyers, c[0]);
            type(a, R.id.et_confirm_order_id_number, c[1]);
            type(a, R.id.et_confirm_order_code, c[2]);
            click(a, R.id.btn_confirm_order_confirm_order);
            assertEquals(c[3], toast());
        }
        // None of the failed submissions may have started another screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        android.widget.EditText name = a.findViewById(R.id.et_confirm_order_name_buyers);
        name.setText("一二三四五六七八九");
        // The replacement spans the field's whole current length, so the field must end holding
        // only the new text with nothing of the old left.
        name.getText().replace(0, name.length(), "abc"); // all 18 units selected and typed over
        assertEquals("abc", name.getText().toString());
    }
}
