/*
 * Serializable error result. HttpRequester builds one with code -1 when offline.
 */
package com.renbevex.czy.yasea.http;

import java.io.Serializable;

public class ResultModule implements Serializable {
	private static final long serialVersionUID = 1L;
	public String error;
	public int code;
	public String msg;

	public ResultModule() {
	}

	@Override
	public String toString() {
        // Shows code and error only; msg is left out.
        return "ResultModule [code=" + code + ", error="
                + error + "]";

	}

	public ResultModule(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

}
