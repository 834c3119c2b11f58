/*
 * Lets the user start or stop the one-key floating capture. Start passes a Runnable to
 * FloatWindowManager.applyOrShowFloatWindow: if this activity already holds a capture grant, the
 * Runnable only copies it onto the CzyApp object; otherwise it asks the system for screen-capture
 * consent. When consent comes back, onActivityResult stores the grant on CzyApp, starts
 * FloatOneKeyService and closes the activity. Stop broadcasts "ONE_KEY_STOP_ACTION", which the
 * service's receiver handles.
 */
package com.renbevex.czy.yasea.onekey;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.easyforensics.dfa.R;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.util.floatwindow.FloatWindowManager;
import com.renbevex.czy.util.sharepres.SharePreferHelper;
import com.renbevex.czy.yasea.system.CzyApp;

public class StartStopActvity extends Activity {
    public int resultCode = 0;
    public Intent resultData = null;
    /**
     * Passed to startActivityForResult and checked again in onActivityResult to match the consent
     * reply.
     */
    public int requestCode = 1;

    public int clickCount;
    public TextView statusText;


    public String logTag = "Service";
    public MediaProjectionManager projectionManager;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Only the consent request started by this activity is handled; any other result is
        // ignored.
        if (requestCode != this.requestCode) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A grant without its Intent cannot produce a projection, so it is dropped.
        if (data == null || resultCode == 0) {
            return;
        }
        Log.i(logTag, "user agree the application to capture screen");

        // get Results and data
        this.resultCode = resultCode;
        this.resultData = data;
        ((CzyApp) getApplication()).projectionCode = resultCode;
        ((CzyApp) getApplication()).projectionIntent = data;
        Intent serviceIntent = new Intent(getApplicationContext(), FloatOneKeyService.class);
        // The service is started only after consent is granted, so its onCreate runs once a grant
        // exists.
        startService(serviceIntent);
        Log.i(logTag, "start service Service1");
        finish();

    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载布局
        setContentView(R.layout.activity_start_stop_onekey);
        statusText =findViewById(R.id.tv_screen);
        projectionManager = (MediaProjectionManager) getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        SharePreferHelper.getString("OnekeyStart");
        statusText.setText("开启一键截屏取证");
        //点击停止录屏悬浮
        findViewById(R.id.layout_screen_stop_onekey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(StartStopActvity.this,"停止一键录屏悬浮",Toast.LENGTH_LONG);
                Intent intent=new Intent();
                // Reaches the receiver that FloatOneKeyService registers in onCreate, which stops
                // the service and records the flag as off.
                intent.setAction("ONE_KEY_STOP_ACTION");
                sendBroadcast(intent);
            }
        });
        //点击开始录屏悬浮
        findViewById(R.id.layout_screen_onekey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindowManager.getInstance().applyOrShowFloatWindow(StartStopActvity.this, new Runnable() {
                    @Override
                    public void run() {
                        // A grant held from an earlier consent is reused without asking again;
                        // with no grant, the system dialog is shown.
                        if (resultData != null && resultCode != 0) {
                            Log.i(logTag, "user agree the application to capture screen");
                            ((CzyApp) getApplication()).projectionCode = resultCode;
                            ((CzyApp) getApplication()).projectionIntent = resultData;
                        }else {
                            Intent captureIntent = projectionManager.createScreenCaptureIntent();
                            startActivityForResult(captureIntent, requestCode);
                            ((CzyApp) getApplication()).projectionManager = projectionManager;
                        }
                    }
                });
                clickCount += 1;
            }
        });
    }
}
