/*
 * Builds and runs HTTP requests for the app's API and turns each JSON reply into a result for an
 * ApiCallback. A caller creates a helper with a context, sets url, params, callback and optionally
 * responseClass or responseType, then starts a synchronous or asynchronous GET or POST.
 * getDataSync, getAsync and postAsync pass replies to handleResponse, which reports an error,
 * starts a new login for codes 999 and 500, or parses and reports success. Requests read the CSRF
 * token and session id from the DATA_LOGIN preferences and the access token from
 * SharePreferHelper. A static cookie jar keeps cookies under ApiUrls.baseUrl for the clients built
 * by getClient.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.util.ApiUrls;

import cn.finalteam.toolsfinal.StringUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.sharepres.SharePreferHelper;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.system.CzyApp;

import network.JsonUtil;

import callback.ApiCallback;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class RequestHelper {

    /**
     * Holds one list under the key ApiUrls.baseUrl; saveFromResponse writes there whatever host
     * replied, so every host reached through the jar gets the same cookies.
     */
    public static final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    // Requests started; the login screen clears it before each new request.
    public static final List<RequestHelper> requests = new ArrayList<>();

    /**
     * Target of the next request; the request methods may append the access token to this field as
     * a query parameter.
     */
    public String url;
    public String csrToken;
    public Context context;

    /**
     * Checked before responseType; with neither set, the raw reply string is the result.
     */
    public Class responseClass;
    public Type responseType;

    /**
     * Insertion order matters: buildQueryString walks it in order, so the same pairs in another
     * order give a different cache key.
     */
    public LinkedHashMap<String, String> params;
    /**
     * Last parsed result; the sync methods reset it to null before each call.
     */
    public Object result;
    /**
     * Built once by getClient and reused for later calls on this helper.
     */
    public OkHttpClient client;

    public ApiCallback callback = null;

    /**
     * Read by FormDataCallback: when true, OK replies are cached and a failed call replays the
     * cached reply.
     */
    public boolean useCache = true;

    /**
     * Milliseconds: 30 s to connect and 15 s to read; getClient copies them only when it first
     * builds the client.
     */
    public long connectTimeout = 30 * 1000;
    public long readTimeout = 15 * 1000;

    public SharedPreferences prefs;

    public Object tag;

    /**
     * With a null context, context and prefs stay null, so the request methods, which read prefs,
     * need a helper built with a context.
     */
    public RequestHelper(Context context) {
        if (context == null) {
            return;
        }

        this.context = context;
        prefs = context.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
        this.csrToken = prefs.getString("csrToken", "");
    }

    /**
     * Adds this helper to the static requests list, which keeps it and its context reachable until
     * the list is cleared.
     */
    public void onRequestStart() {
        requests.add(this);
    }

    /**
     * Reports a failure with code -3; helper.callback must be set, or the call throws a
     * NullPointerException.
     */
    public static void sendError(RequestHelper helper, String msg) {
        ResultModule result = new ResultModule();
        result.code = -3;
        result.msg = msg;
        helper.callback.onError(result);
    }

    /**
     * Builds the client on the first call and returns the same instance afterwards, with the
     * shared cookieJar, retry on connection failure, a 5 s write timeout and the LogInterceptor.
     * Timeouts changed after this first call do not reach the client.
     */
    public OkHttpClient getClient() {
        if (client != null) {
            return client;
        }

        SslConfig sslConfig = new SslConfig();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.cookieJar(cookieJar);
        httpClient.retryOnConnectionFailure(true);

        //设置连接超时
        httpClient.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        httpClient.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        httpClient.writeTimeout(5 * 1000, TimeUnit.MILLISECONDS);

        httpClient.sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager);
        httpClient.addInterceptor(new LogInterceptor());
        httpClient.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
        client = new OkHttpClient(httpClient);
        return client;
    }

    /**
     * Logs each request and its reply with the elapsed time, without consuming the body that the
     * caller reads later.
     */
    public class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();//请求发起的时间
            LogUtil.d(String.format("发送请求 %s on %s%n%s",
                    request.url(), chain.connection(), request.headers().names()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();//收到响应的时间

            //这里不能直接使用response.body().string()的方式输出日志
            //因为response.body().string()之后，response中的流会被关闭，程序会报错
            ResponseBody responseBody = response.body();
            // Up to 1 MiB (1,048,576 bytes) of the peeked body is buffered and copied for the log;
            // a 3 MiB reply logs only its first MiB.
            BufferedSource source = responseBody.source().peek();
            Buffer buffer = new Buffer();
            source.request(1024 * 1024);
            long bufferSize = Math.min(source.getBuffer().size(), 1024 * 1024);
            // Copies exactly bufferSize bytes; a stream that ends early raises EOFException, which
            // fails the call.
            for (long bytesRead = bufferSize; bytesRead > 0; ) {
                long read = source.read(buffer, bytesRead);
                if (read == -1) {
                    throw new EOFException();
                }
                bytesRead -= read;
            }

            // The copy wraps the buffered bytes so string() can be called for the log, while the
            // original response is returned untouched.
            ResponseBody bodyCopy = ResponseBody.Companion.create(buffer, response.body().contentType(), buffer.size());
            // The elapsed time is nanoseconds divided by 1e6, so t2 - t1 = 2,500,000 ns is logged
            // as 2.5ms.
            LogUtil.d(String.format("接收响应: [%s] %n返回json:【%s】 %.1fms%n%s",
                    response.request().url(),
                    bodyCopy.string(),
                    (t2 - t1) / 1e6d,
                    response.headers().names()));
            return response;
        }
    }

    /**
     * Static, so every helper's client shares it, and backed by cookieStore.
     */
    public static CookieJar cookieJar = new CookieJar() {

        @Override
        public List<Cookie> loadForRequest(HttpUrl httpUrl) {

            System.out.println("HttpUrl." + httpUrl.host());
            System.out.println("cookieStore." + cookieStore.size());
            for (Map.Entry<String, List<Cookie>> entry : cookieStore.entrySet()) {
                System.out.println("loadForRequest cookie count:" + entry.getValue().size());
                System.out.println("loadForRequest cookie getKey:" + entry.getKey());
            }

            // The request's own URL plays no part in the lookup; cookies come from the baseUrl
            // entry, and an empty list is sent when nothing is stored.
            List<Cookie> cookies = cookieStore.get(ApiUrls.baseUrl);
            if (cookies == null) {
                System.out.println("request没加载到cookie");
                cookies = cookieStore.get(HttpUrl.get(ApiUrls.baseUrl));
            } else {
                System.out.println("request加载到cookie");
                for (Cookie cookie : cookies) {
                    System.out.println("request cookie Name:" + cookie.name());
                    System.out.println("request cookie Path:" + cookie.path());
                }
            }
            return cookies != null ? cookies : new ArrayList<Cookie>();
        }

        @Override
        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
            System.out.println("response url.host() :" + httpUrl.host());
            if (cookies == null) {
                System.out.println("response 没加载到cookie:");
            } else {
                System.out.println("response 加载到cookie");
            }

            // Cookies of this response replace those of the same name and join the others.
            List<Cookie> merged = new ArrayList<>(cookies);
            // Example: stored [csrftoken=a, sessionid=s] and a response setting [csrftoken=b] give
            // [csrftoken=b, sessionid=s]: the new cookies first, then the old ones whose name the
            // response did not set.
            for (Cookie old : loadForRequest(httpUrl)) {
                boolean replaced = false;
                for (Cookie cookie : cookies) {
                    replaced |= cookie.name().equals(old.name());
                }
                if (!replaced) {
                    merged.add(old);
                }
            }
            // Saved under ApiUrls.baseUrl whatever host sent the response.
            cookieStore.put(ApiUrls.baseUrl, merged);

            for (Cookie cookie : cookies) {
                System.out.println("cookie Name:" + cookie.name());
                System.out.println("cookie Path:" + cookie.path());

            }

            for (Map.Entry<String, List<Cookie>> entry : cookieStore.entrySet()) {
                System.out.println("cookie count:" + entry.getValue().size());
                System.out.println("cookie getKey:" + entry.getKey());
            }
        }

    };

    //注意：未设置responseClass 或 responseType 时，返回原始字符串
    public Object getDataSync(Class responseClass, String url, LinkedHashMap<String, String> params) {

        // Runs a blocking GET through OkHttpUtils and passes the reply to handleResponse, so
        // callback must be set and is invoked on the calling thread before this returns. Returns
        // the parsed result, or null when sending the request or reading the body throws; those
        // errors are only logged, with no callback.
        this.url = url;
        this.responseClass = responseClass;
        this.params = params;

        result = null;

        // The CSRF token is read again from preferences on each call, so a token saved from an
        // earlier reply is used.
        csrToken = prefs.getString("csrToken", "");
        String token = SharePreferHelper.getString("BaiduToken");

        // Only URLs under ApiUrls.origin plus /rest/ get the token appended as access_token; the
        // field is changed, while the url argument is what gets logged.
        if (url.startsWith(ApiUrls.origin + "/rest/")) {
            this.url = url + "?access_token=" + token;
        }

        try {

            // Drops the Authorization, Token and sign entries from params before they are sent as
            // query parameters.
            removeAuthHeaders();

            String data = OkHttpUtils.get(this.url)
                    .params(params)
                    .headers("X-CSRFToken", csrToken)
                    .headers("Token", token)
                    .writeTimeOut(5 * 1000)
                    .connTimeOut(connectTimeout)
                    .readTimeOut(readTimeout)
                    .execute().body().string();

            LogUtil.d("HttpReponse1", "getDataSys:url:" + url);
            LogUtil.d("HttpReponse1", "getDataSys:" + data);

            handleResponse(data);

            return result;
        } catch (Exception e) {
            LogUtil.e("HttpReponse1", e.getMessage());
        }
        return null;
    }

    /**
     * Sends url and params as a GET and reports through callback from the OkHttpUtils callbacks; a
     * blank url returns without any callback. The url field keeps the appended access token after
     * the call.
     */
    public void getAsync() {
        if (StringUtils.isBlank(url)) {
            return;
        }

        csrToken = prefs.getString("csrToken", "");
        String token = SharePreferHelper.getString("BaiduToken");

        if (url.startsWith(ApiUrls.origin + "/rest/")) {
            url = url + "?access_token=" + token;
        }

        // Logs only whether a CSRF token is present, as *** or an empty string.
        LogUtil.d("HttpReponse1", "handleGetData: " + (TextUtils.isEmpty(csrToken) ? "" : "***"));

        OkHttpUtils.get(url)
                .params(params)
                .headers("X-CSRFToken", csrToken)
                .headers("TOKEN", token)
                .headers("sessionid", prefs.getString("sessionid", ""))
                .connTimeOut(connectTimeout)
                .readTimeOut(readTimeout)
                .writeTimeOut(5 * 1000)
                .execute(new StringCallback() {

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        Log.d("HttpReponse1", "onAfter ........");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("HttpReponse1", "onError ........");
                        // A transport or HTTP error is reported with code -3 and the exception's
                        // message.
                        sendError(RequestHelper.this, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println(s);
                        // A blank body becomes "", which JSONObject rejects, so handleResponse
                        // reports it as 'parse obj null' with code -3.
                        String content = StringUtils.isBlank(s) ? "" : s;
                        handleResponse(content);
                    }

                });
    }

    /**
     * Same flow as getAsync, but sends params as a POST form and leaves out the TOKEN header.
     */
    public void postAsync() {
        if (StringUtils.isBlank(url)) {
            return;
        }

        csrToken = prefs.getString("csrToken", "");
        String token = SharePreferHelper.getString("BaiduToken");
        if (url.startsWith(ApiUrls.origin + "/rest/")) {
            url = url + "?access_token=" + token;
        }

        OkHttpUtils.post(url)
                .params(params)
                .headers("X-CSRFToken", csrToken)
                .headers("sessionid", prefs.getString("sessionid", ""))
                .connTimeOut(connectTimeout)
                .readTimeOut(readTimeout)
                .writeTimeOut(5 * 1000)
                .execute(new StringCallback() {

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        Log.d("HttpReponse1", "onAfter ........");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("HttpReponse1", "onError ........");
                        sendError(RequestHelper.this, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        System.out.println(s);
                        String content = StringUtils.isBlank(s) ? "" : s;
                        handleResponse(content);
                    }

                });
    }

    /**
     * Parses a reply and reports it to callback. A reply with a msg key and a code other than OK
     * is an error: codes 999 and 500 start a new login instead of calling callback, and other
     * codes go to onError with the server's msg. Any other reply is converted with responseClass,
     * then responseType, or else kept as the string, and a null or failed conversion goes to
     * onError with code -3.
     */
    public void handleResponse(String content) {
        try {
            Gson gson = new Gson();

            JSONObject jsonObject = new JSONObject(content);

            // A reply without msg is parsed as success whatever its code; if msg is present but
            // there is no code key, getString throws and the reply ends as 'parse obj null'.
            if (jsonObject.has("msg") && !jsonObject.getString("code").equals("OK")) {
                if (!jsonObject.getString("code").equals("999") && !jsonObject.getString("code").equals("500")) {
                    ResultModule resultModule = new ResultModule();
                    resultModule.msg = jsonObject.getString("msg");
                    callback.onError(resultModule);
                } else {
                    // 重新登录前占用信号量，登录回调中释放；已在重新登录时不再等待（回调也在主线程）
                    CzyApp app = CzyApp.instance;
                    // The semaphore is created lazily with one permit; tryAcquire does not block,
                    // so while one login is running, further 999 or 500 replies start no new login
                    // and get no callback.
                    if (app.semaphore == null) {
                        app.semaphore = new Semaphore(1);
                    }
                    if (CzyApp.instance.semaphore.tryAcquire()) {
                        relogin(null);
                    }
                }
                return;
            }

            if (responseClass != null) {
                result = gson.fromJson(content, responseClass);
            } else if (responseType != null) {
                result = gson.fromJson(content, responseType);
            } else {
                result = content;
            }
        } catch (Exception ex) {
            // Invalid JSON or a Gson mismatch clears result so that the error branch below runs.
            ex.printStackTrace();
            LogUtil.e("HttpReponse1", "conten:error" + content);
            result = null;
        }

        if (result == null) {
            ResultModule resultModule = new ResultModule();
            resultModule.code = -3;
            resultModule.msg = "parse obj null";
            callback.onError(resultModule);
        } else {
            callback.onSuccess(result);
        }
    }

    //注意：未设置responseClass 或 responseType 时，返回原始字符串
    public Object postDataSync(Class responseClass, String url, LinkedHashMap<String, String> params) {

        // Sends params as a JSON body over this helper's own client and blocks until the reply
        // arrives; unlike the other request methods it does not call handleResponse or callback
        // and only returns the parsed result. Request errors are logged and leave responseText
        // empty.
        this.url = url;
        this.params = params;
        this.responseClass = responseClass;

        result = null;

        String responseText = "";

        csrToken = prefs.getString("csrToken", "");

        try {
            String token = SharePreferHelper.getString("BaiduToken");

            if (url.startsWith(ApiUrls.origin + "/rest/")) {
                this.url = url + "?access_token=" + token;
            }

            String json = JsonUtil.toJson(params);
            Request request = buildRequest(this.url, csrToken, json);
            Call call = getClient().newCall(request);
            String body = call.execute().body().string();

            if (!TextUtils.isEmpty(body)) {
                responseText = body;
            }

        } catch (IOException io) {
            LogUtil.e("HttpReponse1", io.getMessage());
        } catch (Exception e) {
            LogUtil.e("HttpReponse1", e.getMessage());
        } finally {
            // Runs on success and failure alike; Gson returns null for an empty string, so a
            // failed request returns null when a class or type is set and "" when neither is.
            Gson gson = new Gson();

            if (responseClass != null) {
                result = gson.fromJson(responseText, responseClass);
            } else if (responseType != null) {
                result = gson.fromJson(responseText, responseType);
            } else {
                result = responseText;
            }

            return result;
        }
    }

    /**
     * Logs in again with the credentials stored as user,password under USERID_NAME_PASKEY, split
     * at the first comma, so u1,p,q gives user u1 and password p,q. The caller must hold the
     * CzyApp semaphore permit: it is released after onSuccess, after onError, after an exception
     * while starting the request, or when no comma is stored. The runnable runs only after a login
     * whose reply has data.
     */
    public void relogin(Runnable relogin) {
        String userpas = prefs.getString("USERID_NAME_PASKEY", "");

        if (userpas.contains(",")) {
            String username = userpas.split(",", 2)[0];
            String password = userpas.split(",", 2)[1];
            try {
                RequestOption requestOption = new RequestOption();
                // The login is sent as a JSON body and bypasses the cache.
                requestOption.jsonBody = true;
                requestOption.useCache = false;
                requestOption.url = ApiUrls.passwordLoginUrl;
                requestOption.targetClass = LoginBackModel.class;

                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("userId", username);
                params.put("password", password);
                params.put("type", "1");

                requestOption.params = params;

                HttpRequester httpRequester = new HttpRequester(context);
                httpRequester.request(requestOption, new ApiCallback() {
                    @Override
                    public void onResult(Object result) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        LoginBackModel data = (LoginBackModel) o;
                        if (data != null && data.getData() != null) {
                            if (relogin != null) {
                                relogin.run();
                            }
                        }
                        CzyApp.instance.semaphore.release();
                    }

                    @Override
                    public void onError(ResultModule result) {
                        CzyApp.instance.semaphore.release();
                    }
                });
            } catch (Exception ex) {
                CzyApp.instance.semaphore.release();
            }
        } else {
            CzyApp.instance.semaphore.release();
        }
    }

    /**
     * Removes the Authorization, Token and sign entries from params in place; null params are left
     * alone.
     */
    public void removeAuthHeaders() {
        if (params != null && params.containsKey("Authorization")) {
            params.remove("Authorization");
        }

        if (params != null && params.containsKey("Token")) {
            params.remove("Token");
        }

        if (params != null && params.containsKey("sign")) {
            params.remove("sign");
        }
    }

    /**
     * Builds the cache key from params in insertion order, skipping time, sign, token,
     * Authorization and app_version, with values left unencoded. Example: {a=1, time=99, b=x}
     * gives a=1&b=x; null params give "".
     */
    public String buildQueryString() {
        if(params == null){
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey().equals("time") || entry.getKey().equals("sign")
                    || entry.getKey().equals("token") || entry.getKey().equals("Authorization")
                    || entry.getKey().equals("app_version")) {
                continue;
            }

            if (sb.length() > 0) {
                sb.append("&");
            }

            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
        }

        return sb.toString();
    }

    /**
     * Builds a JSON POST that carries the CSRF token in the X-CSRFToken header and the stored
     * session id both in a sessionid header and in a Cookie header.
     */
    public Request buildRequest(String url, String tokenHeader, String json) {
        RequestBody body = RequestBody.create(MediaType.Companion.parse("application/json; charset=utf-8"), json);

        String token = SharePreferHelper.getString("BaiduToken");
        if (url.startsWith(ApiUrls.origin + "/rest/")) {
            this.url = url + "?access_token=" + token;
        }

        Request.Builder builder = new Request.Builder();
        // The request uses the url argument; the access_token check above changes only the url
        // field.
        builder.url(url);
        builder.post(body);
        builder.header("X-CSRFToken", tokenHeader);
        builder.header("sessionid", prefs.getString("sessionid", ""));

        StringBuilder cookieBuilder = new StringBuilder();
        cookieBuilder
                .append("csrftoken=").append(tokenHeader)
                .append(";sessionid=").append(prefs.getString("sessionid", ""));
        // When the shared cookie jar returns cookies, OkHttp's bridge step replaces this Cookie
        // header with them.
        builder.header("Cookie", cookieBuilder.toString());
        Request request = builder.build();

        // Only the presence of the token is logged, as *** or an empty string.
        LogUtil.d("HttpReponse1", "buildRequestFromJsonBody tokenHeader:" + (TextUtils.isEmpty(tokenHeader) ? "" : "***"));
        LogUtil.d("HttpReponse1", "buildRequestFromJsonBody:" + request.method() + " " + request.url());

        return request;
    }

}
