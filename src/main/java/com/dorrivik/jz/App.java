package com.dorrivik.jz;

import android.app.Application;

import com.dorrivik.jz.utils.SharePrefUtil;

/**
 * Keeps the application context for ToastUtil and restores the logged-in uid.
 */
public class App extends Application {
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        AppConsts.userId = SharePrefUtil.getString(this, "uid", "");
    }
}
