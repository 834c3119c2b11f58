// Stand-in for Baidu's face web API (a sign-in service, so a plain one): /oauth/2.0/token hands out
// an access token, which every other call needs; /rest/2.0/face/v3/detect, faceset/user/add,
// faceset/face/getlist and search answer from the faces added here, a face being known by the
// digest of its image; person/verify checks the name and ID card number against the backend's
// accounts. Part of the stand-in server.
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.BackendServer.*;

final class BaiduFace {
    /** Faces added: group, user, face token, user info, time added. */
    final List<String[]> faces = new ArrayList<>();
    final Set<String> tokens = new HashSet<>();
    final Accounts accounts;
    long logId;

    BaiduFace(Accounts accounts) {
        this.accounts = accounts;
    }

    /** Whether one of the images is a face added for the app's user uid (user "czyapp" + uid). */
    boolean registered(String uid, List<Part> images) {
        for (Part image : images) {
            String faceToken = digest("MD5", Base64.getEncoder().encodeToString(image.bytes).getBytes(UTF_8));
            for (String[] face : faces) {
                if (face[0].equals("czyapp") && face[1].equals("czyapp" + uid) && face[2].equals(faceToken)) {
                    return true;
                }
            }
        }
        return false;
    }

    MockResponse result(int code, String message, Object result) {
        Map<String, Object> body = map("error_code", code, "error_msg", message, "log_id", ++logId,
                "timestamp", System.currentTimeMillis() / 1000, "cached", 0);
        if (result != null) {
            body.put("result", result);
        }
        return json(body);
    }

    MockResponse handle(Call call) {
        if (call.path.equals("oauth/2.0/token")) {
            if (call.param("client_id").isEmpty() || call.param("client_secret").isEmpty()) {
                return json(map("error", "invalid_client", "error_description", "unknown client id"));
            }
            String accessToken = "24." + token();
            // Tokens stay valid here for as long as the server runs, unlike Baidu's, which lapse
            // after the expires_in seconds given (2592000, 30 days).
            tokens.add(accessToken);
            return json(map("access_token", accessToken, "expires_in", 2592000));
        } else if (call.param("access_token").isEmpty()) {
            return result(100, "Invalid parameter", null);
        } else if (!tokens.contains(call.param("access_token"))) {
            return result(110, "Access token invalid or no longer valid", null);
        }
        String image = call.param("image");
        String faceToken = digest("MD5", image.getBytes(UTF_8));
        String group = call.param("group_id"), user = call.param("user_id");
        List<Object> found = new ArrayList<>();
        switch (call.path.substring("rest/2.0/face/v3/".length())) {
            case "detect":
                if (image.isEmpty()) {
                    return result(222001, "param[image] is null", null);
                }
                // Any non-empty image gives exactly one face with probability 1 in this stub,
                // whereas Baidu's detect looks for real faces and can find none or several.
                return result(0, "SUCCESS", map("face_num", 1, "face_list", Arrays.asList(map("face_token", faceToken, "face_probability", 1))));
            case "faceset/user/add":
                if (image.isEmpty() || group.isEmpty() || user.isEmpty()) {
                    return result(222001, "param is null", null);
                }
                faces.add(new String[]{group, user, faceToken, call.param("user_info"), String.valueOf(System.currentTimeMillis() / 1000)});
                return result(0, "SUCCESS", map("face_token", faceToken));
            case "faceset/face/getlist":
                for (String[] face : faces) {
                    if (face[0].equals(group) && face[1].equals(user)) {
                        found.add(map("face_token", face[2], "ctime", face[4]));
                    }
                }
                return found.isEmpty() ? result(223103, "user is not exist", null) : result(0, "SUCCESS", map("face_list", found));
            case "person/verify":
                if (image.isEmpty() || call.param("name").isEmpty() || call.param("id_card_number").isEmpty()) {
                    return result(222001, "param is null", null);
                }
                for (Accounts.User account : accounts.users.values()) {
                    if (account.realName.equals(call.param("name")) && account.idcard.equals(call.param("id_card_number"))) {
                        return result(0, "SUCCESS", map("score", 99.0));
                    }
                }
                return result(222351, "id number and name not match", null);
            case "search":
                for (String[] face : faces) {
                    if (face[2].equals(faceToken) && Arrays.asList(call.param("group_id_list").split(",")).contains(face[0])) {
                        found.add(map("group_id", face[0], "user_id", face[1], "user_info", face[3], "score", 99.0));
                    }
                }
                return found.isEmpty() ? result(222207, "match user is not found", null) : result(0, "SUCCESS", map("face_token", faceToken, "user_list", found));
        }
        return new MockResponse().setResponseCode(404);
    }
}
