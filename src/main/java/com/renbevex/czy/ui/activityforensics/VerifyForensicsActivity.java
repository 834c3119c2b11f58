/*
 * Evidence verification entry screen. One button opens VerifyListActivity with past verification
 * records. The other picks a file through pickFile; the result comes back to onPickReturn and is
 * passed on as FILE_PATH to CalibrateActivity.
 */
package com.renbevex.czy.ui.activityforensics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.IPickPhotoListener;
import com.renbevex.czy.util.NavBar;

import java.io.File;

public class VerifyForensicsActivity extends BaseActivity implements View.OnClickListener, IPickPhotoListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_forensics_verify;
    }


    @Override
    public void initData() {
        NavBar mNavBar = new NavBar(this);
        mNavBar.hideRight();
        mNavBar.setTitle("证 据 校 验");

        findViewById(R.id.tv_verify_list).setOnClickListener(this);
        findViewById(R.id.layout_take_photo).setOnClickListener(this);

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_take_photo:
                pickFile(this);
                break;
            case R.id.tv_verify_list:
                startActivity(new Intent(this, VerifyListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPickReturn(Uri picUri, Bitmap imageBitmap, File mImageFile, String filePath) {//回调

        // Only filePath is forwarded; the Uri, bitmap and File arguments are ignored.
        Intent intent=new Intent(this, CalibrateActivity.class);
        intent.putExtra("FILE_PATH",filePath);
        startActivity(intent);
    }
}
