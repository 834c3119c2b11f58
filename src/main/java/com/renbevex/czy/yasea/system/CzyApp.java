package com.renbevex.czy.yasea.system;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import app.lifecycle.ActivityTracker;
import app.lifecycle.CrashHandler;
import app.util.ApiUrls;

/**
 * The Application: builds the backend URLs, tracks the activities and logs crashes; holds the state
 * the screens share.
 */
public class CzyApp extends Application {
    public static CzyApp instance;
    public static List<Activity> activities = new ArrayList<>();
    // The face SDK's LivenessTypeEnum actions for liveness checks; the face screens fill it.
    public static List livenessTypes = new ArrayList();
    // Whether the face SDK asks for the liveness actions in random order.
    public static boolean livenessRandom;
    public Handler mainHandler;
    // Held while RequestHelper logs in again.
    public Semaphore semaphore;
    // The number of resumed activities.
    public int resumedActivities;
    public int projectionCode;
    public Intent projectionIntent;
    public MediaProjectionManager projectionManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so everything later in onCreate and every screen can reach CzyApp.instance.
        instance = this;
        // Bound to the main Looper, so posting here always runs on the main thread, whatever
        // thread posts.
        mainHandler = new Handler(Looper.getMainLooper());
        ApiUrls.rebuildUrls();
        OkHttpUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        // The check keeps CrashHandler from ever storing itself as the handler it keeps.
        if (Thread.getDefaultUncaughtExceptionHandler() != CrashHandler.INSTANCE) {
            // Keep the previous default handler before replacing it, so it is not lost.
            CrashHandler.INSTANCE.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.INSTANCE);
        }
    }
}
