package com.hrm.yyzj.util;

import java.util.regex.Pattern;

/**
 * String checks callable from Java and Kotlin alike.
 */
public class StringUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNo(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
