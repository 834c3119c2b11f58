/*
 * Video evidence entry screen. On Android M and later, initData asks for camera, microphone, fine
 * location and storage permissions in one request with code 4102. Tapping the record button checks
 * camera permission and calls recordVideo. The captured file comes back to onPickReturn and is
 * sent to ForensicsActivity as VIDEO_FORENSICS, with the office id this screen was given.
 * onRequestPermissionsResult either starts recording or points the user to the settings screen.
 */
package com.renbevex.czy.ui.activityforensics;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.IPickPhotoListener;
import com.renbevex.czy.util.NavBar;

import java.io.File;

public class VideoForensicsActivity extends BaseActivity implements View.OnClickListener, IPickPhotoListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_forensics_video;
    }


    @Override
    public void initData() {
        NavBar mNavBar = new NavBar(this);
        mNavBar.hideRight();
        mNavBar.setTitle("视频取证");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //判断是否已经赋予权限
            // If any one of the five permissions is missing, all five are requested together.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)  //请求权限 camera
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4102);

            }
        }

        LinearLayout mLlWriteEvidence = findViewById(R.id.layout_take_video);
        mLlWriteEvidence.setOnClickListener(this);


    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_take_video:
                // Returns without recording when checkCameraPermissions reports false.
                if (!checkCameraPermissions()) {
                    return;
                }
                recordVideo(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPickReturn(Uri picUri, Bitmap imageBitmap, File mImageFile, String filePath) {//回调

        Intent intent = new Intent(this, ForensicsActivity.class);
        intent.putExtra("FORENSICS_TYPE", "VIDEO_FORENSICS");  //下个界面的类型 ： 可能用于下个界面的逻辑判断
        intent.putExtra("FILE_PATH", filePath);
        // office_id is relayed from the intent that opened this screen; it is null if that intent
        // had none.
        intent.putExtra("office_id", getIntent().getStringExtra("office_id"));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks results at indexes 0 to 3 in order and handles only the first denied one; the
        // fifth result is not checked. For example, [GRANTED, DENIED, ...] takes the index 1
        // branch. An empty array, or none of the first four denied, starts recording.
        if (requestCode == 4102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Log.d("BaseTest", "请求权限失败  0 .......");
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                Log.d("BaseTest", "... 0 ... " + shouldShowRequestPermissionRationale);
                // When a rationale may still be shown, nothing happens and the user can tap again.
                // If the user chose not to be asked again, a dialog points to settings.
                if (shouldShowRequestPermissionRationale) {
                } else {
                    //当按下禁止询问的时候，shouldShowRequestPermissionRationale（）返回false，所以提示去设置界面
                    showPermissionDialog("相机");
                }
            } else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                Log.d("BaseTest", "请求权限失败  0 .......");
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1]);
                Log.d("BaseTest", "... 0 ... " + shouldShowRequestPermissionRationale);
                if (shouldShowRequestPermissionRationale) {
                } else {
                    //当按下禁止询问的时候，shouldShowRequestPermissionRationale（）返回false，所以提示去设置界面
                    showPermissionDialog("位置信息");
                }
            } else if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_DENIED) {
                Log.d("BaseTest", "请求权限失败  1 ............ ");
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[2]);
                if (shouldShowRequestPermissionRationale) {
                } else {
                    //当按下禁止询问的时候，shouldShowRequestPermissionRationale（）返回false，所以提示去设置界面
                    showPermissionDialog("存储");
                }

            } else if (grantResults.length > 3 && grantResults[3] == PackageManager.PERMISSION_DENIED) {
                Log.d("BaseTest", "请求权限失败  0 .......");
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[3]);
                Log.d("BaseTest", "... 0 ... " + shouldShowRequestPermissionRationale);
                if (shouldShowRequestPermissionRationale) {
                } else {
                    //当按下禁止询问的时候，shouldShowRequestPermissionRationale（）返回false，所以提示去设置界面
                    showPermissionDialog("存储");
                }

            } else {
                recordVideo(this);
            }
        }
    }

}
