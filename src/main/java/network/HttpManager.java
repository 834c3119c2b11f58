package network;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttp client of the plain form calls, such as the evidence file list.
 */
public class HttpManager {
    public static HttpManager instance;
    /**
     * One client, built when the class loads, is shared by every form call.
     */
    public static OkHttpClient client = new OkHttpClient();
}
