/*
 * Registers and logs in a fresh member, fills and submits the bank-card form, then reopens the
 * screen to check that the stored card comes back with its number formatted, every field no longer
 * focusable and the submit button hidden.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.util.StringUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBankCardTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Test
    public void aBoundCardLocksItsFieldsNextTime() {
        registerAndLogIn("13700000011");
        MyBankCardActivity card = start(MyBankCardActivity.class);
        // Checked before typing, so the later non-focusable assertions show a change caused by the
        // stored card and not a layout default.
        assertTrue(card.findViewById(R.id.et_my_bank_card_name).isFocusable());
        type(card, R.id.et_my_bank_card_name, "王五");
        type(card, R.id.et_my_bank_card_number, "6222021234567890123");
        type(card, R.id.et_my_bank_card_bank, "中国工商银行");
        type(card, R.id.et_my_bank_card_account_branch, "长安街支行");
        type(card, R.id.et_my_bank_card_city, "北京");
        click(card, R.id.btn_my_bank_card_submit);
        // Submitting finishes the activity once the backend answers, so the toast is read only
        // after isFinishing turns true.
        TestBackend.waitFor(card::isFinishing);
        assertEquals(str(R.string.successfully_modified), toast());

        card = start(MyBankCardActivity.class);
        // The expected number goes through formatCardNumber, so the check follows that helper's
        // grouping instead of a hard-coded layout.
        assertEquals(StringUtils.formatCardNumber("6222021234567890123"), text(card, R.id.et_my_bank_card_number));
        assertEquals("长安街支行", text(card, R.id.et_my_bank_card_account_branch));
        for (int id : new int[]{R.id.et_my_bank_card_name, R.id.et_my_bank_card_number, R.id.et_my_bank_card_bank,
                R.id.et_my_bank_card_account_branch, R.id.et_my_bank_card_city}) {
            assertFalse(card.findViewById(id).isFocusable());
        }
        assertEquals(View.GONE, card.findViewById(R.id.btn_my_bank_card_submit).getVisibility());
    }
}
