/*
 * Photo-evidence screen: a single tap target takes a cropped photo and passes the saved file's
 * path on to ForensicsActivity. Camera permissions are checked when the screen is set up and again
 * on each tap. takeCroppedPhoto is given this activity as its IPickPhotoListener, and the result
 * comes back through onPickReturn. onRequestPermissionsResult handles request code 4102: it either
 * shows a settings dialog for the first denied permission or, when nothing was denied, starts the
 * photo capture.
 */
package com.renbevex.czy.ui.activityforensics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.cache.StringHelper;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.IPickPhotoListener;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.PreferenceUtils;

import java.io.File;

public class PhotoForensicsActivity extends BaseActivity implements View.OnClickListener, IPickPhotoListener {

  @Override
  public int getLayoutId() {
    return R.layout.activity_forensics_photo;
  }

  @Override
  public void initView() {

  }

  @Override
  public void initData() {

    NavBar mNavBar = new NavBar(this);
    mNavBar.hideRight();
    mNavBar.setTitle("照片取证");


    checkCameraPermissions();

    findViewById(R.id.layout_take_photo).setOnClickListener(this);

    PreferenceUtils.getUsername(this);

  }


  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.layout_take_photo) {
      //拍照
      boolean camera = checkCameraPermissions();
      if (!camera) {
        return;
      }

      takeCroppedPhoto(false, this);

    }
  }



  @Override
  public void onPickReturn(Uri imgUri, Bitmap bitmap, File file, String path) {
    // Marks the evidence as a photo and passes on the file path together with the "office_id"
    // extra received by this screen; office_id is null if this screen was started without it.
    Intent intent = new Intent(this, ForensicsActivity.class);
    intent.putExtra("FORENSICS_TYPE", "PHOTO_FORENSICS");
    intent.putExtra("FILE_PATH", path);
    LogUtil.e("-----------" + path);
    intent.putExtra("office_id", getIntent().getStringExtra("office_id")) ;
    startActivity(intent);
  }


  @Override
  public void onRequestPermissionsResult(int requestCode,
                                  @NonNull String[] permissions,
                                  @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 4102) {
      // Only the first denied permission, checked in order 0 to 3, is handled. Index 0 is labelled
      // camera, 1 location, and both 2 and 3 storage.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) { // Permission was denied.
        Log.d("BaseTest", "请求权限失败  0 .......");
        boolean showPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
        StringHelper.logBoolean("... 0 ... ", showPermission, "BaseTest");
        // When the system will still show its rationale, the denial is dropped without a dialog.
        // Only when it will not, which happens for example after "don't ask again", does
        // showPermissionDialog name the permission.
        if (showPermission) {
          return;
        } else {
          showPermissionDialog("相机");
        }
      } else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED) {
        Log.d("BaseTest", "请求权限失败  0 .......");
        boolean showPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1]);
        StringHelper.logBoolean("... 0 ... ", showPermission, "BaseTest");
        if (showPermission) {
          return;
        } else {
          showPermissionDialog("位置信息");
        }
      } else if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_DENIED) {
        Log.d("BaseTest", "请求权限失败  1 ............ ");
        boolean showPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[2]);
        if (showPermission) {
          return;
        } else {
          showPermissionDialog("存储");
        }
      } else if (grantResults.length > 3 && grantResults[3] == PackageManager.PERMISSION_DENIED) {
        Log.d("BaseTest", "请求权限失败  0 .......");
        boolean showPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[3]);
        StringHelper.logBoolean("... 0 ... ", showPermission, "BaseTest");
        if (showPermission) {
          return;
        } else {
          showPermissionDialog("存储");
        }
      } else {
        takeCroppedPhoto(false, this);
      }
    }
  }
}
