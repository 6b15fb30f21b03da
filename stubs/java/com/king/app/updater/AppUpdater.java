// Replacement for AppUpdater: downloads the configured URL on a background thread into the app's
// external files (or cache) dir, reporting start, progress, finish or error on the main thread.
package com.king.app.updater;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdater {
    private static volatile boolean downloading;
    private final Context context;
    private final UpdateConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpManager http = OkHttpManager.getInstance();
    private UpdateCallback callback;

    public AppUpdater(Context context, UpdateConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public AppUpdater setHttpManager(OkHttpManager http) {
        this.http = http;
        return this;
    }

    public AppUpdater setUpdateCallback(UpdateCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (callback != null) callback.onDownloading(downloading);
        if (downloading) return;
        downloading = true;
        final String url = config.getUrl();
        if (callback != null) callback.onStart(url);
        new Thread(() -> {
            try {
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (dir == null) dir = context.getCacheDir();
                dir.mkdirs();
                String name = url.substring(url.lastIndexOf('/') + 1);
                File file = new File(dir, name.isEmpty() || name.contains("?") ? "update.apk" : name);
                try (Response r = http.client.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) throw new IOException("HTTP " + r.code());
                    long total = body.contentLength(), done = 0;
                    int last = -1;
                    try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            os.write(buf, 0, n);
                            done += n;
                            int pct = total > 0 ? (int) (done * 100 / total) : -1;
                            if (pct != last) {
                                last = pct;
                                final long d = done;
                                post(() -> callback.onProgress(d, total, true));
                            }
                        }
                    }
                }
                // The file is only handed to onFinish: unlike AppUpdater, this stub shows no
                // download notification and does not start the APK install, and it never calls
                // onCancel.
                post(() -> callback.onFinish(file));
            } catch (Exception e) {
                post(() -> callback.onError(e));
            } finally {
                downloading = false;
            }
        }).start();
    }

    private void post(Runnable r) {
        if (callback != null) main.post(r);
    }
}
