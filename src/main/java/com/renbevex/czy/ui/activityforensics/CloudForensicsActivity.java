/*
 * Entry screen for cloud evidence storage. Each of four tiles saves an evidence type in
 * forensicsType, checks storage permission and opens a picker: audio, a generic file, an image
 * without cropping, or the system video picker. When a pick returns, onPickReturn starts
 * ForensicsActivity with that type and the chosen path. When permission is missing, the click
 * stops there. The result for request code 4102 then either reopens the picker chosen by the saved
 * forensicsType or reacts to a denial.
 */
package com.renbevex.czy.ui.activityforensics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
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

public class CloudForensicsActivity extends BaseActivity implements View.OnClickListener, IPickPhotoListener {

    public LinearLayout videoLayout;
    public LinearLayout audioLayout;
    public LinearLayout photoLayout;
    public LinearLayout otherLayout;
    /**
     * Set before the permission check, so a later permission result still knows which picker to
     * reopen.
     */
    public String forensicsType;//作证类型


    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("云端存证");


        videoLayout = (LinearLayout) findViewById(R.id.layout_video_cloud);
        audioLayout = (LinearLayout) findViewById(R.id.layout_audio_cloud);
        photoLayout = (LinearLayout) findViewById(R.id.layout_photo_cloud);
        otherLayout = (LinearLayout) findViewById(R.id.layout_other_cloud);

        videoLayout.setOnClickListener(this);
        audioLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forensics_cloud;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_audio_cloud:
                forensicsType = "AUDIO_FORENSICS";
                // If permission is missing, picking stops here, but the type has already been
                // recorded for the permission callback.
                if (!checkStoragePermissions()) return;
                pickAudio(this);
                break;
            case R.id.layout_other_cloud:
                forensicsType = "CLOUD_FORENSICS";
                if (!checkStoragePermissions()) return;
                pickFile(this);
                break;
            case R.id.layout_photo_cloud:
                forensicsType = "PHOTO_FORENSICS";
                if (!checkStoragePermissions()) return;
                pickListener = this;
                cropEnabled = false;
                pickImage();
                break;
            case R.id.layout_video_cloud:
                forensicsType = "VIDEO_FORENSICS";
                if (!checkStoragePermissions()) return;
                pickListener = this;

                // Videos come from the system picker over external video media, and the result
                // comes back under PICK_VIDEO.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                startActivityForResult(intent, PICK_VIDEO);
                break;
            default:
                break;
        }
    }

    //选择文件后回调
    @Override
    public void onPickReturn(Uri photoUri, Bitmap bitmap, File f, String filePath) {
        // Passes the type and path in the FORENSICS_TYPE and FILE_PATH extras; FILE_PATH is the
        // same key CalibrateActivity reads for a local file.
        Intent intent = new Intent(this, ForensicsActivity.class);
        intent.putExtra("FORENSICS_TYPE", forensicsType);
        intent.putExtra("FILE_PATH", filePath);
        startActivity(intent);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 4102 is handled; other codes just go to the base class.
        if (requestCode == 4102) {
            // 权限请求结果回调
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Log.d("BaseTest", "请求权限失败  0 .......");
                // 权限没有开启
                boolean res = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                Log.d("BaseTest", "... 0 ... " + res);
                if (res) {
                    //点击禁止权限,但是没有选择不再询问,续下一次询问
                } else {
                    //选中禁止权限,并且选择不再询问
                    showPermissionDialog("读取");
                }
            } else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                Log.d("BaseTest", "请求权限失败  0 .......");
                // 权限没有开启
                boolean res = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1]);
                Log.d("BaseTest", "... 0 ... " + res);
                if (res) {
                    //点击禁止权限,但是没有选择不再询问,续下一次询问
                } else {
                    //选中禁止权限,并且选择不再询问
                    showPermissionDialog("存储");
                }
            } else {
                // Reached when neither result is a denial, including an empty result array. The
                // picker matching the remembered type is reopened.
                if (forensicsType == "VIDEO_FORENSICS") {
                    pickListener = this;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    startActivityForResult(intent, PICK_VIDEO);
                } else if (forensicsType == "AUDIO_FORENSICS") {
                    pickAudio(this);
                } else if (forensicsType == "PHOTO_FORENSICS") {
                    pickListener = this;
                    cropEnabled = false;
                    pickImage();
                } else if (forensicsType == "CLOUD_FORENSICS") {
                    pickFile(this);
                }
            }
        }
    }


}
