package com.renbevex.czy.util.baidu;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking POSTs to the face web API; the reply body as text, whatever its status.
 */
public class HttpUtil {
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

    public static String post(String requestUrl, String accessToken, String contentType, String params) throws Exception {
        // requestUrl must not already have a query, since "?" is added here.
        return post(requestUrl + "?access_token=" + accessToken, contentType, params);
    }

    public static String post(String url, String contentType, String params) throws Exception {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(params, MediaType.get(contentType))).build();
        // execute() blocks, so this must run off the main thread. The status is not checked, so an
        // error reply is returned as text too.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
