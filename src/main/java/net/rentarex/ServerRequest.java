package net.rentarex;

import client.RequestBuilder;

import http.Call;
import http.RealCall;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import app.ufile.FileRequest;
import signing.RequestSigner;

import java.io.IOException;
import java.util.HashMap;

public final class ServerRequest extends RequestSigner {
    public Context mContext;

    public ServerRequest(Context context, String baseUrl, RequestSigner.Credentials credentials) {
        super(baseUrl, credentials);
        mContext = context;
    }

    public String post(FileRequest fileRequest) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", fileRequest.method.getName());
        jsonObject.addProperty("bucket", fileRequest.bucket);
        jsonObject.addProperty("key", fileRequest.key);
        jsonObject.addProperty("content_type", fileRequest.contentType);
        jsonObject.addProperty("content_md5", fileRequest.contentMd5);
        jsonObject.addProperty("date", fileRequest.date);
        if (fileRequest.optional != null)
            jsonObject.addProperty("optional", fileRequest.optional.toString());

        // Tokens come from the DATA_LOGIN preferences; a missing value yields an empty token
        // rather than null.
        SharedPreferences preferences = mContext.getSharedPreferences(
                "DATA_LOGIN", Context.MODE_MULTI_PROCESS);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("cookie", "csrftoken=" + preferences.getString("csrToken", "")
                + "; sessionid=" + preferences.getString("sessionid", ""));
        headers.put("X-CSRFToken", preferences.getString("csrToken", ""));
        headers.put("Content-Type", "application/json; charset=utf-8");
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = Endpoints.SIGN;
        requestBuilder.header("Content-Type", "application/json; charset=utf-8");
        requestBuilder.header("cookie", "csrftoken=" + preferences.getString("csrToken", "")
                + "; sessionid=" + preferences.getString("sessionid", ""));
        requestBuilder.header("X-CSRFToken", preferences.getString("csrToken", ""));
        // This replaces whatever the header calls above set, so the map built here is what goes
        // out; both carry the same three values.
        requestBuilder.headers = headers;
        requestBuilder.json = jsonObject;
        // The body is the JSON built above, sent to the SIGN endpoint with the session cookie and
        // CSRF header.
        Call httpCall = requestBuilder.build(HttpClientProvider.get());
        try {
            // Runs synchronously, so this must not be called on the main thread.
            return ((RealCall) httpCall).execute().body.string();
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O failure callers get an empty string, never null, so they must check for
            // it.
            return "";
        }
    }

}
