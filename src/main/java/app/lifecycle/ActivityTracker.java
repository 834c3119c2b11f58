/*
 * Follows activity lifecycle events. Each created activity is added to the static
 * CzyApp.activities collection and is removed again when destroyed. Resumes and pauses raise and
 * lower resumedActivities on the given app. Start, stop and state-save events are ignored.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.yasea.system.CzyApp;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final CzyApp app;

    public ActivityTracker(CzyApp app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        CzyApp.activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.e("syq is starting in the:  " + activity.getClass().getName());
        // resumedActivities counts resumed activities; each pause decrements it.
        app.resumedActivities++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Decrementing before the check means the check sees the count after this pause; e.g. the
        // last resumed activity pausing takes it from 1 to 0 and logs the background message.
        app.resumedActivities--;
        if (app.resumedActivities == 0) {
            LogUtil.d("syq is runing in the background");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CzyApp.activities.remove(activity);
    }
}
