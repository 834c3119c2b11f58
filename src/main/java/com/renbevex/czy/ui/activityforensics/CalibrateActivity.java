/*
 * Lets the user verify a piece of evidence, or view the result of an earlier verification.
 * initData reads the launch intent and picks one of two modes. A FILE_PATH extra means a local
 * file. A bean extra means a stored verification record, where refreshView switches the screen to
 * report mode. In file mode, verifyFile hashes the file with SHA-256, Base64-encodes its content
 * and posts both to the verification endpoint with the current location and the login cookies.
 * Each way of choosing a file (launch, the picker callback and the 4116 browser result) sets
 * filePath, file, fileName and fileType before calling refreshView, which reads fileType and
 * fileName.
 */
package com.renbevex.czy.ui.activityforensics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.utils.EncodeUtil;
import com.bumptech.glide.Glide;
import com.easyforensics.dfa.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.renbevex.czy.entity.VerifyListModel;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.Sha256Util;
import com.renbevex.czy.util.IPickPhotoListener;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.util.location.BaiduLocation;

import java.io.ByteArrayInputStream;
import java.io.File;

import codec.ByteTransformer;
import toast.ToastHelper;
import app.forensics.ActivityCallbacks;
import app.forensics.CalibrateResponseHandler;
import app.pay.LocationForwarder;
import app.util.ApiUrls;

/**
 * One screen serves both verifying a new file and showing a stored verification result; which one
 * is decided from the launch intent's extras.
 */
public class CalibrateActivity extends BaseActivity implements View.OnClickListener, IPickPhotoListener {
    //证据校验

    public String fileType;//作证类型

    public ImageView previewImage;//预览图片显示
    public FrameLayout playLayout;//预览图片显示容器
    public ImageView videoPlayIcon;//视频播放标识
    public TextView fileNameText;//文件名
    public TextView calibrateFileName;//文件名
    public TextView fileSizeText;//文件大小
    public TextView calibrateButton;//证据校验按钮
    public TextView changeFileButton;//重新选择按钮
    public LinearLayout successLayout;//校验成功显示布局
    public LinearLayout failureLayout;//校验失败显示布局
    /**
     * Stays null in record mode, so refreshView shows a type icon there instead of loading a
     * preview.
     */
    public File file;//当前选择的文件

    //校验结果控件
    public TextView timeText;//取证时间
    public TextView addressText;//取证地址
    public TextView yzAddressText;//校验地址
    public TextView userNameText;//用户名
    /**
     * Kept because refreshView checks it for the bean extra on every refresh to decide between
     * report mode and file mode.
     */
    public Intent localLaunchIntent;
    /**
     * A local path in file mode; in record mode, the download URL built from the record's file
     * field.
     */
    public String filePath;
    public String fileName;
    /**
     * Only set when the activity is launched with a bean extra.
     */
    public VerifyListModel.InfoData verifyBean;
    /**
     * Passed to PdfViewActivity when the report is opened.
     */
    public String verifyId;
    /**
     * Set to true by refreshView in record mode and cleared before picking a new file; it decides
     * what calibrateButton does.
     */
    public boolean isLookReportMode = false;
    /**
     * Sent as the location parameter. The calibrate button will not start verification while this
     * is empty.
     */
    public String address;


    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("证 据 校 验");
        localLaunchIntent = getIntent();

        playLayout = (FrameLayout) findViewById(R.id.layout_calibrate_play);
        previewImage = (ImageView) findViewById(R.id.iv_calibrate_show);//预览图

        videoPlayIcon = (ImageView) findViewById(R.id.iv_calibrate_video_play);//视频播放标识

        fileNameText = (TextView) findViewById(R.id.tv_file_name);//文件名前

        calibrateFileName = (TextView) findViewById(R.id.tv_file_name_calibrate);//文件名
        fileSizeText = (TextView) findViewById(R.id.tv_file_size_calibrate);//文件大小

        calibrateButton = (TextView) findViewById(R.id.btn_calibrate);//证据校验按钮
        changeFileButton = (TextView) findViewById(R.id.btn_change_file_calibrate);//重新选择按钮

        successLayout = (LinearLayout) findViewById(R.id.ll_result_success);//校验成功显示布局
        failureLayout = (LinearLayout) findViewById(R.id.ll_result_failure);//校验失败显示布局
        timeText = (TextView) findViewById(R.id.tv_time);//取证时间
        addressText = (TextView) findViewById(R.id.tv_address);//取证地址
        yzAddressText = (TextView) findViewById(R.id.tv_yz_address);//校验地址
        userNameText = (TextView) findViewById(R.id.tv_user_name);//用户名

        // FILE_PATH is checked first, so if both extras are present the local file wins. A local
        // file supplies its size directly.
        if (localLaunchIntent.hasExtra("FILE_PATH")) {
            filePath = localLaunchIntent.getStringExtra("FILE_PATH");
            fileType = FileUtils.getFileType(filePath);
            file = new File(filePath);
            fileName = file.getName();
            fileSizeText.setText(FileUtils.getAutoFileOrFilesSize(filePath));
        } else if (localLaunchIntent.hasExtra("bean")) {
            verifyBean = (VerifyListModel.InfoData) localLaunchIntent.getSerializableExtra("bean");
            filePath = StringUtils.getDownloadUrlFromPath(verifyBean.getFile());
            fileType = FileUtils.getFileType(filePath);
            verifyId = verifyBean.getVerify_id();
            // Strips the folder prefix from the stored name, e.g. "verify/a.jpg" becomes "a.jpg".
            fileName = verifyBean.getFile().replace("verify/", "");
            // FILE_SIZE is a number of megabytes given as text, e.g. "2.5" is shown as "2.5MB".
            // When StringUtils.isEmpty accepts it, "0MB" is shown instead.
            String size = localLaunchIntent.getStringExtra("FILE_SIZE");
            if (StringUtils.isEmpty(size)) {
                fileSizeText.setText("0MB");
            } else {
                fileSizeText.setText(size + "MB");
            }
        }
        calibrateFileName.setText(fileName);
        fileNameText.setText(fileName);

        // Runs only after fileType and fileName are set above, because refreshView dereferences
        // both.
        refreshView();
        ActivityCallbacks listener = new ActivityCallbacks(this);

        LogUtil.d("myLocation enter .... ");
        // The listener is registered before getLocation is called, so the location result has
        // somewhere to go.
        BaiduLocation.setMyLocationListener(new LocationForwarder(this,listener));   //设置监听函数
        BaiduLocation.getLocation(this);



        PreferenceUtils.getUsername(this);
        PreferenceUtils.getKey(this);
        PreferenceUtils.getSecret(this);

        playLayout.setOnClickListener(this);
        calibrateButton.setOnClickListener(this);
        changeFileButton.setOnClickListener(this);
        findViewById(R.id.btn_browse_file_calibrate).setOnClickListener(this);
    }




    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calibrate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled browser leaves the previous file and screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the request code used when ExDialog is started from the browse button.
                case 4116:
                    // Reads the "Path" extra from the returned intent. Only the small label is
                    // updated here; fileNameText keeps the old name.
                    filePath = data.getStringExtra("Path"); //得到新Activity 关闭后返回的数据
                    LogUtil.d("tempPath: " + filePath);
                    file = new File(filePath);
                    fileName = file.getName();
                    calibrateFileName.setText(fileName);
                    fileSizeText.setText(FileUtils.getAutoFileOrFilesSize(filePath));
                    fileType = FileUtils.getFileType(filePath);
                    refreshView();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 校验证据
            case R.id.btn_calibrate:
                //查看校验报告
                if (isLookReportMode) {
                    // In report mode the button opens the stored report for verifyId instead of
                    // verifying again.
                    Intent intent = new Intent(this, PdfViewActivity.class);
                    intent.putExtra("verify_id", verifyId);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(address)) {
                    verifyFile();
                } else {
                    ToastUtils.showShort(this, "请稍后校验，正在获取定位地址...");
                }
                break;
            //重新选择
            case R.id.btn_change_file_calibrate:
                // Leaving report mode first means the button verifies the newly chosen file
                // instead of reopening a report.
                isLookReportMode = false;
                pickFile(this);
                break;
            //浏览本机文件，选中的路径由 4116 返回
            case R.id.btn_browse_file_calibrate:
                // ExDialog starts at the external storage root. Because parent is false, tapping a
                // file there shows a confirmation dialog, and the path comes back under request
                // code 4116.
                startActivityForResult(new Intent(this, ExDialog.class).putExtra("title", "选择文件").putExtra("parent", false)
                        .setData(Uri.fromFile(Environment.getExternalStorageDirectory())), 4116);
                break;
            default:
                break;
        }
    }

    /**
     * 显示校验成功或者失败界面及数据
     */
    public final void refreshView() {
        //类型不同，显示不同的背景，默认为其它
        if (fileType.equals("PHOTO_FORENSICS")) {
            // Only photos hide the play icon. For video, screen and audio types it keeps its
            // layout visibility.
            videoPlayIcon.setVisibility(View.GONE);
            if (file != null) {
                // A local file is previewed through Glide. Without a local file, a fixed icon for
                // the type is shown.
                Glide.with(this).load(Uri.fromFile(file)).into(previewImage);
            } else {
                previewImage.setImageResource(R.mipmap.icon_file_photo);
            }
        } else if (fileType.equals("VIDEO_FORENSICS") || fileType.equals("SCREEN_FORENSICS")) {
            if (file != null) {
                Glide.with(this).load(Uri.fromFile(file)).into(previewImage);
            } else {
                previewImage.setImageResource(R.mipmap.icon_file_video);
            }
        } else if (fileType.equals("AUDIO_FILE_FORENSICS")) {
            if (file != null) {
                Glide.with(this).load(Uri.fromFile(file)).into(previewImage);
            } else {
                previewImage.setImageResource(R.mipmap.icon_file_audio);
            }
        } else {
            // Other types pick an icon from the lowercased name, e.g. "Report.PDF" becomes
            // "report.pdf" and gets the pdf icon.
            previewImage.setVisibility(View.VISIBLE);
            String name = fileName.toLowerCase();
            if (name.endsWith(".pdf")) {
                previewImage.setImageResource(R.mipmap.icon_file_pdf);
            } else if (name.endsWith(".txt")) {
                previewImage.setImageResource(R.mipmap.icon_file_txt);
            } else if (name.endsWith(".word")) {
                previewImage.setImageResource(R.mipmap.icon_file_word);
            } else if (name.endsWith(".xls")) {
                previewImage.setImageResource(R.mipmap.icon_file_xls);
            } else {
                previewImage.setImageResource(R.mipmap.icon_file_other);
            }
        }

        //证据校验
        if (localLaunchIntent.hasExtra("bean")) {
            // Record mode hides both file-choosing buttons and turns the main button into a report
            // viewer.
            changeFileButton.setVisibility(View.GONE);
            findViewById(R.id.btn_browse_file_calibrate).setVisibility(View.GONE);
            calibrateButton.setText("查看校验报告");
            //显示进入报告的数据
            isLookReportMode = true;
            // A successful record fills in the time, location and user fields. Appending "" turns
            // a null value into the text "null".
            if (verifyBean.getIs_successed()) {
                timeText.setText(verifyBean.getForensics_time() + "");
                addressText.setText(verifyBean.getForensics_location() + "");
                yzAddressText.setText(verifyBean.getVerify_location() + "");
                userNameText.setText(verifyBean.getUser());
                calibrateButton.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.VISIBLE);
                failureLayout.setVisibility(View.GONE);
            } else {
                // A failed record hides the button as well, so no report can be opened for it.
                calibrateButton.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failureLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // In file mode, both result layouts stay hidden until verification has been done.
            changeFileButton.setVisibility(View.VISIBLE);
            calibrateButton.setText("证 据 校 验");
            successLayout.setVisibility(View.GONE);
            failureLayout.setVisibility(View.GONE);
            calibrateButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 文件校验  请求服务器获取数据
     */
    private void verifyFile() {

        // Any exception while hashing, encoding or building the request shows a failure toast and
        // removes the loading indicator.
        try {
            showLoadingWithMessage("证据校验中");
            // The whole file is hashed before upload. This needs a non-null file, which only file
            // mode provides.
            String fileHash = new Sha256Util().shaEncrypt(file);
            RequestParams params = new RequestParams();
            // The timeouts set below are in milliseconds, so each one allows 100 seconds.
            AsyncHttpClient client = new AsyncHttpClient();

            // 设置连接超时时间
            client.setConnectTimeout(100000);
            // 设置响应等待超时时间
            client.setResponseTimeout(100000);
            //设置请求最大线程个数
            client.setMaxConnections(100000);

            // Login state comes from the DATA_LOGIN preferences. A missing value becomes an empty
            // string, e.g. the header "csrftoken=; sessionid=".
            SharedPreferences sharedPreferences = getSharedPreferences("DATA_LOGIN", Context.MODE_MULTI_PROCESS);
            String csrfCookie = "csrftoken=" + sharedPreferences.getString("csrToken", "");
            String sessionCookie = "sessionid=" + sharedPreferences.getString("sessionid", "");
            String cookie = csrfCookie + "; " + sessionCookie;
            client.addHeader("cookie", cookie);
            // The same CSRF token is sent both in the cookie and in the X-CSRFToken header.
            client.addHeader("X-CSRFToken", sharedPreferences.getString("csrToken", ""));


            params.put("location", address);
            params.put("file_hash", fileHash);
            // 文件内容base64编码后转换上传
            String base64Data = EncodeUtil.encodeBase64File(file);
            // The Base64 text is turned into bytes by ByteTransformer and wrapped in a stream, so
            // it is sent as a file part named after fileName.
            byte[] uploadBytes = ByteTransformer.toBytes(base64Data);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(uploadBytes);
            params.put("file", inputStream, fileName);

            // The post is asynchronous. Only the catch block here hides the loading indicator, so
            // on a sent request it stays visible after this method returns.
            client.post(this, ApiUrls.forensicsVerifyPath, params, new CalibrateResponseHandler(this));
        } catch (Exception e) {
            ToastHelper.getInstance(this).show("文件存证失败。", null);
            hideLoading();
        }

    }
    /**
     * 销毁Activity
     */
    @Override
    public void onDestroy() {
        // Adds nothing beyond the base class.
        super.onDestroy();
    }

    //选择文件后回调
    @Override
    public void onPickReturn(Uri photoUri, Bitmap bitmap, File f, String filePath) {
        // Only the path argument is used; the uri, bitmap and File arguments are ignored, and the
        // file is rebuilt from the path.
        this.filePath = filePath;
        file = new File(this.filePath);
        fileName = file.getName();

        calibrateFileName.setText(fileName);
        fileSizeText.setText(FileUtils.getAutoFileOrFilesSize(this.filePath));
        fileType = FileUtils.getFileType(this.filePath);
        // The new fileType is already set, so refreshView picks the right preview. In file mode,
        // the result layouts are hidden again.
        refreshView();
    }








}
