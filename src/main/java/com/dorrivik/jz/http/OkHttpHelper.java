/*
 * Uses one lazily created instance holding a shared OkHttpClient, Gson and main-thread Handler.
 * post_json or post_file builds a request and doRequest enqueues it. OkHttp answers on a
 * background thread, where the body is read; the work is then posted to the main thread, checked
 * against the requesting context, and passed to deliver. deliver parses the body into the
 * callback's type and picks which callback method runs.
 */
package com.dorrivik.jz.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.jz.App;
import com.dorrivik.jz.R;
import com.dorrivik.jz.bean.BaseBean;
import com.dorrivik.jz.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts to the server and hands the reply to a BaseCallback on the main thread: result "0" goes to
 * onSuccess, any other result toasts resultNote and goes to onError, as do HTTP and I/O failures
 * (toasted as a network error). A reply whose requesting activity is gone is dropped: its screen's
 * views no longer exist.
 */
public class OkHttpHelper {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpHelper instance;
    /**
     * Shared by every request, so connections and threads are pooled; connecting may take up to 15
     * seconds and each read up to 30.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so every callback method except onBeforeRequest runs on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads calling it at once cannot create two instances.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    public <T> void post_json(Context context, String url, Map<String, Object> params, BaseCallback<T> callback) {
        // Gson writes the map as a JSON object body, so a map holding uid "7" is sent as
        // {"uid":"7"}.
        doRequest(context, new Request.Builder().url(url).post(RequestBody.create(JSON, gson.toJson(params))).build(), callback);
    }

    /**
     * Multipart form, every file under its map key. An empty map posts an empty form.
     */
    public <T> void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback<T> callback) {
        RequestBody body;
        if (files.isEmpty()) {
            body = new FormBody.Builder().build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<File>> e : files.entrySet()) {
                for (File f : e.getValue()) {
                    // Each file becomes its own part named by the map key, with File.getName as
                    // the filename; a key listing two files adds two parts under the same name.
                    builder.addFormDataPart(e.getKey(), f.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), f));
                }
            }
            body = builder.build();
        }
        doRequest(context, new Request.Builder().url(url).post(body).build(), callback);
    }

    private <T> void doRequest(Context context, final Request request, final BaseCallback<T> callback) {
        // Runs on the caller's thread before the call is queued.
        callback.onBeforeRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this on a background thread, so the work is moved to the main
                // thread before any toast or callback.
                handler.post(() -> {
                    if (gone(context)) return;
                    ToastUtil.show(App.app.getString(R.string.httperror));
                    callback.onFailure(request, e);
                    // onFailure runs first, then onError with a null response and code -1.
                    callback.onError(null, -1, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // Read here, off the main thread, because string() does I/O and the body can
                    // be read only once; a read error goes through the same failure path.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                handler.post(() -> {
                    // The context check runs on the main thread just before delivery, so an
                    // activity destroyed while the call was in flight receives nothing.
                    if (!gone(context)) deliver(response, body, callback);
                });
            }
        });
    }

    private static boolean gone(Context context) {
        // Null counts as gone, while a non-Activity context such as the application is never
        // treated as gone.
        return context == null || context instanceof Activity && ((Activity) context).isDestroyed();
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(Response response, String body, BaseCallback<T> callback) {
        // Called for every delivered reply before parsing, whatever the HTTP status.
        callback.onResponse(response);
        T t = null;
        try {
            // Parses only 2xx replies; a String type gets the raw text. A parse exception is
            // swallowed and leaves t null, so a 500 reply or bad JSON ends in the network-error
            // branch with the HTTP code.
            if (response.isSuccessful()) t = callback.mType == String.class ? (T) body : gson.fromJson(body, callback.mType);
        } catch (RuntimeException ignored) {
        }
        // Applies only to BaseBean types: any result other than "0" toasts resultNote and calls
        // onError with the HTTP code and no exception, while other non-null types go straight to
        // onSuccess.
        if (t instanceof BaseBean && !"0".equals(((BaseBean) t).result)) {
            ToastUtil.show(((BaseBean) t).resultNote);
            callback.onError(response, response.code(), null);
        } else if (t == null) {
            ToastUtil.show(App.app.getString(R.string.httperror));
            callback.onError(response, response.code(), null);
        } else {
            callback.onSuccess(response, t);
        }
    }
}
