/*
 * Hashes a chosen evidence file and submits it with its metadata to the forensics endpoint,
 * storing intermediate values in fields of the ForensicsActivity. As an RxJava Function, apply
 * turns a File into the hash string from Sha256Util and saves it in activity.extraInfo. As a
 * Consumer, accept then works out a device identifier and the file size and posts a form. The two
 * must run in that order, because the form sends activity.extraInfo rather than accept's argument.
 * The server reply goes to SignatureSubmitHandler.
 */
package app.forensics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.baidu.idl.face.platform.utils.EncodeUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.Sha256Util;
import com.renbevex.czy.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.ApiUrls;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import codec.ByteTransformer;
import toast.ToastHelper;

/**
 * 存证的上传
 */
public class ForensicsUploadHandler implements Consumer, Function {

    public final ForensicsActivity activity;

    public ForensicsUploadHandler(ForensicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object o) {
        File file = (File) o;
        // The hash is stored in extraInfo, and the upload later reads that field.
        String fileHash = new Sha256Util().shaEncrypt(file);
        activity.extraInfo = fileHash;
        return fileHash;
    }

    @Override
    public void accept(Object o) {
        String fileHash = (String) o;
        activity.showLoadingWithMessage("存证中");
        String dataKey;
        String deviceId = null;

        // The device identifier is the Wi-Fi MAC address, read in a way that depends on the API
        // level: through WifiManager below 6.0, from the wlan0 sysfs file on 6.x, and from the
        // wlan0 NetworkInterface on 7.0 and later. In the first two branches deviceId stays null
        // if the read fails.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 老版本api方法
            WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = null;
            try {
                wifiInfo = wifiManager.getConnectionInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (wifiInfo != null) {
                String macAddress = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    // Uppercasing with a fixed locale keeps the hex letters independent of the
                    // device language and matches the %02X form used on newer versions.
                    macAddress = macAddress.toUpperCase(Locale.ENGLISH);
                }
                deviceId = macAddress;
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // 6.0~7.0方法
            try {
                String macSerial = null;
                Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                InputStreamReader ir = new InputStreamReader(pp.getInputStream());
                LineNumberReader input = new LineNumberReader(ir);
                // Only the first line of the command output is used, trimmed of its trailing
                // newline or spaces.
                String line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();
                }
                deviceId = macSerial;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0以上
            deviceId = "";
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

                for (NetworkInterface networkInterface : interfaces) {
                    // Only the wlan0 interface is used; if none exists, deviceId stays "".
                    if (!networkInterface.getName().equals("wlan0")) {
                        continue;
                    }

                    byte[] mac_bytes = networkInterface.getHardwareAddress();
                    // A missing hardware address ends the search with deviceId still empty.
                    if (mac_bytes == null) {
                        break;
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte b : mac_bytes) {
                        // Each byte prints as two uppercase hex digits plus a colon, negative
                        // bytes included, so bytes 0x0A and 0xFF give 0A:FF: before the trailing
                        // colon is dropped.
                        buf.append(String.format("%02X:", b));
                    }
                    // This check guards deleteCharAt against an empty address array, which leaves
                    // no colon to remove.
                    if (!TextUtils.isEmpty(buf)) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    deviceId = buf.toString();
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The size in megabytes is formatted to two decimals, so 1.2345 becomes "1.23". It is kept
        // as text in dataKey for the file_size field.
        double size = FileUtils.getFileSizeMB(activity.file);
        // tempName carries the device identifier into the "device" form field.
        activity.tempName = deviceId;
        dataKey = "" + new DecimalFormat("0.00").format(size);

        activity.dataKey = dataKey;

        LogUtil.d("file_size: " + activity.dataKey + "file_type: " + activity.mediaTypeCode +
                "location: " + activity.extraText +
                "time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));


        LogUtil.d("mDeviceId: " + activity.tempName +
                "file_name: " + activity.fileName +
                "file_hash: " + activity.extraInfo +
                "office_id: " + activity.getIntent().getStringExtra("office_id"));

        try {
            RequestParams params = new RequestParams();
            AsyncHttpClient client = new AsyncHttpClient();
            // Both timeouts are 1000 * 100 milliseconds, i.e. 100 seconds.
            client.setConnectTimeout(1000 * 100);
            client.setResponseTimeout(1000 * 100);
            client.setMaxConnections(1000 * 100);
            // The session cookie and CSRF header come from the DATA_LOGIN preferences. A missing
            // token or session is sent as an empty string.
            SharedPreferences share = activity.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
            // 设置请求头
            client.addHeader("cookie", "csrftoken=" + share.getString("csrToken", "") + "; " +
                    "sessionid=" + share.getString("sessionid", ""));
            client.addHeader("X-CSRFToken", share.getString("csrToken", ""));
            // 设置请求参数
            params.put("file_type", activity.mediaTypeCode);
            params.put("location", activity.extraText);
            params.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            params.put("device", activity.tempName);
            params.put("office_id", activity.getIntent().getStringExtra("office_id"));
            params.put("face_verify_token", share.getString("FACE_VERIFY_TOKEN", null));
            params.put("file_name", activity.fileName);
            params.put("file_hash", activity.extraInfo);
            params.put("file_size", activity.dataKey);
            // original_file is "0" while mIvSaveOne is visible and "1" otherwise. The file body
            // itself is attached only when mIvSaveTwo is visible.
            params.put("original_file", activity.mIvSaveOne.getVisibility() == View.VISIBLE ? "0" : "1");
            if (activity.mIvSaveTwo.getVisibility() == View.VISIBLE) {
                // The encodeBase64File string is turned into bytes by ByteTransformer and attached
                // as an in-memory stream named after activity.fileName.
                String encodeBase64File = EncodeUtil.encodeBase64File(activity.file);
                byte[] bytes = ByteTransformer.toBytes(encodeBase64File);
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                params.put("file", bais, activity.fileName);
            }
            LogUtil.d("face_verify_token set: " + (share.getString("FACE_VERIFY_TOKEN", null) != null));
            // AsyncHttpClient sends in the background, and SignatureSubmitHandler receives the
            // response.
            client.post(activity, ApiUrls.forensicsAddPath, params, new SignatureSubmitHandler(activity));
        } catch (Exception e) {
            ToastHelper.getInstance(activity).show("文件存证失败。", null);
            activity.hideLoading();
        }
        // This runs as soon as post returns, so the 存证中 message is cleared without waiting for the
        // server reply.
        activity.hideLoading();
    }
}
