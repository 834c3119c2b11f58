/*
 * Runs after a liveness check to register a user who has no face on file. On a ThreadPoolUtils
 * worker it tries the cropped images in map order until BaiduFaceClient.detectFace returns text.
 * It then asks the Baidu faceset getlist endpoint for the faces of user "czyapp" plus the
 * logged-in UID. With none found, it sends the image, name and ID number to person/verify and
 * posts a LivenessSuccess, ScoreFailure, Error or Exception task to CzyApp.instance.mainHandler;
 * with faces found, it tells the user to log in by face. Timeouts and the faces-found case both go
 * through showDialog, whose confirm closes the activity.
 */
package com.renbevex.czy.baiduai;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceKey;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ThreadPoolUtils;
import com.renbevex.czy.util.baidu.HttpUtil;
import com.renbevex.czy.util.sharepres.SharePreferHelper;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.system.CzyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.network.RequestHelper;
import app.util.ApiUrls;
import network.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import face.login.BaiduFaceClient;
import face.login.BaiduTokenHelper;

import app.face.LivenessErrorTask;
import app.face.LivenessExceptionTask;
import app.face.LivenessScoreFailureTask;
import app.face.LivenessSuccessTask;
import app.face.ShowLoadingDialog;

import com.renbevex.czy.util.CustomDialog;

public class FaceLivenessExpActivity extends FaceLivenessActivity {
    public static final int DEFAULT_VALUE = 0;

    public BaiduFaceClient faceService;
    public String base64Image;
    public String userName;
    public String idCard;
    public String phone;
    public String groupId = PreferenceKey.baidugroupId;
    public CustomDialog dialog;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extras may be absent. userName and idCard are replaced from preferences before
        // verification, and the face list is looked up by the logged-in UID, not by phone.
        userName = getIntent().getStringExtra("username");
        idCard = getIntent().getStringExtra("idcard");
        phone = getIntent().getStringExtra("phone");
        faceService = new BaiduFaceClient(this);
        // 获取百度AI token
        BaiduTokenHelper.ensureToken();
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageCropMap) {
        super.onLivenessCompletion(status, message, base64ImageCropMap);
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // All network work, including the loop over images, runs on the pool thread, and every
            // UI change is posted back through the handler.
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // An entry whose detect call returns empty or null is skipped and the next one
                    // is tried; if none succeeds, the task ends with no message at all.
                    for (Map.Entry<String, String> entry : base64ImageCropMap.entrySet()) {
                        String base64Data = entry.getValue();
                        base64Image = base64Data;
                        // Strips a data-URI prefix by keeping only the text after the comma, as in
                        // the detect screen.
                        if (base64Image.contains("base64,")) {
                            String[] arr = base64Image.split("\\,");
                            base64Image = arr[1];
                        }
                        LogUtil.put(TAG, "This is the base64 data: " + base64Image.substring(0, 100));

                        String faceDetectResult = faceService.detectFace(base64Image);
                        if(!StringUtils.isEmptyOrNullStr(faceDetectResult)) {
                            // 查询该用户在人脸库中已有的人脸
                            List<String> faceTokenList = new ArrayList<>();
                            // Any failure in this block, network or JSON, is only logged; it
                            // leaves faceTokenList empty, so the flow goes on to real-name
                            // verification as if no face were registered.
                            try {
                                Map<String, String> listParams = new HashMap<>();
                                // The user id is "czyapp" followed by the logged-in UID, as the
                                // face was added. For example, UID "123" gives "czyapp123".
                                listParams.put("user_id", "czyapp" + getSharedPreferences("DATA_LOGIN", MODE_MULTI_PROCESS).getString("UID", ""));
                                listParams.put("group_id", "czyapp");
                                String listParamJson = JsonUtil.toJson(listParams);
                                // The access token is read from SharePreferHelper under
                                // "BaiduToken" and sent with the JSON body.
                                String listResult = HttpUtil.post(ApiUrls.origin + "/rest/2.0/face/v3/faceset/face/getlist",
                                        SharePreferHelper.getString("BaiduToken"), "application/json", listParamJson);
                                LogUtil.put("BaiduApiFace", "face faceGetListToken result: " + listResult);
                                System.out.println(listResult);
                                JSONObject listObj = new JSONObject(listResult);
                                // If "result" is JSON null, getJSONObject throws, and the catch
                                // below takes over with an empty list.
                                if (listObj.has("result") && listObj.getJSONObject("result") != null) {
                                    JSONObject resultObj = listObj.getJSONObject("result");
                                    if (resultObj != null && resultObj.has("face_list")) {
                                        JSONArray faceList = resultObj.getJSONArray("face_list");
                                        if (faceList != null && faceList.length() > 0) {
                                            // Each face_token is collected, but only the count of
                                            // tokens is used below.
                                            for (int i = 0; i < faceList.length(); i++) {
                                                faceTokenList.add(faceList.getJSONObject(i).getString("face_token"));
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtil.put("BaiduApiFace", "faceGetListToken:" + e.getMessage());
                            }

                            // Zero tokens means this user id has no face in the library yet.
                            if(faceTokenList.size() == 0) {
                                // 尚未注册人脸，进行实名核验
                                try {
                                    CzyApp.instance.mainHandler.post(new ShowLoadingDialog(FaceLivenessExpActivity.this));

                                    // These preference values replace whatever came in through the
                                    // intent extras.
                                    userName = PreferenceUtils.getUsername(FaceLivenessExpActivity.this);
                                    idCard = PreferenceUtils.getIdCardNumber(FaceLivenessExpActivity.this);

                                    // LinkedHashMap keeps the request parameters in the order they
                                    // are put.
                                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                                    params.put("image", base64Image);
                                    // HIGH liveness control and LOW quality control are sent as
                                    // literal strings.
                                    params.put("liveness_control", "HIGH");
                                    params.put("name", userName);
                                    params.put("id_card_number", idCard);
                                    params.put("image_type", "BASE64");
                                    params.put("quality_control", "LOW");

                                    String data;
                                    try {
                                        RequestHelper requestHelper = new RequestHelper(FaceLivenessExpActivity.this);

                                        // The request skips the cache and sets connect and read
                                        // timeouts of 10000 and 20000.
                                        requestHelper.useCache = false;
                                        requestHelper.connectTimeout = 10000;
                                        requestHelper.readTimeout = 20000;
                                        final RequestOption.ReqType type =
                                                RequestOption.ReqType.GET;

                                        if (type == null) {
                                            data = (String) requestHelper.getDataSync(null, ApiUrls.origin + "/rest/2.0/face/v3/person/verify", params);
                                        } else {
                                            data = (String) requestHelper.postDataSync(null, ApiUrls.origin + "/rest/2.0/face/v3/person/verify", params);
                                        }
                                    } catch (Exception e) {
                                        LogUtil.e("HttpDataService", e.getMessage());
                                        throw e;
                                    }

                                    LogUtil.put(TAG, "personVerify result: "+data);
                                    System.out.println(data);

                                    // A null or non-JSON reply throws here and also ends in
                                    // LivenessExceptionTask.
                                    JSONObject responseObj = new JSONObject(data);
                                    int errorCode = -1;
                                    // The score path needs both "result" and "error_code" present,
                                    // with error_code equal to 0.
                                    if(responseObj.has("result") && responseObj.has("error_code")) {
                                        errorCode = responseObj.optInt("error_code");
                                        if(errorCode == 0) {
                                            JSONObject dataObj = responseObj.getJSONObject("result");
                                            double score = dataObj.optDouble("score");
                                            // The threshold is inclusive: a score of 80.0 or 92.5
                                            // posts LivenessSuccessTask, while 79.9 posts
                                            // LivenessScoreFailureTask. optDouble gives NaN when
                                            // score is missing, and NaN >= 80.0 is false, so a
                                            // missing score also counts as a failure.
                                            if(score >= 80.0) {
                                                CzyApp.instance.mainHandler.post(new LivenessSuccessTask(FaceLivenessExpActivity.this, score));
                                                return;
                                            } else {
                                                CzyApp.instance.mainHandler.post(new LivenessScoreFailureTask(FaceLivenessExpActivity.this, score));
                                                return;
                                            }
                                        }
                                    }
                                    // Reached for a non-zero error_code or a reply without
                                    // "result"; a reply lacking error_code or error_msg posts
                                    // nothing, and the task returns below.
                                    if(responseObj.has("error_code") && responseObj.has("error_msg")) {
                                        String errorMsg = responseObj.getString("error_msg");
                                        CzyApp.instance.mainHandler.post(new LivenessErrorTask(FaceLivenessExpActivity.this, errorMsg));
                                        return;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtil.put(TAG, "personVerify result ex: "+e.getMessage());
                                    CzyApp.instance.mainHandler.post(new LivenessExceptionTask(FaceLivenessExpActivity.this, e));
                                }

                            } else {
                                // One or more registered faces means verification is skipped and
                                // the user is sent to face login.
                                CzyApp.instance.mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialog("活体检测", "你已经实名验证注册到DFA，请直接人脸登录");
                                    }
                                });
                            }
                            // Returning after the first image that detects means verification runs
                            // at most once per capture.
                            return;

                        }
                    }
                }
            });

        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            // Each of the three timeout statuses shows the same dialog, whose confirm closes the
            // activity.
            showDialog("活体检测", "采集超时");
        }
    }

    /**
     * The dialog is built only on the first call; later calls put their title and message in it.
     * Confirming dismisses the dialog and closes the activity.
     */
    public final void showDialog(String title, String message) {
        if (dialog == null) {
            CustomDialog.DialogBuilder builder =
                    new CustomDialog.DialogBuilder(FaceLivenessExpActivity.this);
            builder.title = title;
            builder.message = message;
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The field is dismissed rather than the callback's parameter; both refer to
                    // the dialog built here.
                    FaceLivenessExpActivity.this.dialog.dismiss();
                    finish();
                }
            };
            builder.positiveText = "确认";
            builder.positiveListener = listener;
            dialog = builder.build();
            dialog.setCancelable(true);
        }
        ((android.widget.TextView) dialog.findViewById(com.easyforensics.dfa.R.id.title)).setText(title);
        ((android.widget.TextView) dialog.findViewById(com.easyforensics.dfa.R.id.message)).setText(message);
        // Dismiss followed by show puts the updated text on screen, using the single reused
        // instance.
        dialog.dismiss();
        dialog.show();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
