// Stand-in for the Umeng share SDK (no WeChat/QQ service here): a sign-in answers on the main thread with
// a local identity whose openid is made once per platform and kept in SharedPreferences.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    /**
     * The activity is unused and no WeChat or QQ app opens, unlike the SDK; the answer carries a
     * locally saved random openid.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 2, listener);
    }

    /**
     * Empty: no sign-in here passes through an activity result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener l) {
        SharedPreferences sp = context.getSharedPreferences("umeng_standin", Context.MODE_PRIVATE);
        String openid = sp.getString(platform.name(), null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(platform.name(), openid).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("uid", openid);
        data.put("name", platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户");
        data.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onStart(platform);
            l.onComplete(platform, action, data);
        });
    }
}
