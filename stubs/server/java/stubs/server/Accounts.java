// Stand-in for the backend's accounts (/api/user/...): verification codes, registration, password and
// code login with csrftoken/sessionid cookies, logout, identity check for a password reset or a face
// token, reset password, change phone, and the feedback form. Part of the stand-in server.
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.BackendServer.*;

final class Accounts {
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();

    static final class User {
        String uid, realName, idcard, phone, password, created, resetToken, faceVerifyToken;
        boolean certificated, showTab = true;
        int freeCount = Pay.FREE_COUNT;
        double freeSpace = Pay.FREE_SPACE;

        Map<String, Object> json() {
            return map("uid", uid, "real_name", realName, "idcard_number", idcard, "phone_number", phone,
                    "create_time", created, "is_certificated", certificated, "file_path", "user" + uid, "show_tab", showTab);
        }
    }

    User byPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Uses up the code sent to a phone; false when it is not the one sent. */
    boolean takeCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    static String hash(String password) {
        return digest("SHA-256", password.getBytes(UTF_8));
    }

    MockResponse sendCode(Call call) {
        String phone = call.param("phone_number");
        if (!phone.matches("\\d{5,15}")) {
            return fail("PHONE_NUMBER_ERROR", "手机号格式错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        log("verification code for " + phone + ": " + code);
        return ok(null);
    }

    MockResponse register(Call call) {
        String phone = call.param("phone_number");
        String password = call.param("password");
        if (phone.isEmpty() || password.isEmpty() || call.param("real_name").isEmpty() || call.param("idcard_number").isEmpty()) {
            return fail("PARAMS_ERROR", "请填写完整信息");
        } else if (!password.equals(call.param("check_password"))) {
            return fail("PASSWORD_NOT_MATCH", "两次密码不一致");
        } else if (byPhone(phone) != null) {
            return fail("USER_EXISTS", "该手机号已注册");
        } else if (!takeCode(phone, call.param("verify_code"))) {
            return fail("VERIFY_CODE_ERROR", "验证码错误");
        }
        User user = new User();
        user.uid = String.valueOf(10001 + users.size());
        user.realName = call.param("real_name");
        user.idcard = call.param("idcard_number");
        user.phone = phone;
        user.password = hash(password);
        user.created = now();
        users.put(user.uid, user);
        return ok(user.json());
    }

    MockResponse passwordLogin(Call call) {
        // LoginActivity sends "number"; RequestHelper.relogin sends "userId".
        User user = byPhone(call.params.containsKey("number") ? call.param("number") : call.param("userId"));
        if (user == null) {
            return fail("USER_NOT_EXIST", "用户不存在");
        } else if (!user.password.equals(hash(call.param("password")))) {
            return fail("PASSWORD_ERROR", "密码错误");
        }
        return login(user);
    }

    MockResponse codeLogin(Call call) {
        User user = byPhone(call.param("phone_number"));
        if (user == null) {
            return fail("USER_NOT_EXIST", "用户不存在");
        } else if (!takeCode(user.phone, call.param("verify_code"))) {
            return fail("VERIFY_CODE_ERROR", "验证码错误");
        }
        return login(user);
    }

    MockResponse login(User user) {
        String session = token();
        sessions.put(session, user);
        return ok(user.json()).addHeader("Set-Cookie", "csrftoken=" + token() + "; Path=/")
                .addHeader("Set-Cookie", "sessionid=" + session + "; Path=/");
    }

    MockResponse logout(Call call) {
        sessions.remove(call.session);
        return ok(null);
    }

    /**
     * Finds the user by ID card (and name), by phone and code, or else by the session, and hands out
     * a password reset token and a face verification token, which is kept. The face-authentication
     * call needs face images, one of them a face registered for the user on the face API; they mark
     * the user certificated.
     */
    MockResponse identify(Call call, BaiduFace face) {
        User user = call.user;
        if (!call.param("idcard_number").isEmpty()) {
            user = null;
            for (User each : users.values()) {
                if (each.idcard.equals(call.param("idcard_number")) && (call.param("real_name").isEmpty() || each.realName.equals(call.param("real_name")))) {
                    user = each;
                }
            }
        } else if (!call.param("phone_number").isEmpty()) {
            user = byPhone(call.param("phone_number"));
            if (user != null && !takeCode(user.phone, call.param("verify_code"))) {
                return fail("VERIFY_CODE_ERROR", "验证码错误");
            }
        } else if (user == null) {
            return fail("USER_NOT_LOGGED_IN", "用户未登录");
        }
        if (user == null) {
            return fail("USER_NOT_EXIST", "用户不存在");
        } else if (call.path.endsWith("face-authentication") && call.files.isEmpty()) {
            return fail("PARAMS_ERROR", "缺少人脸图片");
        } else if (call.path.endsWith("face-authentication") && !face.registered(user.uid, call.files)) {
            return fail("FACE_NOT_MATCH", "人脸比对不通过");
        }
        user.certificated |= !call.files.isEmpty();
        user.resetToken = token();
        user.faceVerifyToken = token();
        return ok(map("uid", user.uid, "reset_password_token", user.resetToken, "face_verify_token", user.faceVerifyToken));
    }

    MockResponse resetPassword(Call call) {
        User user = users.get(call.param("uid"));
        String password = call.param("password");
        if (user == null || user.resetToken == null || !user.resetToken.equals(call.param("reset_password_token"))) {
            return fail("RESET_TOKEN_INVALID", "重置凭证无效");
        } else if (password.isEmpty() || !password.equals(call.param("check_password"))) {
            return fail("PASSWORD_NOT_MATCH", "两次密码不一致");
        }
        user.password = hash(password);
        user.resetToken = null;
        return ok(null);
    }

    MockResponse updatePhone(Call call) {
        String phone = call.param("phone_number");
        if (byPhone(phone) != null) {
            return fail("USER_EXISTS", "该手机号已注册");
        } else if (!takeCode(phone, call.param("verify_code"))) {
            return fail("VERIFY_CODE_ERROR", "验证码错误");
        }
        call.user.phone = phone;
        return ok(call.user.json());
    }

    /** The feedback form (fixed address, answers code "200"): kept in dir with its pictures. */
    MockResponse feedback(Call call, File dir) throws IOException {
        if (call.param("info").isEmpty()) {
            return json(map("code", "400", "msg", "请填写反馈内容"));
        }
        String text = "name: " + call.param("name") + "\ntelephone: " + call.param("telephone") + "\nemail: " + call.param("email") + "\n\n" + call.param("info");
        Files.write(new File(dir, "feedback.txt").toPath(), text.getBytes(UTF_8));
        for (int i = 0; i < call.files.size(); i++) {
            Files.write(new File(dir, i + ".jpg").toPath(), call.files.get(i).bytes);
        }
        return json(map("code", "200", "msg", "反馈成功"));
    }
}
