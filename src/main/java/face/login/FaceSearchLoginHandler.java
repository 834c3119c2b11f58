package face.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.renbevex.czy.baiduai.FaceLoginActivity;
import com.renbevex.czy.yasea.system.CzyApp;

import org.json.JSONObject;

import app.face.FaceLoginTask;
import cz.msebera.android.httpclient.Header;

/**
 * The backend's answer to the face check of the logged-in user: on "OK" keeps its face verify token
 * in DATA_LOGIN "FACE_VERIFY_TOKEN". With the answer (or the failure), ends the Looper of the
 * thread that made the call and runs the success or the failure task on the main thread.
 */
public class FaceSearchLoginHandler extends JsonHttpResponseHandler {
    public final BaiduFaceClient faceClient;
    public final FaceLoginActivity activity;
    public final FaceLoginTask successTask;
    public final FaceLoginTask failureTask;

    public FaceSearchLoginHandler(BaiduFaceClient faceClient, FaceLoginActivity activity,
                                  FaceLoginTask successTask, FaceLoginTask failureTask) {
        this.faceClient = faceClient;
        this.activity = activity;
        this.successTask = successTask;
        this.failureTask = failureTask;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // Passes only on code "OK" with a data object; an "OK" reply without data fails.
        boolean passed = "OK".equals(response.optString("code")) && data != null;
        if (passed) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS).edit();
            save(editor, data);
            // commit writes before end posts successTask, so the success task finds the token
            // stored.
            editor.commit();
        }
        end(passed);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Every failure path ends too, so the calling thread's Looper always quits.
        end(false);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        end(false);
    }

    public void save(SharedPreferences.Editor editor, JSONObject data) {
        editor.putString("FACE_VERIFY_TOKEN", data.optString("face_verify_token"));
    }

    public void end(boolean passed) {
        // Must run on the thread whose Looper serves this request; quitting it lets that thread
        // finish.
        Looper.myLooper().quit();
        if (passed) {
            CzyApp.instance.mainHandler.post(successTask);
        } else {
            // The failure task also reaches the main thread, through the face client's main-thread
            // post.
            faceClient.notifyFailure(failureTask);
        }
    }
}
