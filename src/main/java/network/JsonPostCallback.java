package network;

import app.network.FormDataCallback;
import app.network.RequestHelper;
import callback.ApiCallback;

import okhttp3.OkHttpClient;

/**
 * Handles the reply to a JSON POST the way FormDataCallback handles a GET: the session cookies
 * go to the prefs and each outcome to the callback on the main thread.
 */
public class JsonPostCallback extends FormDataCallback {
    /**
     * The client that sent the POST is kept beside what FormDataCallback keeps.
     */
    public final OkHttpClient client;

    public JsonPostCallback(RequestHelper requestHelper, String url, OkHttpClient client, Class dataClass, ApiCallback callback) {
        super(requestHelper, url, dataClass, callback);
        this.client = client;
    }
}
