package com.renbevex.czy.ui.activityforensics;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.MediaCodecInfo;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.forensics.FloatActionClickListener;
import app.forensics.FloatHideClickListener;
import app.forensics.FloatUncheckClickListener;
import app.forensics.RouseAppClickListener;
import app.forensics.ScreenStopClickListener;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.NavBar;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.util.floatwindow.FloatWindowManager;
import com.renbevex.czy.yasea.system.CzyApp;

/**
 * Screen recording as evidence: after the capture consent it starts ScreenRecord1Service, which
 * records the screen (and the microphone) and opens ForensicsActivity when stopped. The float
 * switch shows a floating window over other apps to stop the recording or go back to the app.
 */
public class ScreenFloatForensicsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for the capture consent and the permission request. They have to differ from
     * each other.
     */
    public static final int REQUEST_SCREEN_CAPTURE = 4117;
    public static final int REQUEST_RECORD_PERMISSIONS = 4118;

    /**
     * Static, so it is shared by every instance and set by the latest initData. updateStoppedUi
     * unchecks it to remove the window.
     */
    public static CompoundButton floatSwitch;
    public CheckBox voiceCheck;
    public TextView startButton;
    /**
     * True from the start of ScreenRecord1Service until a stop. It decides the button text and
     * which floating menu opens.
     */
    public boolean recording;

    public WindowManager windowManager;
    public View floatView;
    /**
     * The states of the floating window: floatStartLayout is the folded button, floatInitLayout
     * the menu when idle, floatRecordingLayout the menu while recording. Only one is visible at a
     * time.
     */
    public View floatInitLayout, floatStartLayout, floatRecordingLayout;
    public MediaProjectionManager projectionManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forensics_screen;
    }

    @Override
    public void initView() { }

    @Override
    public void initData() {
        NavBar navBar = new NavBar(this);
        navBar.hideRight();
        navBar.setTitle("录屏取证");
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        voiceCheck = (CheckBox) findViewById(R.id.cb_screen_voice);
        startButton = (TextView) findViewById(R.id.tv_screen_start);
        startButton.setOnClickListener(this);
        floatSwitch = (CompoundButton) findViewById(R.id.switch_float);
        floatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking always removes the window, whether or not it was shown.
                if (!isChecked) {
                    hideFloatWindow();
                    return;
                }
                FloatWindowManager.getInstance().applyOrShowFloatWindow(ScreenFloatForensicsActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        showFloatWindow();
                    }
                });
                // without the overlay permission no window is shown
                if (floatView == null) {
                    buttonView.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the start/stop text is handled here. Other views have their own listeners.
        if (v.getId() != R.id.tv_screen_start) {
            return;
        }
        if (recording) {
            // stopped in the app: the service opens ForensicsActivity with the recording
            updateStoppedUi(this, true);
            // false: this stop still opens ForensicsActivity.
            sendCancelFloatMessage(false);
            stopService(new Intent(this, ScreenRecord1Service.class));
            return;
        }
        // Both permissions are requested together if either is missing, so the user sees a single
        // request.
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_RECORD_PERMISSIONS);
                return;
            }
        }
        // Capture needs the user's consent each time. The result comes back in onActivityResult
        // with REQUEST_SCREEN_CAPTURE.
        startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RECORD_PERMISSIONS) {
            return;
        }
        // One denial is enough to stop here and show the permission dialog instead of the capture
        // consent.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog("录制音频和存储");
                return;
            }
        }
        startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCREEN_CAPTURE) {
            return;
        }
        // A cancelled consent leaves recording false and the UI unchanged.
        if (resultCode != RESULT_OK || data == null) {
            ToastUtils.showShort(this, "未允许录屏");
            return;
        }
        // The consent result is stored on the application object, not put into the service intent.
        CzyApp app = CzyApp.instance;
        app.projectionCode = resultCode;
        app.projectionIntent = data;
        app.projectionManager = projectionManager;

        Intent intent = new Intent(this, ScreenRecord1Service.class);
        intent.putExtra("SCREEN_TYPE", "SCREEN_TYPE_VIDEO");
        intent.putExtra("office_id", getIntent().getStringExtra("office_id"));
        intent.putExtra("SCREEN_OPEN_VOICE", voiceCheck.isChecked());
        // Each pair holds the encoder name found for the mime type, followed by the mime type
        // itself.
        intent.putExtra("SCREEN_AUDIO_CODEINFO", new String[]{CodecInfoHelper.findEncoder("audio/mp4a-latm"), "audio/mp4a-latm"});
        intent.putExtra("SCREEN_AUDIO_COMMONS", new int[]{44100, 1, 80000, MediaCodecInfo.CodecProfileLevel.AACObjectLC});
        intent.putExtra("SCREEN_VIDEO_CODEINFO", new String[]{CodecInfoHelper.findEncoder("video/avc"), "video/avc"});
        // no profile and level: the encoder's default
        intent.putExtra("SCREEN_VIDEO_PROFILELEVEL", new String[]{null});
        // From Android 8 on, a service started this way has to call startForeground soon, or the
        // system stops it.
        ContextCompat.startForegroundService(this, intent);
        recording = true;
        startButton.setText("停止录屏");
        // With the floating window shown, it folds to its button, and the task goes to the
        // background while recording.
        if (floatView != null) {
            floatStartLayout.setVisibility(View.VISIBLE);
            floatInitLayout.setVisibility(View.GONE);
            floatRecordingLayout.setVisibility(View.GONE);
            // the floating window leads back here
            moveTaskToBack(true);
        }
    }

    public void showFloatWindow() {
        // Calling this again while the window is up does nothing, so only one window is ever
        // added.
        if (floatView != null) {
            return;
        }
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.float_screen_record, null);
        floatInitLayout = floatView.findViewById(R.id.float_init_layout);
        floatStartLayout = floatView.findViewById(R.id.float_start_layout);
        floatRecordingLayout = floatView.findViewById(R.id.float_recording_layout);
        floatView.findViewById(R.id.float_button).setOnClickListener(new FloatActionClickListener(this));
        floatView.findViewById(R.id.float_init_hide).setOnClickListener(new FloatHideClickListener(this));
        floatView.findViewById(R.id.float_recording_hide).setOnClickListener(new FloatHideClickListener(this));
        floatView.findViewById(R.id.float_close).setOnClickListener(new FloatUncheckClickListener(this));
        floatView.findViewById(R.id.float_stop).setOnClickListener(new ScreenStopClickListener(this));
        floatView.findViewById(R.id.float_rouse_app).setOnClickListener(new RouseAppClickListener(this));
        // From Android 8 on, apps can only add overlays with TYPE_APPLICATION_OVERLAY. TYPE_PHONE
        // is used only below that.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // The window is placed at the right edge, centred vertically.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // This needs the overlay permission. Without it, addView throws.
        windowManager.addView(floatView, params);
    }

    /** The floating button opens the menu of the current state. */
    public void onFloatButtonClick() {
        // For example, while recording, a tap on the button hides it and shows only
        // floatRecordingLayout.
        floatStartLayout.setVisibility(View.GONE);
        floatInitLayout.setVisibility(recording ? View.GONE : View.VISIBLE);
        floatRecordingLayout.setVisibility(recording ? View.VISIBLE : View.GONE);
    }

    public void hideFloatWindow() {
        if (floatView != null) {
            // floatView is set back to null so showFloatWindow can add a new window later.
            windowManager.removeView(floatView);
            floatView = null;
        }
    }

    /**
     * Shows the stopped state; keepFloat leaves the floating window folded to its button, otherwise
     * it is switched off.
     */
    public static void updateStoppedUi(ScreenFloatForensicsActivity activity, boolean keepFloat) {
        // Runs whether or not the window exists. Only the floating layouts depend on floatView.
        activity.recording = false;
        activity.startButton.setText("开始录屏");
        if (activity.floatView == null) {
            return;
        }
        if (keepFloat) {
            activity.floatStartLayout.setVisibility(View.VISIBLE);
            activity.floatInitLayout.setVisibility(View.GONE);
            activity.floatRecordingLayout.setVisibility(View.GONE);
        } else {
            // Unchecking fires the switch listener, which removes the window.
            floatSwitch.setChecked(false);
        }
    }

    /** Tells ScreenRecord1Service whether its stop skips opening ForensicsActivity. */
    public void sendCancelFloatMessage(boolean cancel) {
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        // The key is spelled "IS_CALCEL_FLOAT" and has to match the key ScreenRecord1Service
        // reads.
        data.putBoolean("IS_CALCEL_FLOAT", cancel);
        msg.setData(data);
        ScreenRecord1Service.cancelFloatHandler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The window belongs to the WindowManager, not to the activity, so it has to be removed
        // here or it stays over other apps.
        hideFloatWindow();
    }
}
