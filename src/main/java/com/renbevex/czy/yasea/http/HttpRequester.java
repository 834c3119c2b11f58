package com.renbevex.czy.yasea.http;

import android.content.Context;

import callback.ApiCallback;

import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.sharepres.SharePreferHelper;

import app.util.ApiUrls;

import network.NetworkUtil;

import java.util.LinkedHashMap;

import network.ApiRequest;
import app.network.FormDataCallback;
import network.JsonPostCallback;
import network.JsonUtil;
import app.network.RequestHelper;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpRequester {
	/**
	 * request() returns at once while this is null, and the callback is never invoked.
	 */
	public Context context;

	public HttpRequester(Context context) {
		this.context = context;
	}

	/**
	 * Puts the current Unix time in whole seconds under "sign" and overwrites any earlier value; a
	 * clock reading of 12345678 ms gives "12345". A null map is left untouched.
	 */
	public static void addSign(LinkedHashMap map){
		if(map== null)
			return;
		map.put("sign",(System.currentTimeMillis()/1000 + ""));
	}


	public void request(ApiRequest req, ApiCallback callback){
		if(context == null)
			return ;

		// req must be a RequestOption; any other ApiRequest makes this cast throw
		// ClassCastException.
		RequestOption option = (RequestOption) req;
		// Only form requests (jsonBody false), GET or POST, get the sign; JSON bodies are sent
		// without it.
		if(!option.jsonBody)
			addSign(option.params);

		// A new helper is built for each call, so no request settings are kept on the requester.
		RequestHelper rh = new RequestHelper(context);
		rh.useCache = option.useCache;
		// Any positive option timeout, including the default 10000, sets a fixed 20000 ms connect
		// timeout. A zero or negative value leaves the helper's own connect timeout.
		if(option.timeout > 0){
			rh.connectTimeout = 20000;
		}
		rh.readTimeout = 30000;
		if(option.method == RequestOption.ReqType.GET){
			// These URLs go through the helper's getAsync after onRequestStart. With a null
			// callback nothing is sent, and the request is only logged.
			if(option.url.startsWith("https://easy")){
				rh.url = option.url;
				rh.params = option.params;
				rh.responseClass = option.targetClass;
				rh.callback = callback;
				rh.tag = null;
				rh.csrToken = rh.prefs.getString("csrToken", "");
				if(rh.callback != null){
					rh.onRequestStart();
					if(NetworkUtil.isNetworkAvailable(rh.context)){
						try {
							rh.getAsync();
						} catch (IllegalArgumentException e) {
							// The error is only logged, and the callback hears nothing.
							LogUtil.d("HttpReponse1", "requestGetData IllegalArgumentException: " + rh.url);
						}
					}else {
						// When offline, the callback gets a ResultModule with code -1 and msg
						// "network error" in place of a response.
						ResultModule module = new ResultModule();
						module.code = -1;
						module.msg = "network error";
						rh.callback.onError(module);
					}
				}else {
					LogUtil.e("HttpReponse1", "no RequestDataHandler");
				}
			}else {
				rh.url = option.url;
				rh.params = option.params;
				rh.responseClass = option.targetClass;
				rh.csrToken = rh.prefs.getString("csrToken", "");
				rh.callback = callback;
				rh.tag = null;
				String baiduToken = SharePreferHelper.getString("BaiduToken");
				// Requests to the face service (its /rest/ paths on the backend) get the stored access token appended as the only
				// query string, which replaces params.
				if(option.url.startsWith(ApiUrls.origin + "/rest/")){
					rh.url = option.url + "?access_token=" + baiduToken;
				}
				// This branch has no network check and builds the OkHttp GET itself. The CSRF
				// token and the stored sessionid go into headers and also into a cookie string.
				// FormDataCallback handles the reply for targetClass.
				String token = rh.csrToken;
				Request.Builder builder = new Request.Builder();
				builder.url(rh.url);
				builder.get();
				builder.addHeader("X-CSRFToken", token);
				builder.addHeader("sessionid", rh.prefs.getString("sessionid", ""));
				builder.addHeader("cookie", "csrftoken=" + token + ";sessionid=" + rh.prefs.getString("sessionid", ""));
				builder.addHeader("X-CSRFToken", "csrftoken=" + token + ";sessionid=" + rh.prefs.getString("sessionid", ""));
				Request request = builder.build();
				LogUtil.d("HttpReponse1", "buildRequestGet:" + request.toString());
				Call call = rh.getClient().newCall(request);
				LogUtil.d("HttpReponse1", "getFormDataOKHttp:::" + option.url);
				call.enqueue(new FormDataCallback(rh, option.url, option.targetClass, callback));
			}
		}else {
			// The params map is serialized as the JSON body through rh.buildRequest. Unlike the
			// two form paths, there is no network check before enqueueing.
			if(option.jsonBody){
				rh.url = option.url;
				rh.params = option.params;
				rh.responseClass = option.targetClass;
				rh.csrToken = rh.prefs.getString("csrToken", "");
				rh.callback = callback;
				rh.tag = null;
				String json = JsonUtil.toJson(option.params);
				LogUtil.d("HttpReponse1", "postJsonFromDataOkHttpl:::" + option.url);
				LogUtil.d("HttpReponse1", "postJsonFromDataOkHttpl:::json\uff1a" + json);
				Request request = rh.buildRequest(rh.url, rh.csrToken, json);
				OkHttpClient client = rh.getClient();
				Call call = client.newCall(request);
				LogUtil.d("HttpReponse1", "postJsonFromDataOkHttplenqueue:::" + option.url);
				LogUtil.d("HttpReponse1", "postJsonFromDataOkHttplenqueue data:::" + json);
				call.enqueue(new JsonPostCallback(rh, option.url, client, option.targetClass, callback));
			}
			else {
				rh.url = option.url;
				rh.params = option.params;
				rh.responseClass = option.targetClass;
				rh.csrToken = rh.prefs.getString("csrToken", "");
				rh.callback = callback;
				rh.tag = null;
				if(NetworkUtil.isNetworkAvailable(rh.context)){
					try {
						rh.postAsync();
					} catch (IllegalArgumentException e) {
						// Only logged; the callback is not notified.
						LogUtil.e("HttpReponse1", "requestPostData IllegalArgumentException: " + rh.url);
					}
				}else {
					ResultModule module = new ResultModule();
					module.code = -1;
					module.msg = "network error";
					rh.callback.onError(module);
				}
			}
		}
	}
}
