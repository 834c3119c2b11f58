/*
 * Shows the audio entry screen: a nav bar with its right item hidden, and one button that opens
 * AudioActivity and forwards the office_id extra it was given. On Android M and later, a tap first
 * checks four permissions: microphone, fine location, and read and write storage. If any one is
 * missing, all four are requested and the tap ends there. onRequestPermissionsResult then either
 * reacts to the first denial it finds or opens AudioActivity the same way the tap would.
 */
package com.renbevex.czy.ui.activityforensics;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;

/**
 * Entry screen for audio capture. It checks the needed permissions before opening
 * AudioActivity.
 */
public class AudioForensicsActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void initView() { }

    @Override
    public void initData() {
        // Right-hand nav bar item is hidden and the title set; layout_take_audio is the only click
        // target this screen registers.
        NavBar navBar = new NavBar(AudioForensicsActivity.this);

        navBar.hideRight();
        navBar.setTitle("音频取证");


        LinearLayout layoutTakeAudio = (LinearLayout) findViewById(R.id.layout_take_audio);
        layoutTakeAudio.setOnClickListener(AudioForensicsActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forensics_audio;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_take_audio:
                // Below Android M, permissions are granted at install time, so the check is
                // skipped and AudioActivity opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean hasPermissionDismiss = false;
                    // Each missing permission sets the same flag; which one is missing matters
                    // only later, in onRequestPermissionsResult.
                    if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        hasPermissionDismiss = true;
                    }
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        hasPermissionDismiss = true;
                    }
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        hasPermissionDismiss = true;
                    }
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        hasPermissionDismiss = true;
                    }
                    if (hasPermissionDismiss) {
                        // All four are requested even when only one is missing, and their order
                        // here fixes the indexes 0 to 3 that onRequestPermissionsResult checks.
                        String[] permissions = { Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE };
                        // The request code 4106 must match the case in onRequestPermissionsResult; it
                        // differs from BaseActivity's 4102, which answers with other labels.
                        ActivityCompat.requestPermissions(AudioForensicsActivity.this, permissions, 4106);
                        // Returning keeps AudioActivity closed until the result callback decides.
                        return;
                    }
                }

                Intent it = new Intent(AudioForensicsActivity.this, AudioActivity.class);
                it.putExtra("office_id",getIntent().getStringExtra("office_id"));
                startActivity(it);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first, so BaseActivity also receives every result, this request code
        // included.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 检查 录音相关权限
            case 4106:
                // The branches test indexes 0 to 3 in order and handle only the first denial
                // found; for results GRANTED, DENIED, GRANTED, GRANTED the location branch runs.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Log.d("BaseTest", "请求权限失败  0 .......");
                    // If the system would still show a rationale, the method returns and nothing
                    // is shown; otherwise showPermissionDialog is called with a label for that
                    // permission.
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                            AudioForensicsActivity.this, permissions[0]);
                    Log.d("BaseTest", "... 0 ... " + showRequestPermission);
                    if (showRequestPermission) {
                        return;
                    }
                    showPermissionDialog("录制音频");

                }
                else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    Log.d("BaseTest", "请求权限失败  0 .......");
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                            AudioForensicsActivity.this, permissions[1]);
                    Log.d("BaseTest", "... 0 ... " + showRequestPermission);
                    if (showRequestPermission) {
                        return;
                    }
                    showPermissionDialog("位置信息");
                }
                else if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_DENIED) {
                    Log.d("BaseTest", "请求权限失败  1 ............ ");
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                            AudioForensicsActivity.this, permissions[2]);
                    if (showRequestPermission) {
                        return;
                    }
                    showPermissionDialog("存储");
                }
                else if (grantResults.length > 3 && grantResults[3] == PackageManager.PERMISSION_DENIED) {
                    Log.d("BaseTest", "请求权限失败  0 .......");
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                            AudioForensicsActivity.this, permissions[3]);
                    Log.d("BaseTest", "... 0 ... " + showRequestPermission);
                    if (showRequestPermission) {
                        return;
                    }
                    showPermissionDialog("存储");
                }
                else if (grantResults.length > 0) {
                    // Reached when results came back and none of the checked ones is a denial; an
                    // interrupted request brings none.
                    Intent it = new Intent(AudioForensicsActivity.this, AudioActivity.class);
                    it.putExtra("office_id",getIntent().getStringExtra("office_id"));
                    startActivity(it);
                    break;
                }

                break;
        }
    }
}
