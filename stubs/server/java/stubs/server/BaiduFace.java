// Stand-in for Baidu's face web API (a sign-in service, so a plain one): /oauth/2.0/token hands out
// an access token; /rest/2.0/face/v3/detect, faceset/user/add, faceset/face/getlist, person/verify
// and search answer from the faces added here, a face being known by the digest of its image.
// Part of the stand-in server.
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.BackendServer.*;

final class BaiduFace {
    /** Faces added: group, user, face token, user info, time added. */
    final List<String[]> faces = new ArrayList<>();
    long logId;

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
            return json(map("access_token", "24." + token(), "expires_in", 2592000));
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
                return result(0, "SUCCESS", map("score", 99.0));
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
