/*
 * Runs one of ten unrelated jobs, picked by step. Each job casts first and second to the types
 * that job expects, so a caller that pairs a step with the wrong arguments gets a
 * ClassCastException in run. Step 0 sends the face-login request from a thread of its own that
 * runs a Looper. Steps 1 and 7 store login or registration data. Step 2 opens a download dialog
 * and step 3 delivers an address. Step 4 shows a toast, steps 5 and 6 report upload failures, and
 * step 8 and the default pass work to BluetoothManager.
 */
package app.face;

import app.forensics.DownloadDialogCallback;
import app.forensics.FileProfileCallback;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import cn.ucloud.ufile.api.object.ObjectApiBuilder;
import cn.ucloud.ufile.bean.ObjectProfile;
import cn.ucloud.ufile.bean.base.BaseResponseBean;

import com.easyforensics.dfa.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.renbevex.czy.baiduai.FaceLoginActivity;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.activityforensics.ForensicsDetailActivity;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.util.sharepres.SharePreferHelper;
import com.renbevex.czy.yasea.model.LoginBackModel;
import com.renbevex.czy.yasea.system.CzyApp;
import com.serenegiant.bluetooth.BluetoothManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.login.ReloginCallback;
import app.ui.callbacks.RegisterScreenCallback;
import app.util.ApiUrls;
import codec.ByteTransformer;
import face.login.BaiduFaceClient;
import face.login.FaceSearchLoginHandler;
import face.login.IdCardVerifyHandler;
import transfer.DownloadDialog;
import transfer.MultipartUploadTask;
import transfer.UploadDialog;

public final class StepTask implements Runnable {
    public final int step;
    /**
     * The meaning of both fields depends on step; each case below casts them to what it needs.
     */
    public final Object first;
    public final Object second;

    /**
     * The argument order is first, second, step, unlike FaceLoginTask, which takes the activity
     * and then the step.
     */
    public StepTask(Object first, Object second, int step) {
        this.step = step;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (step) {
            // Here first is the login activity and second a HashMap whose values are base64 image
            // strings; the keys are ignored.
            case 0: {
                FaceLoginActivity self = (FaceLoginActivity) this.first;
                HashMap imageFiles = (HashMap) this.second;

                ArrayList<String> imageBase64s = new ArrayList<>();
                // HashMap order is unspecified, so which image ends up at index 0 does not follow
                // the keys.
                for (Object item : imageFiles.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    imageBase64s.add((String) entry.getValue());
                }

                // Showing the dialog must go through the main handler, because this step cannot
                // run on the main thread: Looper.prepare below would throw there.
                CzyApp.instance.mainHandler.post(new FaceLoginTask(self,0));

                // Extras overwrite the activity fields only when present; otherwise the earlier
                // values are kept.
                if (self.getIntent().hasExtra("userName")) {
                    self.userName = self.getIntent().getStringExtra("userName");
                }
                if (self.getIntent().hasExtra("idCard")) {
                    self.idCard = self.getIntent().getStringExtra("idCard");
                }

                BaiduFaceClient faceClient = self.faceService;
                String userName = self.userName;
                String idCard = self.idCard;
                // Step 1 is the success path and step 2 falls into FaceLoginTask's default failure
                // branch.
                FaceLoginTask successTask = new FaceLoginTask(self,1);
                FaceLoginTask failureTask = new FaceLoginTask(self,2);
                try {
                    // With both name and ID card number present, one image is checked against
                    // them; otherwise a face search is sent using the stored session cookies.
                    if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(idCard)) {
                        // Verify the face against the given real name and ID card number
                        RequestParams params = new RequestParams();
                        // Only the first image is sent. If the map is empty, get(0) throws, and
                        // the outer catch then runs the failure task.
                        byte[] imageBytes = ByteTransformer.toBytes(imageBase64s.get(0));
                        // The file name is this thread's CPU time in milliseconds, so 1234 gives
                        // "1234.jpeg".
                        params.put("face_image", new ByteArrayInputStream(imageBytes),
                                SystemClock.currentThreadTimeMillis() + ".jpeg");
                        params.put("real_name", userName);
                        params.put("idcard_number", idCard);
                        AsyncHttpClient client = new AsyncHttpClient();
                        // Timeouts are in milliseconds, so 100000 is 100 seconds.
                        client.setConnectTimeout(100000);
                        client.setResponseTimeout(100000);
                        client.setMaxConnections(100000);
                        // prepare() throws if this thread already has a Looper, so step 0 runs on
                        // a thread of its own.
                        Looper.prepare();
                        client.post(ApiUrls.faceAuthUrl, params,
                                new IdCardVerifyHandler(faceClient, successTask, self, failureTask));
                        // loop blocks this thread and processes its message queue; the break below
                        // is reached only after the looper quits.
                        Looper.loop();
                    } else {
                        // Search the logged-in session's faces with the captured images
                        RequestParams params = new RequestParams();
                        AsyncHttpClient client = new AsyncHttpClient();
                        client.setConnectTimeout(100000);
                        client.setResponseTimeout(100000);
                        client.setMaxConnections(100000);
                        SharedPreferences sp = self.getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
                        // Builds the cookie from the stored values, each defaulting to "". For
                        // example, token "a" and session "b" give "csrftoken=a; sessionid=b".
                        client.addHeader("cookie",
                                "csrftoken=" + sp.getString("csrToken", "") + "; sessionid="
                                + sp.getString("sessionid", ""));
                        // The same CSRF token is repeated as a header alongside the cookie.
                        client.addHeader("X-CSRFToken", sp.getString("csrToken", ""));
                        try {
                            // With fewer than two images no image parts are added, and the request
                            // is still posted without them.
                            if (imageBase64s.size() >= 2) {
                                // Long plus 1L stays numeric before the string is appended, so
                                // time 500 gives "501.jpeg", "502.jpeg" and "503.jpeg".
                                params.put("face_image1", new ByteArrayInputStream(ByteTransformer.toBytes(imageBase64s.get(0))),
                                        SystemClock.currentThreadTimeMillis() + 1L + ".jpeg");
                                params.put("face_image2", new ByteArrayInputStream(ByteTransformer.toBytes(imageBase64s.get(1))),
                                        SystemClock.currentThreadTimeMillis() + 2L + ".jpeg");
                                params.put("face_image3", new ByteArrayInputStream(ByteTransformer.toBytes(imageBase64s.get(1))),
                                        SystemClock.currentThreadTimeMillis() + 3L + ".jpeg");
                            }
                        } catch (Exception e) {
                            // Encoding failures are only printed; the request still goes out with
                            // whatever parts were already added.
                            e.printStackTrace();
                        }
                        Looper.prepare();
                        client.post(self, ApiUrls.faceAuthUrl, params,
                                new FaceSearchLoginHandler(faceClient, self, successTask, failureTask));
                        Looper.loop();
                    }
                } catch (Exception e) {
                    // Anything thrown above, including Looper.prepare on a thread that already has
                    // a looper, is logged, and the failure task is sent through the face client.
                    LogUtil.put("BaiduApiFace", "faceVeriyAndSearchLogin failed:" + e.getMessage());
                    faceClient.notifyFailure(failureTask);
                }
                break;
            }
            case 1: {
                // Here first is the relogin callback and second the login response, whose fields
                // are copied into local storage.
                ReloginCallback loginCallback = (ReloginCallback) this.first;
                LoginBackModel backModel = (LoginBackModel) this.second;

                SharedPreferences sp = loginCallback.activity.getSharedPreferences("DATA_LOGIN",Context.MODE_MULTI_PROCESS);
                // Each edit is committed on its own, synchronously; "" + value turns a null field
                // into the text "null".
                sp.edit().putString("real_name", "" + backModel.getData().getReal_name()).commit();
                sp.edit().putString("UID", "" + backModel.getData().getUid()).commit();
                PreferenceUtils.saveIdCardNumber(loginCallback.activity,""+backModel.getData().getIdcard_number());
                PreferenceUtils.savePhoneNumber(loginCallback.activity,""+backModel.getData().getPhone_number());
                PreferenceUtils.saveAuthentication(loginCallback.activity,backModel.getData().isIs_certificated());
                PreferenceUtils.saveTab(loginCallback.activity,backModel.getData().isShow_tab());
                PreferenceUtils.saveToken(loginCallback.activity,"YOUR_TOKEN");
                PreferenceUtils.saveNickname(loginCallback.activity,backModel.getData().getReal_name());
                PreferenceUtils.saveUsername(loginCallback.activity,backModel.getData().getReal_name());
                // The key and secret are written twice, once through SharePreferHelper and once
                // through PreferenceUtils.
                SharePreferHelper.putString("appKey11", "YOUR_APP_KEY");
                SharePreferHelper.putString("appSect11", "YOUR_APP_SECRET");
                PreferenceUtils.saveKey(loginCallback.activity,"YOUR_APP_KEY");
                PreferenceUtils.saveSecret(loginCallback.activity,"YOUR_APP_SECRET");
                // Tags crash reports with the user's real name.
                CrashReport.setUserId(loginCallback.activity, backModel.getData().getReal_name());
                break;
            }
            case 2: {
                // Here first is the file-profile callback and second the remote object's profile,
                // which the download dialog needs before it is shown.
                FileProfileCallback callback = (FileProfileCallback) this.first;
                ObjectProfile profile = (ObjectProfile) this.second;

                callback.activity.hideLoading();
                Integer themeId = R.style.DialogNoBgTheme;
                ForensicsDetailActivity activity = callback.activity;
                String downloadPath = activity.downloadPath;
                ObjectApiBuilder ufileClient = activity.ufileClient;
                DownloadDialogCallback dialogCallback = new DownloadDialogCallback(callback);
                DownloadDialog downloadDialog;
                if (themeId == null) {
                    downloadDialog = new DownloadDialog(activity);
                } else {
                    downloadDialog = new DownloadDialog(activity, themeId);
                }

                // The dialog gets the profile, the activity's download path as object key, and its
                // UFile client before show.
                downloadDialog.profile = profile;
                downloadDialog.objectKey = downloadPath;
                downloadDialog.transferConfig = ufileClient;
                downloadDialog.listener = dialogCallback;
                // The dialog cannot be closed by touching outside it or by pressing back.
                downloadDialog.setCanceledOnTouchOutside(false);
                downloadDialog.setCancelable(false);
                downloadDialog.show();
                break;
            }
            case 3: {
                // Here first is the address text and second the callback that receives it.
                String address = (String) this.first;
                BaseActivity.AddressCallback stringCallback = (BaseActivity.AddressCallback) this.second;
                // A null or empty address is replaced with a fixed fallback message, so the
                // callback always receives some text.
                if (!StringUtils.isEmptyOrNullStr(address)) {
                    stringCallback.onResult(address);
                } else {
                    stringCallback.onResult("暂无位置信息");
                }

                break;
            }
            case 4: {
                // Here first is the Context and second the text to show.
                ToastUtils.showToast((Context) this.first, (String) this.second);
                break;
            }
            case 5: {
                // Here first is the upload task and second the server response for the failed
                // part.
                MultipartUploadTask task = (MultipartUploadTask) this.first;
                BaseResponseBean bean = (BaseResponseBean) this.second;
                UploadDialog dialog = task.dialog;
                UploadDialog.UploadListener uploadListener = dialog.listener;
                // Without a listener the failure is dropped silently. A null response adds nothing
                // after the newline.
                if (uploadListener != null) {
                    uploadListener.onDialogFailed(dialog, "上传分片失败，已中断上传！\n" + (bean != null ? bean.toString() : ""));
                }

                break;
            }
            case 6: {
                MultipartUploadTask task = (MultipartUploadTask) this.first;
                // The same failure report as step 5, but built from an exception; a null message
                // is appended as "null".
                Exception e = (Exception) this.second;
                UploadDialog dialog = task.dialog;
                UploadDialog.UploadListener uploadListener = dialog.listener;
                if (uploadListener != null) {
                    uploadListener.onDialogFailed(dialog, "上传分片失败，中断操作失败！\n" + e.getMessage());
                }

                break;
            }
            case 7: {
                RegisterScreenCallback registerCallback = (RegisterScreenCallback) this.first;
                // Registration stores its data under "username" and "userid", not the "real_name"
                // and "UID" keys used by step 1.
                LoginBackModel backModel = (LoginBackModel) this.second;

                SharedPreferences sp = registerCallback.activity.getSharedPreferences("DATA_LOGIN",Context.MODE_MULTI_PROCESS);
                sp.edit().putString("username", "" + backModel.getData().getReal_name()).commit();
                sp.edit().putString("userid", "" + backModel.getData().getUid()).commit();

                ToastUtils.showToast(registerCallback.activity,"注册成功");
                // Opens the main screen and closes the registration screen behind it.
                Intent intent = new Intent(registerCallback.activity, MainActivity.class);
                registerCallback.activity.startActivity(intent);
                registerCallback.activity.finish();
                break;
            }
            case 8: {
                BluetoothManager self = (BluetoothManager) this.first;
                BluetoothDevice device = (BluetoothDevice) this.second;

                // Passes the manager and device to BluetoothManager.e.
                BluetoothManager.e(self,device);
                break;
            }
            // Every step above 8, for example 9, lands here and passes a list to
            // BluetoothManager.a.
            default: {
                BluetoothManager manager = (BluetoothManager) this.first;
                List devices = (List) this.second;

                BluetoothManager.a(manager,devices);
            }
        }
    }
}
