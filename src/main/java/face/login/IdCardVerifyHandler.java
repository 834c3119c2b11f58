package face.login;

import android.content.SharedPreferences;

import com.renbevex.czy.baiduai.FaceLoginActivity;

import org.json.JSONObject;

import app.face.FaceLoginTask;

/**
 * The backend's answer to the face check against a real name and ID card: on "OK" keeps the uid
 * and the password reset token in DATA_LOGIN for the reset screens; ends as FaceSearchLoginHandler.
 */
public class IdCardVerifyHandler extends FaceSearchLoginHandler {

    /**
     * The parameters come in a different order from FaceSearchLoginHandler's, and the super call
     * puts them back in its order, so callers pass the success task second.
     */
    public IdCardVerifyHandler(BaiduFaceClient faceClient, FaceLoginTask successTask,
                               FaceLoginActivity activity, FaceLoginTask failureTask) {
        super(faceClient, activity, successTask, failureTask);
    }

    @Override
    public void save(SharedPreferences.Editor editor, JSONObject data) {
        // optString turns a missing uid or token into an empty string. The editor is not committed
        // here.
        editor.putString("UID", data.optString("uid"))
                .putString("RESET_PASSWORD_TOKEN", data.optString("reset_password_token"));
    }
}
