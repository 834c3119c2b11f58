/*
 * Holds an HTTP method, a URL and a payload string. The JSON body is not set by the constructor
 * and has to be assigned on its own.
 */
package app.ufile;

import cn.ucloud.ufile.util.HttpMethod;

import com.google.gson.JsonElement;

public class UfileRequest {
    public JsonElement jsonBody;
    public HttpMethod method;
    public String url;
    public String payload;

    public UfileRequest(HttpMethod method, String url, String payload) {
        this.method = method;
        this.url = url;
        this.payload = payload;
    }
}
