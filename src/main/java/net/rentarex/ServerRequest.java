/*
 * Obtains signatures for object-storage operations and private download URLs from a remote
 * authorization server. Each override packs its request's fields into a JSON object and hands it
 * to post. post attaches the logged-in session's cookie and CSRF token, which it reads from shared
 * preferences, sends the request synchronously and returns the raw response body as the signature.
 * The Context given at construction is needed on every call, because post reads the session from
 * it.
 */
package net.rentarex;

import cn.ucloud.ufile.auth.ObjectDownloadAuthParam;
import cn.ucloud.ufile.auth.ObjectOptAuthParam;
import cn.ucloud.ufile.auth.ObjectRemoteAuthorization;
import cn.ucloud.ufile.http.request.PostJsonRequestBuilder;

import okhttp3.Call;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;

public final class ServerRequest extends ObjectRemoteAuthorization {
    public Context mContext;

    /**
     * baseUrl and credentials go to the parent; the auth server URLs that post is called with come
     * from the parent's apiConfig.
     */
    public ServerRequest(Context context, String baseUrl, ObjectRemoteAuthorization.ApiConfig credentials) {
        super(baseUrl, credentials);
        mContext = context;
    }

    @Override
    public String authorization(ObjectOptAuthParam fileRequest) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", fileRequest.getMethod().getName());
        jsonObject.addProperty("bucket", fileRequest.getBucket());
        jsonObject.addProperty("key", fileRequest.getKeyName());
        jsonObject.addProperty("content_type", fileRequest.getContentType());
        jsonObject.addProperty("content_md5", fileRequest.getContentMD5());
        jsonObject.addProperty("date", fileRequest.getDate());
        // The optional value is sent only when present, so the server sees no "optional" key
        // rather than a null one.
        if (fileRequest.getOptional() != null)
            jsonObject.addProperty("optional", fileRequest.getOptional().toString());
        return post(apiConfig.getObjectOptAuthServer(), jsonObject);
    }

    /**
     * The signature of a private download URL, from the download auth server.
     */
    @Override
    public String authorizePrivateUrl(ObjectDownloadAuthParam param) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", param.getMethod().getName());
        jsonObject.addProperty("bucket", param.getBucket());
        jsonObject.addProperty("key", param.getKeyName());
        jsonObject.addProperty("expires", param.getExpires());
        return post(apiConfig.getObjectDownloadAuthServer(), jsonObject);
    }

    /**
     * Blocks the calling thread until the response arrives. The CSRF token and session id are read
     * fresh on each call, and each defaults to an empty string when not stored. Returns the body
     * text, or an empty string when the request fails with an IOException.
     */
    public String post(String url, JsonObject jsonObject) {

        // MODE_MULTI_PROCESS makes the preferences reload from disk, so a session saved by another
        // process is seen here.
        SharedPreferences preferences = mContext.getSharedPreferences(
                "DATA_LOGIN", Context.MODE_MULTI_PROCESS);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("cookie", "csrftoken=" + preferences.getString("csrToken", "")
                + "; sessionid=" + preferences.getString("sessionid", ""));
        headers.put("X-CSRFToken", preferences.getString("csrToken", ""));
        headers.put("Content-Type", "application/json; charset=utf-8");
        PostJsonRequestBuilder requestBuilder = new PostJsonRequestBuilder();
        requestBuilder.baseUrl(url);
        requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
        requestBuilder.addHeader("cookie", "csrftoken=" + preferences.getString("csrToken", "")
                + "; sessionid=" + preferences.getString("sessionid", ""));
        requestBuilder.addHeader("X-CSRFToken", preferences.getString("csrToken", ""));
        requestBuilder.header(headers);
        requestBuilder.params(jsonObject);
        // The body is the JSON built above, sent to the auth server with the session cookie and
        // CSRF header.
        Call httpCall = requestBuilder.build(httpClient.getOkHttpClient());
        try {
            return httpCall.execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

}
