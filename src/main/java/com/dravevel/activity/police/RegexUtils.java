/*
 * Checks whether the whole text is one mobile number by the pattern; null or empty input returns
 * false without matching.
 */
package com.dravevel.activity.police;

import java.util.regex.Pattern;

public class RegexUtils {

    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.length() > 0 && MOBILE_EXACT.matcher(input).matches();
    }
}
