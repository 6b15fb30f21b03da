package com.dorrivik.jz.utils;

public class StringUtils {
    /**
     * Mainland mobile number: 11 digits, 1 then 3-9.
     */
    public static boolean isMobile(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }
}
