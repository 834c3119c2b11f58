/*
 * Runs as a started service that shows a floating window, prepares screen-capture resources sized
 * to the default display, and stays in the foreground with an ongoing notification. onCreate does
 * all setup: it builds the window, computes a screenshot path and capture sizes, creates the
 * ImageReader, registers a stop receiver, reads the logged-in user, and builds the notification
 * before calling startForeground. startVirtualDisplay mirrors the screen into the ImageReader, but
 * only after other code has assigned mediaProjection, which is never set here. A
 * "ONE_KEY_STOP_ACTION" broadcast stops the service, and onDestroy dismisses the floating window
 * and stops the projection.
 */
package com.renbevex.czy.yasea.onekey;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import app.dialog.FloatDialog;

import listener.OneKeyFloatListener;

import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.sharepres.SharePreferHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.ossrs.yasea.R;

public class FloatOneKeyService extends Service {
    public static int resultCode;
    public static Intent resultData;

    //自定义悬浮窗
    public FloatDialog floatWindowHelper;
    public SimpleDateFormat dateFormat = null;
    /**
     * Set once in onCreate from the service's start time, so screenshotPath keeps one file name
     * for the whole service lifetime unless something reassigns it.
     */
    public String timestamp = null;
    public String picturesDir = null;
    public String screenshotPath = null;
    public MediaProjection mediaProjection = null;
    public WindowManager windowManager = null;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public ImageReader imageReader = null;
    public DisplayMetrics displayMetrics = null;
    public int screenDensity = 0;

    public String userId;//自己账号的id
    public String userName;//用户名字
    //保存图片
    public FileUtils fileUtils;
    public String tempPath;
    /**
     * Built in onCreate as a relative path of the form app_name/userName/photoFile/evidenceFile/
     * with a trailing slash.
     */
    public String saveDirectory;
    public SharedPreferences loginPrefs;//存储服务器登陆信息
    public FloatOneKeyService() {
    }


    /**
     * Returning null means clients cannot bind; the service is only used through startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    //新建类继承ContextWrapper
    public class NotificationContext extends ContextWrapper {
        public NotificationManager notificationManager;

        public Notification.Builder builder;

        /**
         * On Android 8.0+ registers the "Onekey" channel at low importance with no badge;
         * re-creating an existing channel id does not add a second channel, so building this
         * wrapper more than once is harmless. builder is left null for the caller to fill.
         */
        public NotificationContext(Context context) {
            super(context);

            //适配8.0通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //创建NotificationChannel，第三个参数表示优先级
                NotificationChannel notificationChannel = new NotificationChannel("Onekey", "Onekey" +
                        " Notifications", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setShowBadge(false);
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
                // The window is shown on the service context with the listener that receives this
                // service.
                if (floatWindowHelper == null) {//创建自定义悬浮窗
                    floatWindowHelper = new FloatDialog(this, 1,
                            500,new OneKeyFloatListener(this));
                }
                floatWindowHelper.show();
                dateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
                timestamp = dateFormat.format(new Date());
                picturesDir = Environment.getExternalStorageDirectory().getPath() + "/Pictures/";
                screenshotPath = picturesDir + "screenshot_" + timestamp + ".png";
                windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
                // Width, height and density are read once here; both the ImageReader and the
                // virtual display use these stored values, so a later rotation does not resize
                // them.
                screenWidth = windowManager.getDefaultDisplay().getWidth();
                screenHeight = windowManager.getDefaultDisplay().getHeight();
                displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                screenDensity = displayMetrics.densityDpi;
                // RGBA_8888 with a buffer depth of 2, sized to the default display so the virtual
                // display in startVirtualDisplay fills it pixel for pixel.
                imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2);
                Log.i("MainActivity", "prepared the virtual environment");
                //注册广播，接收停止广播
                IntentFilter filter = new IntentFilter();
                // Must match the action that the stop button in StartStopActvity broadcasts.
                filter.addAction("ONE_KEY_STOP_ACTION");
                registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if(intent.getAction().equals("ONE_KEY_STOP_ACTION")){
                            // Stopping the service leads to onDestroy, which tears down the
                            // floating window and the projection; the flag is then recorded as
                            // off.
                            stopSelf();
                            SharePreferHelper.putString("OnekeyStart","0");//记录一键取证是关闭的
                        }
                    }
                },filter);
                // Written on every creation, so the stored flag reads "1" while a service instance
                // is running.
                SharePreferHelper.putString("OnekeyStart","1");//记录一键取证是打开的
                loginPrefs=getSharedPreferences("DATA_LOGIN",    Context.MODE_MULTI_PROCESS);//取出用到的数据
                // A missing key yields an empty string, which leaves an empty user segment in
                // saveDirectory.
                userId=loginPrefs.getString("userid","");//取出登陆用到的id
                userName=loginPrefs.getString("username","");//取出登陆用到的用户名
                Log.d("MainActivity","mUserId: "+userId);
                saveDirectory = getString(R.string.app_name)+"/"+userName+"/"+getString(com.easyforensics.dfa.R.string.photoFile) +"/" ;
                saveDirectory+= getString(com.easyforensics.dfa.R.string.evidenceFile) + "/";
                fileUtils=new FileUtils( );
                //设置通知栏
                NotificationContext notificationContext = new NotificationContext(getApplicationContext());
                if (notificationContext.builder == null) {
                    //创建通知信息
                    Notification.Builder builder = new Notification.Builder(notificationContext);
                    builder.setContentTitle("一键截屏取证")//设置标题
                            .setOngoing(true)
                            .setLocalOnly(true)
                            .setOnlyAlertOnce(true)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(com.easyforensics.dfa.R.drawable.ic_launcher);
                    // From 8.0 a notification must name a registered channel or it is not shown;
                    // the chronometer is only turned on in this branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        builder.setChannelId("Onekey").setUsesChronometer(true);
                    }
                    //开始服务并成为前台服务 id自定义
                    notificationContext.builder = builder;
                }
                // The service is promoted to the foreground only after the notification is
                // complete, so the content text is set here on the shared builder.
                startForeground(1203, notificationContext.builder.setContentText("一键截屏取证").build());//id非0,则会常驻通知
    }
    /**
     * Requires mediaProjection to be set first (OneKeyFloatListener does). From Android 14 a
     * projection takes a callback before it captures.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void startVirtualDisplay() {
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, null);
        // AUTO_MIRROR copies the default display into imageReader's surface at the size and
        // density stored in onCreate; nothing in this method reads the frames.
        mediaProjection.createVirtualDisplay("screen-mirror", screenWidth, screenHeight,
                screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
        Log.i("MainActivity", "virtual displayed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(floatWindowHelper!=null){
            //如果显示在activity中，则关闭当前activity中的广播接收器
            if(floatWindowHelper.isActivityContext){
                if(floatWindowHelper.context instanceof Activity){
                    floatWindowHelper. dismiss();
                    try{
                        ((Activity)floatWindowHelper.context).unregisterReceiver(floatWindowHelper.receiver);
                    }catch (Exception e){

                    }
                }
            }else{
                floatWindowHelper. dismiss();
            }
        }
        // Stopping ends the capture, and clearing the field keeps the stopped projection from
        // being stopped a second time.
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        Log.i("MainActivity", "mMediaProjection undefined");
        Log.i("MainActivity", "application destroy");
    }

}
