package com.dorrivik.jz.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of OkHttpHelper, run on the main thread. The reply is parsed into T, read from the
 * subclass's generic superclass (e.g. new BaseCallback<ResultBean>(){...}).
 */
public abstract class BaseCallback<T> {
    final Type mType;

    public BaseCallback() {
        Type t = String.class;
        for (Class<?> c = getClass(); c != BaseCallback.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType) {
                Type a = ((ParameterizedType) s).getActualTypeArguments()[0];
                if (!(a instanceof TypeVariable)) {
                    t = a;
                    break;
                }
            }
        }
        mType = t;
    }

    public void onBeforeRequest(Request request) {
    }

    public void onFailure(Request request, Exception e) {
    }

    public void onResponse(Response response) {
    }

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);
}
