package com.renbevex.czy.util.floatwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Gate for windows over other apps: runs the action when the app may draw overlays, otherwise
 * offers to open the system setting that grants it.
 */
public class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public void applyOrShowFloatWindow(final Context context, Runnable action) {
        // Before Android 6.0 the overlay permission comes with the install, so the action runs at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            action.run();
            return;
        }
        // context must be an Activity for the dialog to show.
        new AlertDialog.Builder(context)
                .setMessage("需要悬浮窗权限，请在设置中允许显示在其他应用的上层")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI opens this app's own entry of the setting. The action is
                        // not run after granting, so the caller has to call again.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.getPackageName()));
                        // NEW_TASK lets a non-Activity context start the settings screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
