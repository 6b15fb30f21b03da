/*
 * Parses a date-time string with a fresh formatter on each call. It returns null on any parse
 * error or on null input.
 */
package com.dorrivik.jz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; null if it can't.
     */
    public static Date String2Data(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s);
        } catch (Exception e) {
            return null;
        }
    }
}
