package com.lzy.okhttputils.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' request builder: params go in the query of a GET and in the form
 * body of a POST.
 */
public class BaseRequest {
    public final String url;
    public final boolean post;
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    public final Request.Builder builder = new Request.Builder();
    public long connTimeOut = 10000, readTimeOut = 10000, writeTimeOut = 10000;

    public BaseRequest(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public BaseRequest params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    public BaseRequest headers(String key, String value) {
        builder.header(key, value);
        return this;
    }

    public BaseRequest connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public BaseRequest readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public BaseRequest writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    public Call call() {
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) query.addQueryParameter(e.getKey(), e.getValue());
            builder.url(query.build());
        }
        return OkHttpUtils.client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS).writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                .build().newCall(builder.build());
    }

    public Response execute() throws IOException {
        return call().execute();
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        call().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    callback.onError(call, null, e);
                    callback.onAfter(null, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                main.post(() -> {
                    callback.onSuccess(body, call, response);
                    callback.onAfter(body, null);
                });
            }
        });
    }
}
