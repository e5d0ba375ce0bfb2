/*
 * Checks the PhoneUtils validators for mobile numbers and identity cards on valid strings and on
 * strings that each break one rule.
 */
package com.zenvira.xqshijie.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilsTest {

    @Test
    public void phoneNumberMustBeElevenDigitMobile() {
        assertTrue(PhoneUtils.isValidPhone("13812345678"));
        // This number differs from the valid one only in its second digit. Null gives false rather
        // than an exception.
        assertFalse(PhoneUtils.isValidPhone("12812345678"));
        assertFalse(PhoneUtils.isValidPhone(null));
    }

    @Test
    public void idCardNeedsRealDateAndCheckCharacter() {
        assertTrue(PhoneUtils.isValidIdCard("11010519491231002X"));
        assertTrue(PhoneUtils.isValidIdCard("11010519491231002x"));
        assertFalse(PhoneUtils.isValidIdCard("110105194912310021")); // wrong check character
        assertFalse(PhoneUtils.isValidIdCard("110105194902300020")); // 30 February
        // Seventeen characters, one short of the eighteen that the other cases have.
        assertFalse(PhoneUtils.isValidIdCard("11010519491231002"));
    }
}
