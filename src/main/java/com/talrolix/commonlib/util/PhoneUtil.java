/*
 * Checks text against a precompiled mobile-number pattern, rejecting null before matching. matches
 * needs the whole string, so spaces or a leading +86 fail.
 */
package com.talrolix.commonlib.util;

import java.util.regex.Pattern;

public class PhoneUtil {

    /**
     * Mainland China mobile number: 11 digits, starting with 13–19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean validateMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
