package com.dorrivik.jz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrivik.jz.App;

/**
 * String values in the app's one preferences file. A null context (a callback after the
 * fragment left) falls back to the application.
 */
public class SharePrefUtil {

    private static SharedPreferences prefs(Context context) {
        return (context != null ? context : App.app).getSharedPreferences("jz_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
