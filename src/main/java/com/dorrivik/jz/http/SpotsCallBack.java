/*
 * Wraps each request in a modal progress dialog: onBeforeRequest opens it when the context is a
 * live Activity, and both outcome hooks close it through dismiss(). Subclasses still supply
 * onSuccess and onError.
 */
package com.dorrivik.jz.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

/**
 * BaseCallback that shows a progress dialog while the request runs.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {
    private final Context mContext;
    private ProgressDialog dialog;

    public SpotsCallBack(Context context) {
        mContext = context;
    }

    @Override
    public void onBeforeRequest(Request request) {
        // A non-Activity context or a finishing Activity gets no dialog, so dialog stays null and
        // dismiss() does nothing.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismiss();
    }

    @Override
    public void onResponse(Response response) {
        dismiss();
    }

    private void dismiss() {
        // The cast holds because dialog is only ever set when mContext is an Activity; once that
        // Activity is destroyed its window is gone, so dismissal is skipped.
        if (dialog != null && dialog.isShowing() && !((Activity) mContext).isDestroyed()) {
            dialog.dismiss();
        }
    }
}
