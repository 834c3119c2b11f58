package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the okhttputils library: builds GET and form POST requests that OkHttp sends.
 */
public class OkHttpUtils {
    public static final OkHttpClient client = new OkHttpClient();
    public static Context context;

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static BaseRequest get(String url) {
        return new BaseRequest(url, false);
    }

    public static BaseRequest post(String url) {
        return new BaseRequest(url, true);
    }
}
