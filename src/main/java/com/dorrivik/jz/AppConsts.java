package com.dorrivik.jz;

/**
 * Process-wide values. userId mirrors the "uid" preference.
 */
public class AppConsts {
    public static String userId;
}
