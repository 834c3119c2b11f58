/*
 * Lets the user enter one or more web addresses. When the permission request with code 4102
 * returns with no denial, it checks every address and posts the first one to the forensics web
 * endpoint. A reply with code "OK" carries an image URL, and that image is downloaded to a
 * timestamped .jpg under the user's web-file folder on external storage. The target path is chosen
 * once in initData and shared through filePath, so initData must run before any submission. The
 * loading indicator is shown for the request and again for the download.
 */
package com.renbevex.czy.ui.activityforensics;

import app.forensics.WebDownloadCallback;
import app.forensics.WebForensicsClickListener;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.easyforensics.dfa.R;
import com.lzy.okhttputils.OkHttpUtils;
import com.renbevex.czy.entity.PdfUrlModel;
import com.renbevex.czy.ui.adapter.WebForensicsAdapter;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.DateTime;
import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.http.HttpRequester;
import com.renbevex.czy.yasea.http.RequestOption;
import com.renbevex.czy.yasea.http.ResultModule;
import com.renbevex.czy.yasea.model.BaseModel;

import callback.ApiCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.util.ApiUrls;

import network.NetworkUtil;

/**
 * 网页取证
 */
public class WebForensicsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_forensics_web;
    }

    public RecyclerView recyclerView;
    public WebForensicsAdapter urlAdapter;
    /**
     * Starts with one empty entry and is replaced by the adapter's list when the URLs are
     * submitted.
     */
    public List<String> urlList;
    /**
     * Full target .jpg path, fixed once in initData and reused by every download this activity
     * instance makes.
     */
    public String filePath;
    /**
     * Directory ending in "/", kept so that collision-free file names can be rebuilt inside it.
     */
    public String baseDirPath;

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Each of the three views gets its own WebForensicsClickListener. The listeners differ
        // only by the integer 0, 1 or 2.
        findViewById(R.id.bt_submit)
                .setOnClickListener(new WebForensicsClickListener(this, 0));
        findViewById(R.id.tv_add)
                .setOnClickListener(new WebForensicsClickListener(this, 1));
        findViewById(R.id.tv_delete)
                .setOnClickListener(new WebForensicsClickListener(this, 2));

        //初始化
        urlList = new ArrayList<>();
        //默认一个值
        urlList.add("");

        // The adapter receives the same list. On submission the activity reads the addresses back
        // from urlAdapter.urls.
        urlAdapter = new WebForensicsAdapter(this, urlList);

        // Vertical and not reversed. It uses OkHttpUtils' context rather than the activity.
        LinearLayoutManager manager = new LinearLayoutManager(OkHttpUtils.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(urlAdapter);

    }

    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("网页取证");

        //初始化文件保存路径
        baseDirPath = filePath = Environment.getExternalStorageDirectory().toString()
                + "/" + getString(net.ossrs.yasea.R.string.app_name) + "/" + PreferenceUtils.getUsername(this)
                + "/" + getString(R.string.webFile) + "/";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is the current time as yyyyMMddHHmmss, fourteen digits, followed by .jpg.
        filePath = filePath + DateTime.getCurrentTime(this, "yyyyMMddHHmmss") + ".jpg";
        // On each collision, FileUtils derives a copy name from the current path and the name is
        // rebuilt under baseDirPath. The loop exits only once fileIsExists reports false for the
        // candidate.
        while (true) {
            if (FileUtils.fileIsExists(filePath)) {
                String fileName = FileUtils.getCopyNameFromOriginal(filePath);
                filePath = baseDirPath + fileName + ".jpg";
                continue;
            }
            break;
        }
        LogUtil.e("WEB_PATH：" + filePath);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 4102 is handled. Results are checked from index 0 to 3, and only the first
        // denied one is acted on; any denial stops the submission.
        if (requestCode == 4102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Log.d("BaseTest", "请求权限失败  0 .......");
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                Log.e("BaseTest", "... 0 ... " + showRationale);
                // After a denial, a false rationale means the system will not prompt again. Only
                // then is the dialog naming the camera shown; if it is true, nothing further
                // happens.
                if (!showRationale) {
                    showPermissionDialog("相机");
                }
            } else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                Log.d("BaseTest", "请求权限失败  0 .......");
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1]);
                Log.e("BaseTest", "... 0 ... " + showRationale);
                if (!showRationale) {
                    showPermissionDialog("位置信息");
                }
            } else if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_DENIED) {
                Log.d("BaseTest", "请求权限失败  1 ............ ");
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[2]);
                if (!showRationale) {
                    showPermissionDialog("存储");
                }
            } else if (grantResults.length > 3 && grantResults[3] == PackageManager.PERMISSION_DENIED) {
                Log.d("BaseTest", "请求权限失败  0 .......");
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[3]);
                Log.e("BaseTest", "... 0 ... " + showRationale);
                if (!showRationale) {
                    showPermissionDialog("存储");
                }
            } else {
                /**
                 * 获取取证网址
                 */
                urlList = urlAdapter.urls;
                for (int i = 0; i < urlList.size(); i++) {
                    if (!StringUtils.isRightHttpUrl(urlList.get(i))) {
                        ToastUtils.showToast(this, "第" + (i + 1) + "个取证网址不正确");
                        return;
                    }
                }
                /**
                 * 请求网页取证
                 */
                submitUrl(urlList.get(0));
            }
        }
    }

    /**
     * 开始取证
     *
     * @param url
     */
    public final void submitUrl(String url) {
        // A POST with a JSON body, no cache and a timeout of 60, whose reply is parsed into
        // PdfUrlModel.
        try {
            this.showLoading();
            RequestOption requestOption = new RequestOption();
            requestOption.jsonBody = true;
            requestOption.useCache = false;
            requestOption.url = ApiUrls.forensicsWebPath;
            requestOption.method = RequestOption.ReqType.POST;
            requestOption.timeout = 60L;
            requestOption.targetClass = PdfUrlModel.class;
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                map.put("url", "http://" + url);
            } else {
                map.put("url", url);
            }
            requestOption.params = map;
            HttpRequester requester = new HttpRequester(this);
            requester.request(requestOption, new ApiCallback() {
                @Override
                public void onError(ResultModule resultModule) {
                    // Shows a generic error toast with the result code and message when the
                    // network is up, and a timeout toast otherwise.
                    WebForensicsActivity.this.hideLoading();
                    if (NetworkUtil.isNetworkAvailable(WebForensicsActivity.this)) {
                        ToastUtils.showCommonErrorToast(WebForensicsActivity.this, "登录失败,请稍后重试", resultModule.code + "", resultModule.msg);
                    } else {
                        ToastUtils.showToast(WebForensicsActivity.this, "网络超时！");
                    }

                }

                @Override
                public void onResult(Object o) {
                    WebForensicsActivity.this.hideLoading();
                    final BaseModel mModel = (BaseModel) o;
                    if (NetworkUtil.isNetworkAvailable(WebForensicsActivity.this)) {
                        // Shows a toast only when the reply carries a non-empty message.
                        if (!StringUtils.isEmptyOrNullStr(mModel.getMsg())) {
                            ToastUtils.showCommonErrorToast(WebForensicsActivity.this, "登录失败,请稍后重试", mModel.getCode(), mModel.getMsg());
                        }
                    } else {
                        ToastUtils.showToast(WebForensicsActivity.this, "网络超时！");
                    }

                }

                @Override
                public void onSuccess(Object o) {
                    try {
                        PdfUrlModel pdfUrlModel = (PdfUrlModel) o;
                        // Only code "OK" leads to a download. Any other code shows the server's
                        // message.
                        if ("OK".equals(pdfUrlModel.getCode())) {

                            WebForensicsActivity.this.hideLoading();
                            String url = pdfUrlModel.getData().getImage_url();
                            // The returned image path is turned into a download URL and saved to
                            // the filePath chosen in initData.
                            downloadImage(StringUtils.getDownloadUrlFromPath(url), filePath);
                        } else {
                            ToastUtils.showShort(WebForensicsActivity.this, pdfUrlModel.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            ToastUtils.showToast(this, e.getMessage());
            this.hideLoading();
        }
    }

    /**
     * @param url      图片下载的路径
     * @param fileName 保存的文件名
     */
    private void downloadImage(String url, String fileName) {
        File fileDir = new File(fileName);
        // The loading indicator is shown again for the download. WebDownloadCallback receives this
        // activity and the target path.
        this.showLoading();
        HttpRequest.download(url, fileDir, new WebDownloadCallback(this, fileName));
    }

    public static final int INITIAL_INDEX = 0;
}
