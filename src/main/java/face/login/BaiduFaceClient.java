package face.login;

import android.content.Context;

import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceKey;
import com.renbevex.czy.util.baidu.HttpUtil;
import com.renbevex.czy.util.sharepres.SharePreferHelper;
import com.renbevex.czy.yasea.system.CzyApp;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.ApiUrls;
import network.JsonUtil;

/**
 * The face web API calls of the face screens (blocking: call off the main thread). Faces are kept
 * in the group "czyapp" under the user id "czyapp" + the app's user id.
 */
public class BaiduFaceClient {
    public final Context context;

    public BaiduFaceClient(Context context) {
        this.context = context;
    }

    /** The face token of the face found in the Base64 image, or null when none is found. */
    public String detectFace(String image) {
        // A fresh map each time, because call adds the image keys to the map it gets.
        JSONObject result = call("detect", image, new LinkedHashMap<>());
        JSONArray faces = result == null ? null : result.optJSONArray("face_list");
        // Only the first face is used when several are found; a face without a token gives null.
        return faces == null || faces.length() == 0 ? null : faces.optJSONObject(0).optString("face_token", null);
    }

    /**
     * Adds the face to the group for the user, with userInfo kept beside it; its face token, also
     * stored in the settings under the face set's user id, or null when it was not added.
     */
    public String addFace(String image, String userId, String userInfo) {
        // The face set's user id is also the settings key the token is stored under.
        String user = PreferenceKey.baidugroupId + userId;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("group_id", PreferenceKey.baidugroupId);
        params.put("user_id", user);
        params.put("user_info", userInfo);
        JSONObject result = call("faceset/user/add", image, params);
        String faceToken = result == null ? null : result.optString("face_token", null);
        if (faceToken != null) {
            // Stored only when the add succeeded with a token.
            SharePreferHelper.putString(user, faceToken);
        }
        return faceToken;
    }

    /** Runs the face screen's failure task on the main thread. */
    public void notifyFailure(Runnable failureTask) {
        // Needs CzyApp.onCreate to have run, since mainHandler is set there.
        CzyApp.instance.mainHandler.post(failureTask);
    }

    /** The "result" of a call that succeeded, else null. */
    public JSONObject call(String path, String image, Map<String, String> params) {
        // Puts image and image_type into the caller's map, replacing any values of those keys.
        params.put("image", image);
        params.put("image_type", "BASE64");
        try {
            // Blocks on the request; the token is read from the settings and is only there once
            // BaiduTokenHelper has stored one.
            JSONObject reply = new JSONObject(HttpUtil.post(ApiUrls.origin + "/rest/2.0/face/v3/" + path,
                    SharePreferHelper.getString(PreferenceKey.BaiduToken), "application/json", JsonUtil.toJson(params)));
            // A reply without error_code counts as failed through the -1 default.
            if (reply.optInt("error_code", -1) == 0) {
                return reply.optJSONObject("result");
            }
            LogUtil.put("BaiduApiFace", path + " failed:" + reply.optString("error_msg"));
        } catch (Exception e) {
            LogUtil.put("BaiduApiFace", path + " failed:" + e.getMessage());
        }
        return null;
    }
}
