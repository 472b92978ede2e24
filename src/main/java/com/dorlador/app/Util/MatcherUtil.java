/*
 * Checks that a string is an 11-digit number that starts with 1 followed by a digit from 3 to 9;
 * null gives false.
 */
package com.dorlador.app.Util;

import java.util.regex.Pattern;

public class MatcherUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 是否为手机号 */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
