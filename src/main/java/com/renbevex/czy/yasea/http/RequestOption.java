/*
 * Carries the settings HttpRequester.request reads for one call: url, params, targetClass, method,
 * body type, cache flag and timeout. The timeout defaults to 10000, so it counts as set.
 */
package com.renbevex.czy.yasea.http;

import java.util.LinkedHashMap;

import network.ApiRequest;

public class RequestOption implements ApiRequest {
	public long timeout = 10000;
	public Class targetClass;
	public String url;
	public LinkedHashMap<String, String> params;
	public ReqType method;
	public boolean jsonBody;
	public boolean useCache;
	public boolean needToken;

	public static enum ReqType{
		GET(1),
		POST(2);

		private int mIntValue ;


		ReqType(int value) {
			mIntValue = value ;
		}


		/**
		 * set default getValue if getValue is invalidate .
		 */
		public static ReqType mapIntToValue(int mIntValue){
			// Scans GET(1) and POST(2) in order. Any other code, such as 0 or 3, falls back to
			// POST.
			for (ReqType value : ReqType.values()) {
				if (mIntValue == value.getIntValue()){
					return value;
				}
			}

			return getDefault();
		}


		/**
		 * getValue default
		 */
		public static ReqType getDefault() {
			return POST;
		}

		public int getIntValue(){
			return mIntValue ;
		}
	}

}
