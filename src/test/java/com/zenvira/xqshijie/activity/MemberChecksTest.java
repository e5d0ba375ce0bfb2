/*
 * Checks field validation on the address, bank card and feedback forms. No backend rule is set up
 * here, so each refusal must come from the form itself, with the named toast and the screen left
 * open. Fields are filled one at a time, so each click is refused by the next empty field in
 * screen order.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.zenvira.xqshijie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input checks of the member forms; each refusal names the field and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class MemberChecksTest {

    /**
     * One refused submit: clicks, expects exactly this message, and checks the screen has not
     * finished.
     */
    private static void refused(Activity a, int button, int message) {
        click(a, button);
        assertEquals(str(message), toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyFieldsAreNamedInScreenOrder() {
        AddaNewAddressActivity add = start(AddaNewAddressActivity.class);
        refused(add, R.id.btn_addanewaddress_save, R.string.please_enter_the_recipient);
        type(add, R.id.et_addanewaddress_addressee, "张三");
        refused(add, R.id.btn_addanewaddress_save, R.string.the_phone_number_can_not_be_empty);
        type(add, R.id.et_addanewaddress_contact_information, "13712345678");
        refused(add, R.id.btn_addanewaddress_save, R.string.please_select_mailing_address);
        click(add, R.id.ll_addanewaddress_mailing_address);
        clickInPopup(R.id.tv_determine);
        // Region picked, so only the street detail is still empty.
        refused(add, R.id.btn_addanewaddress_save, R.string.please_enter_the_full_address);

        MyBankCardActivity card = start(MyBankCardActivity.class);
        int[] fields = {R.id.et_my_bank_card_name, R.id.et_my_bank_card_number, R.id.et_my_bank_card_bank,
                R.id.et_my_bank_card_account_branch, R.id.et_my_bank_card_city};
        int[] messages = {R.string.please_enter_gouka_people, R.string.please_enter_the_name_of_the_bank_card_gouka_person,
                R.string.please_enter_a_bank_name, R.string.please_enter_a_bank_branch, R.string.enter_bank_city};
        // Each pass is refused for field i and then fills field i. For example, pass 0 is refused
        // for the holder name and types 王五; pass 1 is then refused for the card number. The last
        // field is filled after the last refusal and never submitted.
        for (int i = 0; i < fields.length; i++) {
            refused(card, R.id.btn_my_bank_card_submit, messages[i]);
            type(card, fields[i], i == 0 ? "王五" : "6222");
        }

        FeedBackActivity feedback = start(FeedBackActivity.class);
        refused(feedback, R.id.btn_submit, R.string.feedback_can_not_be_empty);
        type(feedback, R.id.et_feedback_content, "内容");
        // Started directly, not from the YLT page, the form still requires a phone once content is
        // given.
        refused(feedback, R.id.btn_submit, R.string.please_enter_phone_info);
    }

    @Test
    public void invalidPhonesAreRefused() {
        AddaNewAddressActivity add = start(AddaNewAddressActivity.class);
        type(add, R.id.et_addanewaddress_addressee, "张三");
        // Seven digits, too short for a phone.
        type(add, R.id.et_addanewaddress_contact_information, "1371234");
        refused(add, R.id.btn_addanewaddress_save, R.string.the_phone_number_is_not_legitimate);

        FeedBackActivity feedback = start(FeedBackActivity.class);
        type(feedback, R.id.et_feedback_content, "内容");
        // Eleven digits, but starting with 2, and refused.
        type(feedback, R.id.et_phone_number, "23912345678");
        refused(feedback, R.id.btn_submit, R.string.the_phone_number_is_not_legitimate);
    }
}
