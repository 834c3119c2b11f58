/*
 * Static helpers shared across the app: server endpoint strings that rebuildUrls rewrites from
 * baseUrl into absolute URLs, preference access under a "wxop_" key prefix, payment result
 * formatting and trade-token parsing, byte utilities (WAV header, gzip, hex, MD5 and SHA-1
 * digests), HTTP method checks, RxJava blocking and queue-draining helpers, and small file and
 * log-path helpers. State lives in public static fields, so the endpoint fields hold relative
 * paths until rebuildUrls runs after baseUrl is set. formatAlipayResult writes the
 * resultStatus/memo/result layout that parseTradeToken reads back, and saveTradeToken stores the
 * token it finds. drainLoop asks checkTerminated, before and during each pass, whether to stop and
 * which terminal signal to send. subscribeWithCallbacks wraps its callbacks in an observer and
 * hands it to blockingSubscribe.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.observers.BlockingObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.util.NotificationLite;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.codec.HexDigits;

import kotlin.Result;

import okhttp3.HttpUrl;

import core.HttpMethodUtils;
import core.SocketStatus;
import datastore.DataStore;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.QueueDrainObserver;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import io.reactivex.plugins.RxJavaPlugins;
import provider.DataProvider;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import session.BizContext;
import stats.EventLogger;
import storage.TokenStore;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ApiUrls {

    /**
     * Shared instance created on first use by getInstance; only getDebugLogPath, getLogPath and
     * openOutputStream need an instance.
     */
    public static ApiUrls sharedInstance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApiUrls getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ApiUrls();
        }
        return sharedInstance;
    }

    public static boolean initialized = false;
    public static String baseUrl = "http://127.0.0.1:8000/api/";
    public static String extraUrl = "";
    public static int lastErrorCode = 0, retryCount = 0;
    public static String cachedValue;
    /**
     * Each endpoint field below starts as a path relative to baseUrl and holds an absolute URL
     * only after rebuildUrls has run.
     */
    public static String applyAuthUrl = "forensics/applyAuth";
    public static String applyPrivateUrlAuthUrl = "forensics/applyPrivateUrlAuth";
    public static String payRecordsUrl = "pay/records/";
    public static String logoutUrl = "user/logout/";
    public static String passwordLoginUrl = "user/password-login/";
    public static String registerUrl = "user/register/";
    public static String sendCodeUrl = "user/send-code/";
    public static String verifyCodeLoginUrl = "user/verifycode-login/";
    public static String findPasswordUrl = "user/find-password/";
    public static String updatePhoneUrl = "user/update/phone-number/";
    public static String checkAuthUrl = "user/check-auth/";
    public static String cityListUrl = "city/list/";
    public static String officeListUrl = "notarization/office/list";
    public static String resetPasswordUrl = "user/reset-password/";
    public static String faceAuthUrl = "user/face-authentication/";
    public static String mattersListUrl = "notarization/matters/list/";
    public static String mattersFormUrl = "notarization/matters/form/";
    public static String applyAddUrl = "notarization/apply/add/";
    public static String applyListUrl = "notarization/apply/list/";
    public static String applyPurposesPath = "notarization/apply/purposes/";
    public static String applyCountriesPath = "notarization/apply/countries/";
    public static String applyStatusPath = "notarization/apply/status/";
    public static String applyLanguagesPath = "notarization/apply/languages/";
    public static String applyDetailPath = "notarization/apply/detail/";
    public static String alipayAppPath = "pay/alipay/app/";
    public static String alipayResultPath = "pay/alipay/result/";
    public static String wxpayAppPath = "pay/wxpay/app/";
    public static String wxpayResultPath = "pay/wxpay/result/";
    public static String forensicsAddPath = "forensics/add/";
    public static String forensicsListPath = "forensics/list/";
    public static String forensicsReportPath = "forensics/report/";
    public static String forensicsWebPath = "forensics/web/";
    public static String forensicsVerifyPath = "forensics/verify/";
    public static String forensicsDetailPath = "forensics/detail/";
    public static String forensicsVerifyReportPath = "forensics/verify/report/";
    public static String forensicsVerifyListPath = "forensics/verify/list/";
    public static String forensicsNotesPath = "forensics/notes/";
    public static String forensicsDeletePath = "forensics/delete/";
    /**
     * Overwritten by rebuildUrls with a URL built from baseUrl's scheme, host and port.
     */
    public static String dfaNotifyWsUrl = "ws://notify.example/ws/notify/";
    public static String lastTokenValue = "";
    public static String lastRequestPath = "";
    // scheme://host:port and host of baseUrl: the outside services the app calls sit on this server
    public static String origin, host;
    public static String signWeb = "", wxOpenId = "", wxUnionId = "";
    public static int screenWidth, screenHeight;

    /**
     * Recomputes host, origin, the notify socket URL and every endpoint field from the current
     * baseUrl; call it after changing baseUrl and before using any endpoint field.
     */
    public static void rebuildUrls() {
        // HttpUrl.get throws IllegalArgumentException for a malformed baseUrl, and since this
        // happens before any assignment, every field keeps its previous value.
        HttpUrl url = HttpUrl.get(baseUrl);
        host = url.host();
        origin = url.scheme() + "://" + host + ":" + url.port();
        dfaNotifyWsUrl = origin.replaceFirst("http", "ws") + "/ws/notify/";

        // Each value is built from a literal path, not from the field's current value, so calling
        // rebuildUrls twice gives the same result as calling it once.
        applyAuthUrl = baseUrl + "forensics/applyAuth";
        applyPrivateUrlAuthUrl = baseUrl + "forensics/applyPrivateUrlAuth";
        payRecordsUrl = baseUrl + "pay/records/";
        logoutUrl = baseUrl + "user/logout/";
        passwordLoginUrl = baseUrl + "user/password-login/";
        registerUrl = baseUrl + "user/register/";
        sendCodeUrl = baseUrl + "user/send-code/";
        verifyCodeLoginUrl = baseUrl + "user/verifycode-login/";
        findPasswordUrl = baseUrl + "user/find-password/";
        updatePhoneUrl = baseUrl + "user/update/phone-number/";
        checkAuthUrl = baseUrl + "user/check-auth/";
        cityListUrl = baseUrl + "city/list/";
        officeListUrl = baseUrl + "notarization/office/list/";
        resetPasswordUrl = baseUrl + "user/reset-password/";
        faceAuthUrl = baseUrl + "user/face-authentication/";
        mattersListUrl = baseUrl + "notarization/matters/list/";
        mattersFormUrl = baseUrl + "notarization/matters/form/";
        applyAddUrl = baseUrl + "notarization/apply/add/";
        applyListUrl = baseUrl + "notarization/apply/list/";
        applyPurposesPath = baseUrl + "notarization/apply/purposes/";
        applyCountriesPath = baseUrl + "notarization/apply/countries/";
        applyStatusPath = baseUrl + "notarization/apply/status/";
        applyLanguagesPath = baseUrl + "notarization/apply/languages/";
        applyDetailPath = baseUrl + "notarization/apply/detail/";
        alipayAppPath = baseUrl + "pay/alipay/app/";
        alipayResultPath = baseUrl + "pay/alipay/result/";
        wxpayAppPath = baseUrl + "pay/wxpay/app/";
        wxpayResultPath = baseUrl + "pay/wxpay/result/";
        forensicsAddPath = baseUrl + "forensics/add/";
        forensicsListPath = baseUrl + "forensics/list/";
        forensicsReportPath = baseUrl + "forensics/report/";
        forensicsWebPath = baseUrl + "forensics/web/";
        forensicsVerifyPath = baseUrl + "forensics/verify/";
        forensicsDetailPath = baseUrl + "forensics/detail/";
        forensicsVerifyReportPath = baseUrl + "forensics/verify/report/";
        forensicsVerifyListPath = baseUrl + "forensics/verify/list/";
        forensicsNotesPath = baseUrl + "forensics/notes/";
        forensicsDeletePath = baseUrl + "forensics/delete/";
    }

    /**
     * Reads the platform's own status_bar_height dimension in pixels; if getIdentifier finds no
     * such resource it returns 0, and getDimensionPixelSize then throws
     * Resources.NotFoundException.
     */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        return res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static SharedPreferences prefs = null;

    /**
     * Looks up the private ".mta-wxop" preference file on every call, caches it in prefs and falls
     * back to the default preferences only if that lookup yields null; synchronized so concurrent
     * callers see one assignment at a time.
     */
    public static synchronized SharedPreferences getPrefs(Context context) {
        if ((prefs = context.getSharedPreferences(".mta-wxop", Context.MODE_PRIVATE)) == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public static int getWxopInt(Context context, String key, int defValue) {
        // Every wxop getter and setter prefixes the key the same way, e.g. "count" becomes
        // "wxop_count", so values written by putWxopInt are read back by getWxopInt with the same
        // bare key.
        key = new StringBuilder().append("wxop_").append(key).toString();
        return getPrefs(context).getInt(key, defValue);
    }

    public static long getWxopLong(Context context, String key, long defValue) {
        key = new StringBuilder().append("wxop_").append(key).toString();
        return getPrefs(context).getLong(key, defValue);
    }

    public static String getWxopString(Context context, String key, String defValue) {
        key = new StringBuilder().append("wxop_").append(key).toString();
        return getPrefs(context).getString(key, defValue);
    }

    public static void putWxopInt(Context context, String key, int value) {
        key = new StringBuilder().append("wxop_").append(key).toString();
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        // commit writes to disk synchronously on the calling thread; its boolean success result is
        // discarded.
        editor.commit();
    }

    public static void putWxopLong(Context context, String key, long value) {
        key = new StringBuilder().append("wxop_").append(key).toString();
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putWxopString(Context context, String key, String value) {
        key = new StringBuilder().append("wxop_").append(key).toString();
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getCanceledResultString() {
        // Passes the int and string that c_2 returns for its CANCELED constant into
        // formatAlipayResult, with an empty result part.
        com.alipay.sdk.app.c_2 canceledStatus = com.alipay.sdk.app.c_2.b(com.alipay.sdk.app.c_2.CANCELED.b());
        return formatAlipayResult(canceledStatus.b(), canceledStatus.a(), "");
    }

    /**
     * Example: (1, "m", "") gives "resultStatus={1};memo={m};result={}", the ';'-separated layout
     * that parseTradeToken splits.
     */
    public static String formatAlipayResult(int resultStatus, String memo, String result) {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * Extracts a trade token from a payment result string and stores it under "pref_trade_token"
     * through TokenStore; any Throwable, from parsing or storing, is reported to EventLogger and
     * SocketStatus and then swallowed.
     */
    public static void saveTradeToken(BizContext bizContext, Context context, String result) {
        try {
            String token = parseTradeToken(result);
            // Logs only whether a token was found, writing "***" in place of its value.
            SocketStatus.logDebug("mspl", "trade token: " + (TextUtils.isEmpty(token) ? "none" : "***"));
            if (!TextUtils.isEmpty(token)) {
                TokenStore.putString(bizContext, context, "pref_trade_token", token);
            }
        } catch (Throwable e) {
            EventLogger.logError(bizContext, "biz", "SaveTradeTokenError", e);
            SocketStatus.logError(e);
        }
    }

    /**
     * Splits the result on ';', keeps each part of the form result={...}, splits its body on '&'
     * and takes the value of a trade_token field. Example:
     * "resultStatus={1};memo={};result={a=1&trade_token=\"abc\"}" yields abc. Returns null for
     * null or empty input or when no field matches.
     */
    public static String parseTradeToken(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        String token = null;
        String[] parts = result.split(";");
        for (int n = 0; n < parts.length; n++) {
            if (!parts[n].startsWith("result={") || !parts[n].endsWith("}")) {
                continue;
            }
            // Offset 8 is the length of "result={", and the final character dropped is the closing
            // brace.
            String[] fields = parts[n].substring(8, parts[n].length() - 1).split("&");
            for (int m = 0; m < fields.length; m++) {
                if (fields[m].startsWith("trade_token=\"") && fields[m].endsWith("\"")) {
                    // Offset 13 is the length of trade_token=" ; the closing quote is cut off as
                    // well.
                    token = fields[m].substring(13, fields[m].length() - 1);
                    // This break leaves only the inner loop, so a later result={...} part that
                    // also carries a token replaces the earlier one.
                    break;
                }
                // Unquoted form: everything after "trade_token=" is taken as it stands.
                if (fields[m].startsWith("trade_token=")) {
                    token = fields[m].substring("trade_token=".length());
                    break;
                }
            }
        }
        return token;
    }

    // Index of the first character that greekToLatin maps to a letter, or -1.
    public static int firstNonSpaceIndex(String text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (greekToLatin(text.charAt(i)) != ' ') {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps the Greek capitals U+0391 to U+03A9 and small letters U+03B1 to U+03C9 to single Latin
     * letters, returning ' ' for every other character; firstNonSpaceIndex relies on ' ' as the
     * no-mapping value, so an actual space also counts as unmapped.
     */
    public static char greekToLatin(char ch) {
        switch (ch) {
            case '\u0391':
                return 'A';
            case '\u0392':
                return 'B';
            case '\u0393':
                return 'G';
            case '\u0394':
                return 'D';
            case '\u0395':
                return 'E';
            case '\u0396':
                return 'Z';
            case '\u0397':
                return 'H';
            case '\u0398':
                return 'Q';
            case '\u0399':
                return 'I';
            case '\u039a':
                return 'K';
            case '\u039b':
                return 'L';
            case '\u039c':
                return 'M';
            case '\u039d':
                return 'N';
            case '\u039e':
                return 'X';
            case '\u039f':
                return 'O';
            case '\u03a0':
                return 'P';
            case '\u03a1':
                return 'R';
            case '\u03a3':
                return 'S';
            case '\u03a4':
                return 'T';
            case '\u03a5':
                return 'U';
            case '\u03a6':
                return 'F';
            case '\u03a7':
                return 'C';
            case '\u03a8':
                return 'Y';
            case '\u03a9':
                return 'W';
            case '\u03b1':
                return 'a';
            case '\u03b2':
                return 'b';
            case '\u03b3':
                return 'g';
            case '\u03b4':
                return 'd';
            case '\u03b5':
                return 'e';
            case '\u03b6':
                return 'z';
            case '\u03b7':
                return 'h';
            case '\u03b8':
                return 'q';
            case '\u03b9':
                return 'i';
            case '\u03ba':
                return 'k';
            case '\u03bb':
                return 'l';
            case '\u03bc':
                return 'm';
            case '\u03bd':
                return 'n';
            case '\u03be':
                return 'x';
            case '\u03bf':
                return 'o';
            case '\u03c0':
                return 'p';
            case '\u03c1':
                return 'r';
            // Final sigma maps to 'V' rather than to 's' like the ordinary small sigma below it.
            case '\u03c2':
                return 'V';
            case '\u03c3':
                return 's';
            case '\u03c4':
                return 't';
            case '\u03c5':
                return 'u';
            case '\u03c6':
                return 'f';
            case '\u03c7':
                return 'c';
            case '\u03c8':
                return 'y';
            case '\u03c9':
                return 'w';
            default:
                // U+03A2, which lies inside the capital range, has no case and so falls through to
                // here.
                return ' ';
        }
    }

    /**
     * Builds a 44-byte RIFF/WAVE header for 16-bit PCM, writing each length and rate
     * little-endian; the caller supplies every size, since none is computed here.
     */
    public static byte[] buildWavHeader(long dataLen, long totalDataLen, long longSampleRate, int channels, long byteRate)
    {
        byte[] header = new byte[44];

        header[0] = 82;  // 'R'
        header[1] = 73;  // 'I'
        header[2] = 70;  // 'F'
        header[3] = 70;  // 'F'
        // Only the low 32 bits of each long are written, lowest byte first; the same pattern
        // repeats for the sample rate, byte rate and data length.
        header[4] = ((byte) (int) (totalDataLen & 255L));
        header[5] = ((byte) (int) (totalDataLen >> 8 & 255L));
        header[6] = ((byte) (int) (totalDataLen >> 16 & 255L));
        header[7] = ((byte) (int) (totalDataLen >> 24 & 255L));
        header[8] = 87;   // 'W'
        header[9] = 65;   // 'A'
        header[10] = 86;  // 'V'
        header[11] = 69;  // 'E'
        header[12] = 102; // 'f'
        header[13] = 109; // 'm'
        header[14] = 116; // 't'
        header[15] = 32;  // ' '
        // fmt chunk size 16, followed at offset 20 by audio format 1, which denotes uncompressed
        // PCM.
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1;
        header[21] = 0;
        // Channel count is stored in one byte, so values above 255 are truncated.
        header[22] = ((byte) channels);
        header[23] = 0;
        header[24] = ((byte) (int) (longSampleRate & 255L));
        header[25] = ((byte) (int) (longSampleRate >> 8 & 255L));
        header[26] = ((byte) (int) (longSampleRate >> 16 & 255L));
        header[27] = ((byte) (int) (longSampleRate >> 24 & 255L));
        // Example: 44100 Hz stereo 16-bit gives byteRate 176400 = 0x2B110, written as bytes 0x10,
        // 0xB1, 0x02, 0x00.
        header[28] = ((byte) (int) (byteRate & 255L));
        header[29] = ((byte) (int) (byteRate >> 8 & 255L));
        header[30] = ((byte) (int) (byteRate >> 16 & 255L));
        header[31] = ((byte) (int) (byteRate >> 24 & 255L));
        // Block align is channels * 2 and bits per sample at offset 34 is fixed at 16, so the
        // header always describes 2-byte samples.
        header[32] = (byte) (channels * 2);
        header[33] = 0;
        header[34] = 16;
        header[35] = 0;
        header[36] = 100; // 'd'
        header[37] = 97;  // 'a'
        header[38] = 116; // 't'
        header[39] = 97;  // 'a'
        header[40] = ((byte) (int) (dataLen & 255L));
        header[41] = ((byte) (int) (dataLen >> 8 & 255L));
        header[42] = ((byte) (int) (dataLen >> 16 & 255L));
        header[43] = ((byte) (int) (dataLen >> 24 & 255L));

        return header;
    }

    /**
     * Copies the input through a GZIPOutputStream in 4096-byte chunks and returns the complete
     * compressed bytes; an empty array yields a valid gzip stream with no content.
     */
    public static byte[] gzipCompress(byte[] data)
            throws IOException {
        ByteArrayInputStream input = null;
        ByteArrayOutputStream output = null;
        GZIPOutputStream gzip = null;
        try {
            input = new ByteArrayInputStream(data);
            output = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(output);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                gzip.write(buffer, 0, read);
            }
            gzip.flush();
            // finish writes the remaining deflate data and the gzip trailer; without it
            // toByteArray would return a truncated stream.
            gzip.finish();
            return output.toByteArray();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignore) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (Exception ignore) {
                }
            }
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Inflates a whole gzip byte array in 4096-byte reads and returns the raw bytes; it throws
     * IOException when the data is not valid gzip.
     */
    public static byte[] gzipDecompress(byte[] data) throws IOException {
        ByteArrayOutputStream output = null;
        GZIPInputStream gzip = null;
        ByteArrayInputStream input = null;
        try {
            input = new ByteArrayInputStream(data);
            // The GZIPInputStream constructor reads the gzip header at once, so bad input fails
            // here before any output buffer is created.
            gzip = new GZIPInputStream(input);
            byte[] buffer = new byte[4096];
            output = new ByteArrayOutputStream();
            while (true) {
                int read = gzip.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.flush();
            return output.toByteArray();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception ignore) {
                }
            }
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception ignore) {
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Returns two hex digits per byte, lowercase unless upperCase is set; null or empty input
     * gives "". Example: {0x0A, (byte) 0xFF} gives "0aff", or "0AFF" when upperCase is true.
     */
    public static String bytesToHex(byte[] bytes, boolean upperCase) {
        if ((bytes == null) || (bytes.length == 0)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        int j = bytes.length;
        for (int i = 0; i < j; i++) {
            // For a Byte argument, %x formats the unsigned value, so a negative byte such as -1
            // prints as "ff".
            buffer.append(String.format("%02x", Byte.valueOf(bytes[i])));
        }
        String hex = buffer.toString();
        if (upperCase) {
            hex = hex.toUpperCase();
        }
        return hex;
    }

    /**
     * Concatenates prefix (skipped when null), vFlag in decimal, suffix and a fixed string,
     * MD5-hashes characters 1 to 8 of that text and returns 32 characters looked up in
     * HexDigits.CHAR_TABLE, as bytes.
     */
    public static byte[] computeSignature(String prefix, int vFlag, String suffix) {
        StringBuffer buffer = new StringBuffer();
        if (prefix != null) {
            buffer.append(prefix);
        }
        buffer.append(vFlag);
        buffer.append(suffix);
        buffer.append("mMcShCsTr");
        // Only eight characters are hashed. Example: prefix "abcdefghij" selects "bcdefghi",
        // whatever the other parts are. getBytes uses the platform default charset.
        byte[] input = buffer.toString().substring(1, 9).getBytes();
        String hex = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(input);
            byte[] digest = md5.digest();
            int length = digest.length;
            char[] chars = new char[length * 2];
            int pos = 0;
            for (int index = 0; index < length; index++) {
                byte b = digest[index];
                // Each digest byte becomes two table entries, the high nibble first and then the
                // low nibble, so 16 MD5 bytes give 32 characters.
                chars[pos++] = HexDigits.CHAR_TABLE[(b >>> 4 & 0xF)];
                chars[pos++] = HexDigits.CHAR_TABLE[(b & 0xF)];
            }
            hex = new String(chars);
        } catch (Exception ignore) {
        }
        return hex.getBytes();
    }

    /**
     * Returns the SHA-1 of the UTF-8 bytes as 40 lowercase hex characters, or null when
     * SdkUtils.isBlank rejects the input or any exception occurs.
     */
    public static String sha1Hex(String content) {
        try {
            if (SdkUtils.isBlank(content)) {
                return null;
            }
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(content.getBytes("UTF-8"));
            byte[] digest = md.digest();

            StringBuilder sb = new StringBuilder();
            int i = 0;
            while (i < digest.length) {
                sb.append(String.format("%02x", Byte.valueOf(digest[i])));
                i++;
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Throws IllegalArgumentException with the given message when the condition is false;
     * otherwise does nothing.
     */
    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Reports the repeated subscription through RxJavaPlugins.onError instead of throwing, so the
     * caller's thread continues.
     */
    public static void reportMultipleSubscription(Class<?> subscriberClass) {
        String name = subscriberClass.getName();
        RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
    }

    /**
     * True for every method except GET and HEAD, as judged by HttpMethodUtils.areEqual.
     */
    public static final boolean allowsRequestBody(String method) {
        if (method != null) {
            return (!HttpMethodUtils.areEqual(method, "GET")) && (!HttpMethodUtils.areEqual(method, "HEAD"));
        }
        HttpMethodUtils.throwParameterIsNull("method");
        // Reached only if throwParameterIsNull returns; throw null then raises a
        // NullPointerException.
        throw null;
    }

    /**
     * True only for POST, PUT, PATCH, PROPPATCH and REPORT; a null method goes through the same
     * throwParameterIsNull path as allowsRequestBody.
     */
    public static final boolean isWriteMethod(String method) {
        if (method != null) {
            if (!HttpMethodUtils.areEqual(method, "POST")) {
                if (!HttpMethodUtils.areEqual(method, "PUT")) {
                    if (!HttpMethodUtils.areEqual(method, "PATCH")) {
                        if (!HttpMethodUtils.areEqual(method, "PROPPATCH")) {
                            if (!HttpMethodUtils.areEqual(method, "REPORT")) {
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }
        HttpMethodUtils.throwParameterIsNull("method");
        throw null;
    }

    /**
     * Subscribes the observer to the source and delivers its signals on the current thread,
     * blocking until the source terminates or the subscription is disposed.
     */
    public static void blockingSubscribe(ObservableSource receiver, Observer observer) {
        // Signals from the source arrive on any thread as notification objects in this queue and
        // are replayed on the calling thread.
        LinkedBlockingQueue queue = new LinkedBlockingQueue();
        BlockingObserver bs = new BlockingObserver(queue);
        // The observer receives the blocking observer as its Disposable before the source is
        // subscribed, so it can cancel even during subscription.
        observer.onSubscribe(bs);
        receiver.subscribe(bs);
        Object o;
        while (!bs.isDisposed()) {
            // poll takes a queued signal without blocking; take waits only when the queue is
            // empty.
            o = queue.poll();
            if (o == null) {
                try {
                    o = queue.take();
                } catch (InterruptedException ex) {
                    // An interrupt while waiting disposes the upstream and hands the
                    // InterruptedException to the observer as an error.
                    bs.dispose();
                    observer.onError(ex);
                    return;
                }
            }
            // acceptFull delivers the notification and returns true for a completion or an error,
            // which ends the loop after the terminal signal.
            if (bs.isDisposed() || receiver == BlockingObserver.TERMINATED || NotificationLite.acceptFull(o, observer)) {
                break;
            }
        }
    }

    /**
     * Blocking subscription with separate callbacks for values, errors and completion.
     */
    public static void subscribeWithCallbacks(ObservableSource receiver, Consumer onNext, Consumer onError, Action onComplete) {
        // Each callback is checked before anything is subscribed, so a null one fails without
        // touching the source.
        Objects.requireNonNull(onNext, "onNext is null");
        Objects.requireNonNull(onError, "onError is null");
        Objects.requireNonNull(onComplete, "onComplete is null");
        // Blocks the calling thread until the source terminates; the empty consumer ignores the
        // onSubscribe signal.
        blockingSubscribe(receiver, new LambdaObserver(onNext, onError, onComplete, Functions.emptyConsumer()));
    }

    /**
     * Throws the exception held by a kotlin Result.Failure and returns normally for any other
     * object, including a successful Result value.
     */
    public static final void throwIfFailure(Object obj) {
        try {
            if (obj instanceof Result.Failure) {
                throw ((Result.Failure) obj).exception;
            }
        } catch (Throwable thrown) {
            // rethrow lets the stored Throwable escape unchanged even when it is a checked
            // exception, although this method declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Clears the system property and then, if external storage is ready, deletes
     * .SystemConfig/<propName> there. Returns "" when that file existed and was deleted, and null
     * otherwise.
     */
    public static String deleteSystemConfig(String propName) {
        try {
            // Errors from clearing the property, such as a SecurityException, are ignored so the
            // file step still runs.
            System.clearProperty(propName);
        } catch (Throwable ignore) {
        }
        String defVal = "";
        if (SdkUtils.isBlank("")) {
            String fileName = ".SystemConfig" + File.separator + propName;
            try {
                if (SdkUtils.isExternalStorageReady()) {
                    String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File file = new File(externalPath, fileName);
                    if (file.exists()) {
                        file.delete();
                        return defVal;
                    }
                }
            } catch (Exception ignore) {
            }
            // Reached when storage is not ready, the file is absent or an exception was swallowed.
            defVal = null;
        }
        return defVal;
    }

    // Reads what deleteSystemConfig deletes: the system property, else the file on external storage.
    public static String loadContent(String propName) {
        // The system property wins; the file is read only when SdkUtils.isBlank reports the
        // property blank.
        String value = System.getProperty(propName);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), ".SystemConfig" + File.separator + propName);
        try {
            if (SdkUtils.isBlank(value) && SdkUtils.isExternalStorageReady() && file.exists()) {
                // Lines are trimmed and joined with no separator, so "a \n b" becomes "ab"; a
                // failed read leaves the property value as the result.
                value = TextUtils.join("", readTrimmedLines(file));
            }
        } catch (IOException ignore) {
        }
        return value;
    }

    /**
     * Lazily builds one shared provider backed by the DataStore singleton; returns null for a null
     * context, and name takes effect only when DataStore.instance is still null.
     */
    public static DataProvider getProvider(Context context, String name) {
        if (context == null) {
            return null;
        }
        if (HttpMethodUtils.providerInstance == null) {
            DataStore store;
            // Locking on the DataStore class ensures only one DataStore instance is assigned even
            // when several threads reach this point.
            synchronized (DataStore.class) {
                if (DataStore.instance == null) {
                    DataStore.instance = new DataStore(context, name);
                }
                store = DataStore.instance;
            }
            HttpMethodUtils.dataStore = store;
            HttpMethodUtils.providerInstance = new HttpMethodUtils();
        }
        // Later calls return this same object, whatever context and name they pass.
        return HttpMethodUtils.providerInstance;
    }

    // Returns the part after the first '=' with all double quotes removed, or null if there is none.
    public static String extractValue(String pair) {
        // split drops trailing empty strings and only parts[1] is kept. Examples: "k=\"v\"" gives
        // v, "k=v=w" gives v, and "k=" or "k" gives null.
        String[] parts = pair.split("=");
        String value;
        if (parts.length > 1) {
            value = parts[1];
            if (value.contains("\"")) {
                value = value.replaceAll("\"", "");
            }
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Decides whether a drain pass must stop: returns true after cancelling or emitting a terminal
     * signal, and false when draining should continue.
     */
    public static boolean checkTerminated(boolean done, boolean empty, Observer observer, boolean delayError, SimpleQueue queue, Disposable disposable, QueueDrainObserver state) {
        // After cancellation the queue is cleared and upstream disposed without signalling the
        // observer.
        if (state.cancelled()) {
            queue.clear();
            disposable.dispose();
            return true;
        }
        if (done) {
            // With delayError, a stored error is held back until every queued item has been
            // delivered, and then either the error or completion is emitted.
            if (delayError) {
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    Throwable error = state.error();
                    if (error != null) {
                        observer.onError(error);
                    } else {
                        observer.onComplete();
                    }
                    return true;
                }
            } else {
                // Without delayError, an error is emitted at once and queued items are discarded;
                // completion still waits for the queue to empty.
                Throwable error = state.error();
                if (error != null) {
                    queue.clear();
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    observer.onError(error);
                    return true;
                }
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    observer.onComplete();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Serialized drain loop: delivers queued items to the observer through state.accept, and the
     * missed counter lets a single drainer pick up work added by other threads while it runs.
     */
    public static void drainLoop(SimplePlainQueue queue, Observer observer, boolean delayError, Disposable disposable, QueueDrainObserver state) {
        int missed = 1;
        // Checks for termination before each pass, including when no item has been polled yet.
        while (!checkTerminated(state.done(), queue.isEmpty(), observer, delayError, queue, disposable, state)) {
            while (true) {
                boolean done = state.done();
                Object obj = queue.poll();
                boolean empty = obj == null;
                if (checkTerminated(done, empty, observer, delayError, queue, disposable, state)) {
                    return;
                }

                if (empty) {
                    // leave subtracts the work already handled; zero means nothing new arrived and
                    // this drainer may exit, while a nonzero result starts another pass.
                    missed = state.leave(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                }

                // Hands the item to the state's accept method, which decides how it reaches the
                // observer.
                state.accept(observer, obj);
            }
        }
    }

    /**
     * Creates a WeChat API object for appId through the SDK factory, with its third argument set
     * to false.
     */
    public static IWXAPI createRequestSender(Context context, String appId) {
        return WXAPIFactory.createWXAPI(context, appId, false);
    }

    /**
     * Date.getDay returns the weekday from 0 to 6, so the name repeats each week, e.g.
     * zfy_xyl_debug_lib3.log; the directory depends on whether external storage is mounted.
     */
    public String getDebugLogPath() {
        return new StringBuilder()
                .append(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? "/sdcard/zfy/"
                : "/data/data/com.example.app/").append("zfy_xyl_debug_lib").append(new Date().getDay()).append(".log")
                .toString();
    }

    public String getLogPath() {
        return new StringBuilder()
                .append(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? "/sdcard/zfy/"
                : "/data/data/com.example.app/").append("zfy_xyl_lib").append(new Date().getDay()).append(".log")
                .toString();
    }

    /**
     * Creates parent directories, recreates the file when it is not writable and opens it for
     * appending or overwriting as append says.
     */
    public OutputStream openOutputStream(String path, boolean append) throws IOException {
        File file = new File(path);
        new File(file.getParent()).mkdirs();
        // canWrite is also false for a file that does not exist yet, in which case delete simply
        // does nothing.
        if (!file.canWrite()) {
            file.delete();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return new FileOutputStream(file, append);
    }

    /**
     * Returns every line with leading and trailing whitespace trimmed; blank lines are kept as
     * empty strings.
     */
    public static List readTrimmedLines(File file) throws IOException {
        FileReader reader = new FileReader(file);
        BufferedReader bufferedReader = new BufferedReader(reader);
        ArrayList list = new ArrayList<>();
        while (true) {
            String line = bufferedReader.readLine();
            if (line == null) {
                break;
            }
            list.add(line.trim());
        }
        reader.close();
        bufferedReader.close();
        return list;
    }

    // Creates the directory and any missing parents.
    public static File ensureDirectory(String path) {
        // Returns the File for path whether or not mkdir succeeds; an existing path, even a plain
        // file, is returned unchanged.
        File file = new File(path);
        if (file.exists()) {
            return file;
        }
        // Recurses up the tree until an existing ancestor is found, then creates each missing
        // level on the way back down.
        if (!file.getParentFile().exists()) {
            ensureDirectory(file.getParentFile().getAbsolutePath());
        }
        file.mkdir();
        return file;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased at runtime, the cast is unchecked and the original Throwable is
        // thrown as it is, while the compiler sees only the caller-chosen type.
        throw (T) thrown;
    }
}
