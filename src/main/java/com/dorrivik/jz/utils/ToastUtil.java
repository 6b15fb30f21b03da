/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.dorrivik.jz.utils;

import android.widget.Toast;

import com.dorrivik.jz.App;

public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(App.app, msg, Toast.LENGTH_SHORT).show();
    }
}
