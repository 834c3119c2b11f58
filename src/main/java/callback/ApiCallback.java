package callback;

import com.renbevex.czy.yasea.http.ResultModule;

/**
 * What HttpRequester reports for a request, on the main thread: an OK reply parsed to the
 * requested class (onSuccess), a reply with another code parsed as a BaseModel (onResult), or no
 * usable reply (onError).
 */
public abstract class ApiCallback {

    /**
     * Every hook is empty, so a subclass overrides only the outcomes it handles.
     */
    public void onSuccess(Object result) {
    }

    public void onResult(Object result) {
    }

    public void onError(ResultModule result) {
    }
}
