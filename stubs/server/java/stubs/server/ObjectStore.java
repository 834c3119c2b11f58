// Stand-in for UCloud US3 object storage and the backend's signing endpoints that the UFile SDK
// (cn.ucloud.ufile:ufile-client-java 2.6.6) talks to when configured with the custom host
// <origin>/ufile: /api/forensics/applyAuth and applyPrivateUrlAuth sign with a key this server
// holds, and /ufile/<key> serves the object calls the SDK makes (put, uploadhit, head, ranged get
// by private URL, multipart init/part/finish/abort), checking each against a signature it gave
// out. The bytes are kept in the data folder under ufile/<bucket>/. Part of the stand-in server.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import cn.ucloud.ufile.util.Etag;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.BackendServer.*;

final class ObjectStore {
    static final String PUBLIC_KEY = "stand-in-public-key";
    static final int BLOCK = 4 * 1024 * 1024;

    final BackendServer server;
    final String secret = token();
    /** Signature given out → method, bucket, key, expiry (seconds, 0 for none). */
    final Map<String, String[]> grants = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();

    static final class Upload {
        String bucket, key;
        final TreeMap<Integer, byte[]> parts = new TreeMap<>();
    }

    ObjectStore(BackendServer server) {
        this.server = server;
    }

    /** The signing endpoints: the body is the Authorization value, or the Signature of a private URL. */
    MockResponse sign(Call call, boolean privateUrl) throws IOException {
        if (call.user == null) {
            return new MockResponse().setResponseCode(401);
        }
        String method = call.param("method"), bucket = call.param("bucket"), key = call.param("key");
        String expires = privateUrl ? call.param("expires") : "0";
        String text = privateUrl ? method + "\n\n\n" + expires + "\n/" + bucket + "/" + key
                : method + "\n" + call.param("content_md5") + "\n" + call.param("content_type") + "\n" + call.param("date") + "\n/" + bucket + "/" + key;
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(UTF_8), "HmacSHA1"));
            signature = Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        String value = privateUrl ? signature : "UCloud " + PUBLIC_KEY + ":" + signature;
        grants.put(value, new String[]{method, bucket, key, expires});
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(value);
    }

    /** The grant for this call on key, or null when its signature was not given out for it. */
    String[] grant(Call call, String key) {
        boolean url = call.params.containsKey("Signature");
        String[] grant = grants.get(url ? call.param("Signature") : call.request.getHeader("Authorization"));
        // A signature passes only when this server handed out that exact string for the same
        // method and key. UCloud US3 instead recomputes the signature from the request. Here the
        // bucket, Content-MD5, Content-Type and Date of the call are never compared against it.
        if (grant == null || !grant[0].equals(call.method) || !grant[2].equals(key)
                || url && (!grant[3].equals(call.param("Expires")) || Long.parseLong(grant[3]) < System.currentTimeMillis() / 1000)) {
            return null;
        }
        return grant;
    }

    File object(String bucket, String key) {
        return new File(server.dir("ufile/" + URLEncoder.encode(bucket, UTF_8)), "object-" + URLEncoder.encode(key, UTF_8));
    }

    static MockResponse error(int status, String message) {
        return json(map("RetCode", -status, "ErrMsg", message)).setResponseCode(status).setHeader("X-SessionId", token());
    }

    static MockResponse described(MockResponse response, File file, String key) throws IOException {
        return response.setHeader("Content-Type", contentType(key)).setHeader("ETag", "\"" + Etag.etag(file, BLOCK).geteTag() + "\"")
                .setHeader("Accept-Ranges", "bytes").setHeader("X-Ufile-Storage-Class", "STANDARD");
    }

    MockResponse handle(Call call, String key) throws IOException {
        boolean hit = key.equals("uploadhit");
        String[] grant = grant(call, hit ? call.param("FileName") : key);
        if (grant == null) {
            return error(401, "signature not match");
        }
        File file = object(grant[1], grant[2]);
        Upload upload = uploads.get(call.param("uploadId"));
        if (hit) {
            // A stored object with the same ETag is copied to the new key ("秒传").
            File[] stored = file.getParentFile().listFiles();
            for (File each : stored == null ? new File[0] : stored) {
                if (String.valueOf(each.length()).equals(call.param("FileSize")) && Etag.etag(each, BLOCK).geteTag().equals(call.param("Hash"))) {
                    Files.write(file.toPath(), Files.readAllBytes(each.toPath()));
                    return json(map("RetCode", 0));
                }
            }
            return error(404, "file not exist");
        } else if (call.method.equals("POST") && call.params.containsKey("uploads")) {
            upload = new Upload();
            upload.bucket = grant[1];
            upload.key = key;
            String id = token();
            uploads.put(id, upload);
            return json(map("UploadId", id, "BlkSize", BLOCK, "Bucket", upload.bucket, "Key", key));
        } else if (call.params.containsKey("uploadId") && (upload == null || !upload.key.equals(key))) {
            return error(404, "upload not exist");
        } else if (call.method.equals("PUT") && upload != null) {
            upload.parts.put(number(call.param("partNumber"), 0), call.body);
            return new MockResponse().setHeader("ETag", "\"" + digest("MD5", call.body) + "\"");
        } else if (call.method.equals("POST") && upload != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (byte[] part : upload.parts.values()) {
                bytes.write(part);
            }
            Files.write(file.toPath(), bytes.toByteArray());
            uploads.remove(call.param("uploadId"));
            return described(json(map("Bucket", upload.bucket, "Key", key, "FileSize", file.length())), file, key);
        } else if (call.method.equals("DELETE") && upload != null) {
            uploads.remove(call.param("uploadId"));
            return json(map("RetCode", 0));
        } else if (call.method.equals("PUT")) {
            Files.write(file.toPath(), call.body);
            return described(new MockResponse(), file, key);
        } else if (!file.isFile()) {
            return error(404, "file not exist");
        } else if (call.method.equals("HEAD")) {
            return described(new MockResponse(), file, key).setHeader("Content-Length", file.length());
        } else if (!call.method.equals("GET")) {
            return error(405, "method not allowed");
        }
        byte[] all = Files.readAllBytes(file.toPath());
        String range = call.request.getHeader("Range");
        Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        if (!m.matches()) {
            return described(new MockResponse(), file, key).setBody(new Buffer().write(all));
        }
        int start = Math.min(Integer.parseInt(m.group(1)), all.length);
        int end = m.group(2).isEmpty() ? all.length - 1 : Math.min(Integer.parseInt(m.group(2)), all.length - 1);
        return described(new MockResponse().setResponseCode(206), file, key)
                .setHeader("Content-Range", "bytes " + start + "-" + end + "/" + all.length)
                .setBody(new Buffer().write(all, start, Math.max(0, end - start + 1)));
    }
}
