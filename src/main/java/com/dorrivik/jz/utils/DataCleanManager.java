/*
 * Empties both cache folders depth-first: each entry's contents are deleted first, so its own
 * delete finds a folder that is already empty. The two root folders stay.
 */
package com.dorrivik.jz.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {
    /**
     * Deletes everything in the internal and external cache folders.
     */
    public static void clearAllCache(Context context) {
        clean(context.getCacheDir());
        clean(context.getExternalCacheDir());
    }

    private static void clean(File dir) {
        // A plain file or a null folder gives no listing, which ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                clean(f);
                f.delete();
            }
        }
    }
}
