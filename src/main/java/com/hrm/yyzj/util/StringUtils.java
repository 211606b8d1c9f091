package com.hrm.yyzj.util;

import com.hrm.yyzj.AppExtendKt;

/**
 * String checks callable from Java and Kotlin alike.
 */
public class StringUtils {
    /** A mobile number, checked the way String.isPhone in AppExtend.kt checks it. */
    public static boolean isPhoneNo(String phone) {
        return phone != null && AppExtendKt.isPhone(phone);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
