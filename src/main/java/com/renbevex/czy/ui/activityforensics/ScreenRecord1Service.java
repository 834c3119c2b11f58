/*
 * Runs a foreground service that records the screen, and optionally audio, into an MP4 file used
 * as screen evidence. onStartCommand reads codec and audio settings from the intent and rebuilds a
 * MediaProjection from the consent result stored on CzyApp. It then picks an unused file path,
 * builds the encode configs and starts a ScreenRecorder on its own HandlerThread. Recording ends
 * through the stop broadcast or onDestroy, and both go through stopRecorder. stopRecorder cancels
 * notifications and quits the recorder. Unless isCancelFloat has been set through
 * cancelFloatHandler, it then opens ForensicsActivity with the saved path. currentFilePath and
 * isCancelFloat are static, so they outlive one service instance.
 */
package com.renbevex.czy.ui.activityforensics;

import app.forensics.RecordNotifier;
import app.forensics.VideoEncodeConfig;
import media.AudioFormat;
import toast.ToastHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaCodecInfo;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.easyforensics.dfa.R;
import com.renbevex.czy.util.DateTime;
import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.yasea.system.CzyApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScreenRecord1Service extends Service {

    public MediaProjectionManager projectionManager;
    /**
     * Consent data copied from CzyApp in onStartCommand, kept static together with
     * projectionResultCode.
     */
    public static Intent projectionIntent;
    public static int projectionResultCode;
    /**
     * Kept across start commands: once it is set, later onStartCommand calls skip building a new
     * projection.
     */
    public MediaProjection mediaProjection;
    public boolean isOpenVoice = false;
    //是否要打开起证界面
    public static boolean isCancelFloat;
    /**
     * Sets isCancelFloat from a message whose data bundle carries the IS_CALCEL_FLOAT boolean; a
     * missing key reads as false. Returning false lets the message go on to the handler's own
     * handleMessage.
     */
    public static Handler cancelFloatHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtil.d("ScreenRecord1Service_handler","msg: "+msg.getData().getBoolean("IS_CALCEL_FLOAT"));
            isCancelFloat = msg.getData().getBoolean("IS_CALCEL_FLOAT");
            return false;
        }
    });
    /**
     * Non-null only while recording, and stopRecorder and onDestroy use it as the is-recording
     * flag. The stop receiver is registered in the step that sets it and unregistered when
     * stopRecorder clears it.
     */
    public ScreenRecorder screenRecorder;
    public String screenType;
    public String officeId;
    public RecordNotifier recordNotifier;
    public AudioFormat audioFormat;
    public VideoEncodeConfig videoFormat;
    /**
     * Directory part of the output path, ending in a slash. currentFilePath starts from it, and
     * copy names are rebuilt on it.
     */
    public String baseDirectory;
    /**
     * Full path of the current recording. It is static so stopRecorder can pass it to
     * ForensicsActivity, and it is also stored through PreferenceUtils.saveIconPath.
     */
    public static String currentFilePath;
    public String[] audioCodecInfo;        //音频编码器        (名字，类型)
    public int[] audioCommons;             //音频其它参数     （采样率，通道数，比特率，Profile）
    public String[] videoCodecInfo;        //视频编码器        （名字，类型）
    public String[] videoProfileLevel;     //视频参数         （profile，）

    public int audioSampleRate;
    public int audioChannelCount;
    public int audioBitRate;
    public int audioProfile;


    //活动结束广播接收器
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read from the recorder before stopRecorder sets screenRecorder to null, so the saved
            // file can still be named in the toast and opened for playback afterwards.
            File file = new File(screenRecorder.dstPath);

            if ("com.renbevex.czy.action.stop".equals(intent.getAction())) {
                stopRecorder();
            }

            ToastHelper.getInstance(ScreenRecord1Service.this).show("Recorder stopped!\n Saved file " + file, null);

            //视频文件保存成功，调用系统播放器播放
            StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
            try {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.addCategory(Intent.CATEGORY_DEFAULT);
                viewIntent.setDataAndType(Uri.fromFile(file), "video/mp4");
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no installed app can play video/mp4, the launch failure is ignored and only
                // the toast remains.
                try {
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {

                }
            } finally {
                StrictMode.setVmPolicy(vmPolicy);
            }

        }
    };

    /**
     * 停止录制
     */
    public final void stopRecorder() {
        // Returns at once when no recorder is running, so a second call does nothing and the
        // receiver is not unregistered twice.
        try {
            LogUtil.d("ScreenRecord1Service", "stopRecorder ... ");
            if (screenRecorder == null) {
                return;
            }
            // Resets the notifier's last notify time, builder and action, then cancels every
            // notification held by the notifier's manager.
            recordNotifier.lastNotifyTime = 0L;
            recordNotifier.builder = null;
            recordNotifier.action = null;
            recordNotifier.getNotificationManager().cancelAll();
            screenRecorder.quit();
            // Cleared before the receiver is unregistered, so onDestroy, which checks this field,
            // does not stop a second time.
            screenRecorder = null;
            unregisterReceiver(stopReceiver);
            LogUtil.d("ScreenRecord1Service", "isCancelFloat: "+isCancelFloat);
            // When isCancelFloat is true, the evidence screen is skipped. Otherwise
            // ForensicsActivity gets SCREEN_FORENSICS, the recorded path and the office id from
            // the start intent.
            if (!isCancelFloat){
                LogUtil.d("ScreenRecord1Service", "启动取证界面");
                Intent intent = new Intent(ScreenRecord1Service.this, ForensicsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("FORENSICS_TYPE", "SCREEN_FORENSICS");
                intent.putExtra("FILE_PATH", currentFilePath);
                intent.putExtra("office_id",officeId);
                startActivity(intent);
            }

        } catch (Exception e){
            // Any failure, such as unregisterReceiver throwing for a receiver that is not
            // registered, is only logged.
            LogUtil.d("ScreenRecord1Service", "stopRecorder e: "+e.toString());
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * 创建通知，并且消息提醒
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //进入前台显示   --  通知
        NotificationHelper mNotificationHelper = new NotificationHelper(getApplicationContext());
        // startForeground runs here, before any recording, with the fixed id 1203. On Android O
        // and later the notification must use the Screen channel that NotificationHelper creates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder nb = mNotificationHelper.getChannelNotification("录屏取证", "录屏取证");
            startForeground(1203, nb.build());
        } else {
            Notification.Builder nb = mNotificationHelper.getNotification("录屏取证", "录屏取证");
            startForeground(1203, nb.build());
        }
    }


    /**
     * 服务被销毁，停止录制
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("ScreenRecord1Service", "onDestroy ... ");
        if (screenRecorder != null) {
            stopRecorder();
        }
    }


    /**
     * 启动服务的时候，开始捕捉屏幕
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings no intent, and no consent with it: the service ends.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // audioCommons must hold at least 4 values: rate, channels, bit rate and profile.
        screenType = intent.getStringExtra("SCREEN_TYPE");
        officeId = intent.getStringExtra("office_id");
        LogUtil.d("ScreenRecord1Service", "screenType: "+screenType);
        isOpenVoice = intent.getBooleanExtra("SCREEN_OPEN_VOICE", false);
        LogUtil.d("ScreenRecord1Service", "isOpenVoice: "+isOpenVoice);
        audioCodecInfo = intent.getStringArrayExtra("SCREEN_AUDIO_CODEINFO");
        audioCommons = intent.getIntArrayExtra("SCREEN_AUDIO_COMMONS");
        LogUtil.d("ScreenRecord1Service", "audioCommon: "+audioCommons[0]);
        videoCodecInfo = intent.getStringArrayExtra("SCREEN_VIDEO_CODEINFO");
        videoProfileLevel = intent.getStringArrayExtra("SCREEN_VIDEO_PROFILELEVEL");
        audioSampleRate = audioCommons[0];
        audioChannelCount = audioCommons[1];
        audioBitRate = audioCommons[2];
        audioProfile = audioCommons[3];
        // Replaced below by the manager stored on CzyApp whenever no projection exists yet.
        projectionManager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        recordNotifier = new RecordNotifier(this);

        if (mediaProjection != null) {
            LogUtil.d("ScreenRecord1Service", "want to display virtual");
        } else {
            // Rebuilds the projection from the result code and data stored on CzyApp. If either
            // the manager or the data is missing, mediaProjection stays null.
            CzyApp app = CzyApp.instance;
            projectionIntent = app.projectionIntent;
            projectionResultCode = app.projectionCode;
            projectionManager = app.projectionManager;
            if (mediaProjection == null) {
                LogUtil.d("ScreenRecord1Service", "media projection is null");
                if (projectionManager != null && projectionIntent != null) {
                    mediaProjection = projectionManager.getMediaProjection(projectionResultCode, projectionIntent);
                }
            }
            LogUtil.d("ScreenRecord1Service", "mMediaProjection defined");
        }


        //获取录屏保存路径
        currentFilePath = baseDirectory = Environment.getExternalStorageDirectory().toString() + "/" + getString(net.ossrs.yasea.R.string.app_name) + "/" + PreferenceUtils.getUsername(this) + "/" + getString(R.string.screenFile) + "/";

        // If the directory cannot be created, nothing is recorded, and a recorder left over from
        // an earlier start is stopped first.
        File file = new File(currentFilePath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                if (screenRecorder != null) {
                    stopRecorder();
                }
                return super.onStartCommand(intent, flags, startId);
            }
        }
        String simpleName = DateTime.getCurrentTime(this, "yyyyMMddHHmmss");
        // A fallback timestamp such as Screen_20240101120000 is used when DateTime gives nothing.
        if (TextUtils.isEmpty(simpleName)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            simpleName = format.format(new Date());
        }
        simpleName = "Screen_" + simpleName;
        // The name is the PreferenceUtils file-path prefix, a dash, then Screen_ and the
        // timestamp, giving prefix-Screen_<timestamp>.mp4.
        currentFilePath += PreferenceUtils.getFilePath(this) + "-" + simpleName + ".mp4"; //文件路径
        // Loops until the path names no existing file. Each pass rebuilds the path from
        // baseDirectory with the copy name that FileUtils derives from the current path.
        while (FileUtils.fileIsExists(currentFilePath)) {
            String copyName = FileUtils.getCopyNameFromOriginal(currentFilePath);
            currentFilePath = baseDirectory + PreferenceUtils.getFilePath(this) + "-" + copyName + ".mp4";
        }
        Uri videoFileUri = Uri.fromFile(new File(currentFilePath));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            videoFileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(currentFilePath));
        }

        // video size
        videoFormat = null;

        // Without a video codec name, videoFormat stays null and no recorder is created.
        String videoCodecName = videoCodecInfo[0];
        if (videoCodecName != null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            //是奇数，就 -1
            if (width % 2 != 0) {
                width -= 1;
            }
            if (height % 2 != 0) {
                height -= 1;
            }
            // A width of 1080 or more is scaled down, keeping the aspect ratio, until the size fits
            // 1080x1920 (1920x1080 in landscape); sizes stay even.
            if (width >= 1080) {  //超出最大分辨率（1920 * 1080），就按比例缩到最大分辨率以内
                // Example: 1440x2560 gives min(1080/1440, 1920/2560) = 0.75, which yields
                // 1080x1920. The outer min keeps the scale at most 1. A width below 1080 skips
                // this step, whatever the height.
                float scale = Math.min(1f, Math.min(1080f / Math.min(width, height), 1920f / Math.max(width, height)));
                width = (int) (width * scale) / 2 * 2;
                height = (int) (height * scale) / 2 * 2;
            }
            // Only the first profile-level string from the intent is used.
            MediaCodecInfo.CodecProfileLevel profileLevel = CodecInfoHelper.toProfileLevel(videoProfileLevel[0]);
            // The MIME type is fixed to video/avc, whichever video codec name was passed in.
            videoFormat = new VideoEncodeConfig(
                    width, height, 25000000, 15, 1,
                    videoCodecName, "video/avc", profileLevel);
        }


        audioFormat = null;
        // Audio is set up only when the start intent asked for voice and names an audio codec;
        // otherwise audioFormat is passed as null.
        if (isOpenVoice) {
            String audioCodecName = audioCodecInfo[0];
            if (audioCodecName != null) {
                audioFormat = new AudioFormat(
                        audioCodecName, "audio/mp4a-latm", audioSampleRate,
                        audioChannelCount, audioBitRate, audioProfile);
            }
        }


        // Without a video format, the projection is released and no receiver is registered, so a
        // later stopRecorder returns early.
        if (videoFormat == null) {
            ToastHelper.getInstance(this).show("Create ScreenRecorder failure", null);
            // mediaProjection is null here if no consent result was stored.
            if (mediaProjection != null) {
                mediaProjection.stop();
            }
        } else {
            File outputFile = new File(currentFilePath);
            LogUtil.d("ScreenRecord1Service",
                    "Create recorder with :" + videoFormat + " \n " + audioFormat + "\n " + outputFile);
            screenRecorder = new ScreenRecorder(videoFormat, audioFormat, 1, mediaProjection, outputFile.getAbsolutePath());
            screenRecorder.callback = new RecordTask(this, outputFile);
            // 在工作线程中启动录制
            if (screenRecorder.worker != null) {
                // A freshly built recorder is expected to have no worker; one that already has a
                // worker throws instead of starting a second thread.
                throw new IllegalStateException();
            }
            screenRecorder.worker = new HandlerThread("ScreenRecorder");
            screenRecorder.worker.start();
            screenRecorder.handler = screenRecorder.new RecorderHandler(screenRecorder.worker.getLooper());
            screenRecorder.handler.sendEmptyMessage(0);
            // 注册广播，结束录制视频   com.renbevex.czy.action.stop
            registerReceiver(stopReceiver, new IntentFilter("com.renbevex.czy.action.stop"));
            // The path is saved only after the recorder and receiver are in place.
            PreferenceUtils.saveIconPath(this, currentFilePath);
        }


        // Returns Service's default start mode; a restart that brings no intent is handled at the
        // top.
        return super.onStartCommand(intent, flags, startId);

    }


    /**
     * Wraps a context to create the Screen notification channel (Android O and later, low
     * importance, no badge) and to hand out one cached, ongoing builder.
     */
    public class NotificationHelper extends ContextWrapper {
        /**
         * Registers notification manager
         *
         * @param base context
         */
        public NotificationHelper(Context base) {
            super(base);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel chan = new NotificationChannel("Screen", "Screen Notifications", NotificationManager.IMPORTANCE_LOW);
                chan.setShowBadge(false);
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }
                notificationManager.createNotificationChannel(chan);
            }
        }

        Notification.Builder getNotification(String title, String body) {
            // Built once per helper. Later calls change only the content text, so the first title
            // stays.
            if (notificationBuilder == null) {
                notificationBuilder = new Notification.Builder(this)
                        .setContentTitle(title)
                        .setOngoing(true)
                        .setLocalOnly(true)//表示只发到通知栏
                        .setOnlyAlertOnce(true)//首次发出有一次声音提醒，后续更新不会交互
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.ic_launcher);

            }
            return notificationBuilder.setContentText(body);
        }

        Notification.Builder getChannelNotification(String title, String body) {
            // Same as getNotification, but bound to the Screen channel and showing a chronometer.
            if (notificationBuilder == null) {
                notificationBuilder = new Notification.Builder(this)
                        .setContentTitle(title)
                        .setOngoing(true)
                        .setLocalOnly(true)//表示只发到通知栏
                        .setOnlyAlertOnce(true)//首次发出有一次声音提醒，后续更新不会交互
                        .setWhen(System.currentTimeMillis())
                        .setChannelId("Screen")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setUsesChronometer(true);
            }
            return notificationBuilder.setContentText(body);
        }

        public NotificationManager notificationManager;
        public Notification.Builder notificationBuilder;
    }
}
