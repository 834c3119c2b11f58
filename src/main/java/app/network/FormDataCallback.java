/*
 * Handles the result of an OkHttp call made for a RequestHelper and hands it to the API callbacks
 * on the main thread. On the network thread, onResponse saves the csrftoken and sessionid values
 * from Set-Cookie into the helper's preferences, then reads and URL-decodes the body. The decoded
 * text is parsed on the main thread, cached when the reply's code is OK, and turned into the
 * success result. onFailure falls back to the reply cached under the same url and query string
 * when the helper allows caching. The helper's useCache, prefs, result and callback are state
 * shared with RequestHelper and read or written here.
 */
package app.network;

import cache.CacheCallback;
import cache.CacheStore;

import cn.finalteam.toolsfinal.StringUtils;

import com.google.gson.Gson;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;
import com.renbevex.czy.yasea.system.CzyApp;

import network.NetworkUtil;

import callback.ApiCallback;

import storage.CacheEntry;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class FormDataCallback implements Callback {

    /**
     * Gets onResult with a BaseModel when the reply has no code or a code other than OK; success
     * and error reports go through requestHelper.callback instead.
     */
    public final ApiCallback callback;
    /**
     * Gson target for an OK reply; when null, the decoded body string itself becomes the result.
     */
    public final Class dataClass;
    /**
     * Combined with the helper's filtered query string to form the cache key, and written into the
     * log lines.
     */
    public final String url;
    public final RequestHelper requestHelper;

    public FormDataCallback(RequestHelper requestHelper, String url, Class dataClass, ApiCallback callback) {
        this.requestHelper = requestHelper;
        this.url = url;
        this.dataClass = dataClass;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Posted to the main handler so the callbacks inside run on the main thread. With caching
        // on, a stored non-blank reply is replayed through handleResponse, which parses it and
        // reports success or error as if it had come from the network.
        CzyApp.instance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ResultModule resultModule;
                if (requestHelper.useCache) {
                    CacheEntry cacheEntry = CacheStore.get(url, requestHelper.buildQueryString());

                    if (cacheEntry != null && !StringUtils.isBlank(cacheEntry.getContent())) {
                        LogUtil.d("HttpReponse1", "content form cache:::" + url);
                        requestHelper.handleResponse(cacheEntry.getContent());
                    } else {
                        resultModule = new ResultModule();
                        resultModule.msg = "no cache failed";
                        requestHelper.callback.onError(resultModule);
                        LogUtil.d("HttpReponse1", "content form cache is null:::" + url);
                    }
                } else {
                    resultModule = new ResultModule();
                    // Without caching, a null context skips the connectivity check, so the failure
                    // is reported as a time out.
                    if (requestHelper.context != null && !NetworkUtil.isConnected(requestHelper.context)) {
                        resultModule.msg = "network error";
                        requestHelper.callback.onError(resultModule);
                    } else {
                        resultModule.msg = "network time out";
                        requestHelper.callback.onError(resultModule);
                    }
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LogUtil.d("HttpReponse1", "getFormDataOKHttp CzyApp.getInstance().handler::" + url);

        if (response != null && response.body() != null) {

            // The Set-Cookie values are joined by List.toString and split on ';', so a value runs
            // from its key to the next ';'. Example: values [csrftoken=abc; Path=/, sessionid=xyz;
            // HttpOnly] give the pieces '[csrftoken=abc', ' Path=/, sessionid=xyz' and '
            // HttpOnly]', storing abc as csrToken and xyz as sessionid.
            String result = response.headers().values("Set-Cookie").toString();

            String[] array = result.split(";");

            for (String tag : array) {
                if (tag.contains("csrftoken=")) {
                    String value = tag.substring(tag.indexOf("csrftoken=") + "csrftoken=".length());
                    // commit() writes synchronously, so the new token is stored before the body is
                    // handled and before the next request reads it.
                    requestHelper.prefs.edit().putString("csrToken", value).commit();
                }

                if (tag.contains("sessionid=")) {
                    String value = tag.substring(tag.indexOf("sessionid=") + "sessionid=".length());
                    requestHelper.prefs.edit().putString("sessionid", value).commit();
                }
            }

            // The body can be read only once; it is read here on the network thread, before the
            // work moves to the main thread.
            String body = response.body().string();
            try {
                // URLDecoder also turns '+' into a space; a malformed escape throws, and the raw
                // body is then kept unchanged.
                body = URLDecoder.decode(body, "utf-8");
            } catch (Exception e) {

            }

            final String finalBody = body;

            CzyApp.instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.d("HttpReponse1", "getFormDataOKHttp MyStrCallBack start:::" + url);

                        LogUtil.d("HttpReponse1", "getFormDataOKHttp MyStrCallBack onResponse：" + finalBody);
                        JSONObject jsonObject = new JSONObject(finalBody);

                        LogUtil.e("HttpReponse1", "getFormDataOKHttp 123433 after new JSONObject(ret);");
                        // A reply without a code, or with any code other than OK, is not cached
                        // and goes to onResult as a BaseModel.
                        if (!jsonObject.has("code") || !jsonObject.optString("code").equals("OK")) {
                            Gson gson = new Gson();
                            requestHelper.result = gson.fromJson(finalBody, BaseModel.class);
                            callback.onResult(requestHelper.result);
                        } else {
                            if (!StringUtils.isBlank(finalBody) && requestHelper.useCache) {
                                LogUtil.e("HttpReponse1", "qrz 123433 isSaveDataToSDCard");

                                // Only OK replies are cached, under the url plus the filtered
                                // query string that onFailure later looks up; a failed write is
                                // only logged.
                                CacheStore.put(url, requestHelper.buildQueryString(), finalBody, new CacheCallback() {
                                    @Override
                                    public void onSuccess(CacheEntry cacheEntry) {
                                    }

                                    @Override
                                    public void onError() {
                                        LogUtil.e("HttpReponse1", "on putasync error");
                                    }

                                });
                            }

                            LogUtil.e("HttpReponse1", "qrz 1234");
                            if (dataClass != null) {
                                Gson gson = new Gson();
                                requestHelper.result = gson.fromJson(finalBody, dataClass);
                            } else {
                                requestHelper.result = finalBody;
                            }

                            // A null result is reported through sendError with code -3 instead of
                            // reaching onSuccess.
                            if (requestHelper.result == null) {
                                RequestHelper.sendError(requestHelper, "parse obj null");
                            } else {
                                LogUtil.e("HttpReponse1", "qrz 123433 onSuccess");
                                requestHelper.callback.onSuccess(requestHelper.result);
                            }
                        }
                    } catch (Exception e) {
                        // Invalid JSON or a Gson mismatch lands here and is reported through
                        // sendError with the exception message.
                        LogUtil.e("HttpReponse1", "getFormDataOKHttp MyStrCallBack error msg:" + e.getMessage());
                        RequestHelper.sendError(requestHelper, e.getMessage());
                    }
                }
            });
        } else {
            // Without a body, only this log line is written and no callback is invoked.
            LogUtil.d("HttpReponse1", "getFormDataOKHttp MyStrCallBack null bodyresponse:::" + url);
        }
    }
}
