/*
 * Checks a number against MOBILE. isValidPhone only delegates to isMobile, so both give the same
 * answer: null gives false, and blanks around the number are trimmed before matching, so "
 * 13912345678 " passes.
 */
package com.fendatix.pa.helper;

import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * Mainland mobile numbers: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isValidPhone(String number) {
        return isMobile(number);
    }
}
