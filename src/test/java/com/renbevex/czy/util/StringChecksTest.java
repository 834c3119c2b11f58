package com.renbevex.czy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringChecksTest {

    @Test
    public void emptyNullOrNullTextIsMissing() {
        assertTrue(StringUtils.isEmptyOrNullStr(null));
        assertTrue(StringUtils.isEmptyOrNullStr(""));
        // The literal text "null" also counts as missing.
        assertTrue(StringUtils.isEmptyOrNullStr("null"));
        assertFalse(StringUtils.isEmptyOrNullStr("13800000000"));
    }

    @Test
    public void passwordNeedsSixDigitsAndLettersOfBothCases() {
        assertTrue(CommonUtils.isPassWord("Abc123"));
        // Five characters are too few. Each of the other refusals lacks a lower case letter, an
        // upper case letter or a digit.
        assertFalse(CommonUtils.isPassWord("Ab123"));
        assertFalse(CommonUtils.isPassWord("abc123"));
        assertFalse(CommonUtils.isPassWord("ABC123"));
        assertFalse(CommonUtils.isPassWord("Abcdef"));
    }

    @Test
    public void idCardNumberGivesSexAndBirthday() {
        // Only the 17th digit differs: an odd 5 gives 男 and an even 2 gives 女. Digits 7 to 14,
        // 19900307, give the birthday.
        assertEquals("男", StringUtils.getSex("110101199003071254"));
        assertEquals("女", StringUtils.getSex("110101199003071224"));
        assertEquals("1990-03-07", StringUtils.getBirthday("110101199003071224"));
    }
}
