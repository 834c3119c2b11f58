/*
 * Static Android helpers with no shared state; each method works on the Context or Activity passed
 * to it. The helpers check whether an activity is still usable or whether the app is in the
 * background. They start activities through overloads that build an Intent, pack a few typed
 * extras into a Bundle and call startActivity. They also switch an activity's window into or out
 * of translucency by reflection, and enable or disable a component. Extras use the caller's keys,
 * except that a Parcelable always goes under BEBEAN.
 */
package com.renbevex.czy.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.List;

public class ActivityUtils {

	public static final String TAG = "ActivityUtils";
	
	/**
	 * True when the activity is null, finishing or already destroyed; the null test comes first so
	 * the two later calls never run on a null reference.
	 */
	public static boolean activityNullOrFinished(Activity activity) {
		if (activity == null) {
			return true;
		} else if (activity.isFinishing()) {
			return true;
		} else if (activity.isDestroyed()) {
			return true;
		}
		return false;
	}

	public static void onTokenLogout(Activity pActivity) {
	}
	
	
	
	/**
	 * Applies the same three checks in the same order as activityNullOrFinished, so both methods
	 * answer alike for any input.
	 */
	public static boolean isDestroyedOrFinished(Activity pActivity) {
		if (pActivity == null) {
			return true;
		}
		if (pActivity.isFinishing()) {
			return true;
		}
		if (pActivity.isDestroyed()) {
			return true;
		}
		return false;
	}

	public static void showLoginActivityExpire(Activity pActivity) {
	}

	public static int getAppSize(Context context) {
		return 64;
	}

	/**
	 * 是否在后台运行
	 */
	public static boolean isBackground(Context context) {
		// Scans the running processes for the one named like this app's package; the first match
		// decides, and only the exact IMPORTANCE_BACKGROUND level counts as background, while no
		// match gives false.
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * 是否在后台运行
	 */
	public static boolean isApplicationBroughtToBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is fetched, so an empty list gives false and true means another
		// package's activity sits on top.
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 启动Activity
	 *
	 * @param context 上下文
	 * @param cls     新的Activity类
	 */
	public static void startActivity(Context context, Class cls) {
		// No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
		context.startActivity(new Intent(context, cls));
	}


	/**
	 * Puts one string under the caller's key; the receiver reads it back with that same key.
	 */
	public static void startActivity(Context context, Class cls, String key, String val) {
		Intent intent = new Intent(context, cls);
		Bundle bundle = new Bundle();
		bundle.putString(key, val);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	/**
	 * The Serializable goes under the caller's key; the receiver must cast getSerializableExtra
	 * back to the expected type.
	 */
	public static void startActivity(Context context, Class cls, String key, Serializable val) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable(key, val);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	/**
	 * The Parcelable always goes under the fixed key BEBEAN and the string under the caller's key;
	 * because the string is put second, a caller key of BEBEAN replaces the Parcelable.
	 */
	public static void startActivityPKey(Context context, Class cls, Parcelable val, String key, String val1) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("BEBEAN", val);
		bundle.putString(key, val1);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	/**
	 * putBoolean unboxes the Boolean, so a null val throws NullPointerException before anything is
	 * started; the Integer overload below follows the same rule.
	 */
	public static void startActivity(Context context, Class cls, String key, Boolean val) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean(key, val);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	public static void startActivity(Context context, Class cls, String key, Integer val) {
		Intent intent = new Intent(context, cls);
		Bundle bundle = new Bundle();
		bundle.putInt(key, val);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	/**
	 * The caller's Bundle is merged into the intent's extras, so all its keys reach the target.
	 */
	public static void startActivity(Context context, Class cls, Bundle extras) {
		Intent intent = new Intent(context, cls);
		intent.putExtras(extras);
		context.startActivity(intent);
	}

	/**
	 * Values are put in argument order, so if key and key2 are equal the second string wins.
	 */
	public static void startActivity(Context context, Class cls, String key, String str1, String key2, String str2) {
		Intent intent = new Intent(context, cls);
		Bundle bundle = new Bundle();
		bundle.putString(key, str1);
		bundle.putString(key2, str2);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}
	
	/**
	 * flag1 is unboxed, so a null Boolean throws NullPointerException.
	 */
	public static void startActivity(Context context, Class cls, String key, Boolean flag1, String key2, String str2) {
		Intent intent = new Intent(context, cls);
		Bundle bundle = new Bundle();
		bundle.putBoolean(key, flag1);
		bundle.putString(key2, str2);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}
	
	public static void startActivity(Context context, Class cls, String key, Boolean flag1, String key2, String str2, String key3, String str3) {
		Intent intent = new Intent(context, cls);
		Bundle bundle = new Bundle();
		bundle.putBoolean(key, flag1);
		bundle.putString(key2, str2);
		bundle.putString(key3, str3);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	public static void startActivity(Context context, Class cls, String key, String str1, String key2, String str2, String key3, String str3) {
		Intent intent = new Intent(context, cls);
		Bundle bundle = new Bundle();
		bundle.putString(key, str1);
		bundle.putString(key2, str2);
		bundle.putString(key3, str3);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	/**
	 * Four strings under four caller keys; with duplicate keys only the last value for that key
	 * survives.
	 */
	public static void startActivity(Context context, Class cls, String key, String str1,
	                                 String key2, String str2, String key3, String str3, String key4, String str4) {
		Intent intent = new Intent(context, cls);
		Bundle bundle = new Bundle();
		bundle.putString(key, str1);
		bundle.putString(key2, str2);
		bundle.putString(key3, str3);
		bundle.putString(key4, str4);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	/**
	 * Builds exactly the same extras as the five-argument startActivityPKey: the Parcelable under
	 * BEBEAN plus one string.
	 */
	public static void startActivityP(Context context, Class cls, Parcelable val, String key, String val1) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("BEBEAN", val);
		bundle.putString(key, val1);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	public static void startActivityPKey(Context context, Class cls, Parcelable val, String key, String val1, String key2, String val2) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("BEBEAN", val);
		bundle.putString(key, val1);
		bundle.putString(key2, val2);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	/**
	 * The third value is a primitive int, so unlike the Integer overload it cannot be null.
	 */
	public static void startActivityP(Context context, Class cls, Parcelable val, String key, String str1,
	                                  String key2, int int2) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("BEBEAN", val);
		bundle.putString(key, str1);
		bundle.putInt(key2, int2);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}

	/**
	 * flag3 is unboxed by putBoolean, so a null Boolean throws NullPointerException.
	 */
	public static void startActivityPKey(Context context, Class cls, Parcelable val, String key, String str1,
	                                     String key2, String str2, String key3, Boolean flag3) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("BEBEAN", val);
		bundle.putString(key, str1);
		bundle.putString(key2, str2);
		bundle.putBoolean(key3, flag3);
		intent.putExtras(bundle);
		intent.setClass(context, cls);
		context.startActivity(intent);
	}


	/**
	 * 另启一个Activity,并接收返回结果
	 */
	public static void startActivityForResult(Activity activity, Class cls,
	                                          int requestCode) {
		// The result comes back to the caller's onActivityResult with this requestCode; a negative
		// code starts the activity without expecting a result.
		Intent intent = new Intent(activity, cls);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 另启一个Activity,并接收返回结果 ,并传递数据
	 */
	public static void startActivityForResult(Activity activity, Class cls,
	                                          Bundle extras, int requestCode) {
		Intent intent = new Intent(activity, cls);
		intent.putExtras(extras);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 通过反射将Activity转成透明的
	 */
	public static void convertActivityToTranslucent(Activity activity) {
		// Always takes the path that passes ActivityOptions; the one-argument variant further down
		// runs only when a caller invokes it directly.
		convertActivityToTranslucentAfterL(activity);
	}

	public static void convertActivityFromTranslucent(Activity activity) {
		try {
			// Looks up a non-public Activity method by name; any Throwable, including a missing
			// method, is swallowed, so the call does nothing when the lookup or the call fails.
			Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
			method.setAccessible(true);
			method.invoke(activity);
		} catch (Throwable t) {
		}
	}

	private static void convertActivityToTranslucentAfterL(Activity activity) {
		try {
			// Reads the activity's own options through a non-public getter so they can be handed
			// back to convertToTranslucent.
			Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
			getActivityOptions.setAccessible(true);
			Object options =  getActivityOptions.invoke(activity);

			Class<?>[] classes = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClazz = null;
			// Picks the nested Activity class whose simple name contains
			// TranslucentConversionListener; if several match the last one wins, and if none does
			// the method lookup below fails into the catch.
			for (Class clazz : classes) {
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClazz = clazz;
				}
			}
			Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
					translucentConversionListenerClazz, ActivityOptions.class);
			method.setAccessible(true);
			// The listener argument is null, so nothing is called back when the conversion
			// finishes.
			method.invoke(activity, null, options);
		} catch (Throwable t) {
		}
	}

	public static void convertActivityToTranslucentBeforeL(Activity activity) {
		try {
			Class<?>[] classes = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClazz = null;
			for (Class clazz : classes) {
				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClazz = clazz;
				}
			}
			Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
					translucentConversionListenerClazz);
			method.setAccessible(true);
			// Wrapping null in an array passes one null argument; a bare null would be read as an
			// empty argument list and fail to match the one-parameter method.
			method.invoke(activity, new Object[] { null });
		} catch (Throwable t) {
		}
	}

	public static void setComponentEnabled(Activity activity, Class<?> clazz, boolean enabled) {
		// The name pairs the activity's package with clazz's class name, so clazz is resolved as a
		// component of this app.
		ComponentName componentName = new ComponentName(activity, clazz.getName());
		PackageManager pm = activity.getPackageManager();
		int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		// DONT_KILL_APP keeps the running process alive after the change; the new state persists
		// until it is set again.
		pm.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP);
	}

	public static void finishActivity(Activity pActivity) {
		// pActivity must be non-null; finish() only schedules the close, so the activity still
		// exists for the keyboard call that follows.
		pActivity.finish();
		SoftKeyboardUtil.closeKeybord(pActivity);
	}

	/**
	 * project相关
	 */
	public static void goTo(Activity activity, int id, boolean isShare, Class target) {
		Intent intent = new Intent(activity, target);
		Bundle bundle = new Bundle();
		// The id goes under projectId and isShare under isProject; the target must read those
		// exact keys.
		bundle.putInt("projectId", id);
		bundle.putBoolean("isProject", isShare);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
