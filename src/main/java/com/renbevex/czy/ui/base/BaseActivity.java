/*
 * Abstract base for the app's screens: onCreate hides the action bar, reads the user id from the
 * DATA_LOGIN preferences, sets the subclass layout, runs initData then initView, and then builds
 * the dialog builder, the pay result texts and the wxApi sender. Each capture or pick method
 * stores its target path, Uri, crop flag and listener in fields, and onActivityResult reads those
 * same fields by request code to hand a Uri, bitmap, File and path back to the listener. So a
 * starter must run before its result arrives, and a later starter overwrites what an earlier one
 * set. Permission checks request grants, and onRequestPermissionsResult either reopens the gallery
 * or camera or sends the user to the settings screen. Shared loading and message dialogs, an order
 * status request and pay helpers round it out, and the static ApiUrls values are carried through
 * instance state.
 */
package com.renbevex.czy.ui.base;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.util.ApiUrls;

import com.bigkoo.alertview.AlertView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renbevex.czy.util.CustomDialog;
import com.renbevex.czy.util.DateTime;
import com.renbevex.czy.util.DialogUtil;
import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.IPickPhotoListener;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PhotoUtils;
import com.renbevex.czy.util.PreferenceUtils;
import com.renbevex.czy.util.StringUtils;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.util.UriUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.listeners.ToggleClickListener;

import me.yokeyword.fragmentation.SupportActivity;

import net.ossrs.yasea.R;

import network.NetworkUtil;

import org.json.JSONObject;

import app.pay.PayClickListener;

import toast.ToastHelper;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import com.tencent.mm.opensdk.modelpay.PayReq;

public abstract class BaseActivity extends SupportActivity {


	/**
	 * Created and registered in onCreate and used by sendPayRequest, so it is null until onCreate
	 * has run.
	 */
	public IWXAPI wxApi;

	/**
	 * Filled in onCreate with texts for pay result codes 0 down to -5, for lookup by result code.
	 */
	public Map<Integer, String> resultMessages = new HashMap<>();

	/**
	 * Permission request codes matched in onRequestPermissionsResult: a storage grant opens the
	 * gallery, a camera grant retakes the photo, and a denial of any of the four permissions asked
	 * for together leads to the settings dialog.
	 */
	private static final int REQUEST_CAMERA_PERMISSION = 0x1001;
	private static final int REQUEST_STORAGE_PERMISSION = 0x1002;
	private static final int REQUEST_ALL_PERMISSIONS = 0x1006;
	/**
	 * Static, so it is shared by every activity that extends this class. It holds the full target
	 * path of the latest capture; the starters set it and onActivityResult reads it.
	 */
	public static String photoPath;
	/**
	 * Target path for a crop result: a timestamp-named file under PHOTO_FORENSICS in external
	 * storage, rebuilt on each crop.
	 */
	public static String forensicsPath;
	/**
	 * Request codes passed to startActivityForResult and routed by the switch in onActivityResult.
	 * Together with REQUEST_VIDEO (4103) and PICK_FILE_CONTENT_URI (4114) they are all distinct,
	 * and they must stay so, or two results would share one case.
	 */
	public static final int REQUEST_PHOTO = 4099;
	public static final int REQUEST_CROP_PHOTO = 4101;
	public static final int PICK_PHOTO = 4100;
	public static final int PICK_VIDEO = 4104;
	public static final int PICK_AUDIO = 4105;

	public static final int PICK_FILE = 4112;
	public static final int TAKE_PHOTO = 4113;
	protected static final int REQUEST_VIDEO = 0x1007;
	protected static final int PICK_FILE_CONTENT_URI = 0x1012;
	private static final int PICK_AUDIO2 = 23;

	public AlertView alertView;
	public interface AddressCallback{
		void onResult(String address);
	}
	public interface ActionCallback{

	}

	/**
	 * Marker interface with no methods; PhotoRenameCallback implements it so it can be handed to
	 * RenamePhotoListener.
	 */
	public interface DialogCallback{

	}

	// What RenamePhotoListener updates after a rename.
	public class PhotoRenameCallback implements DialogCallback {
		/**
		 * Captures the enclosing activity when the callback is built, so whoever receives the
		 * callback can reach the activity's fields.
		 */
		public final BaseActivity activity = BaseActivity.this;
	}

    /**
     * Set by pickAudio, pickFile, takeCroppedPhoto and recordVideo. takePhoto and pickImage leave
     * it as it is, so their results go to whichever listener was set last. onActivityResult
     * delivers nothing while it is null.
     */
    public IPickPhotoListener pickListener;

	/**
	 * Built in onCreate only after initData and initView, so neither of those may call the dialog
	 * helpers that use it.
	 */
	public CustomDialog.Builder dialogBuilder;

	/**
	 * Created lazily by showLoading or showLoadingWithMessage. The one instance and its view are
	 * reused for every later call.
	 */
	public Dialog loadingDialog;
	public View loadingView;

	/**
	 * 选择后是否进行裁剪
	 */
	public boolean cropEnabled=false;

	/**
	 * Most recent dialog from the show helpers. The permission dialog's button dismisses it
	 * through this field, so it has to point at that dialog when the button is tapped.
	 */
	public CustomDialog dialog;

	// path to directory for video and image download
	public String downloadPath;

	/**
	 * Read from DATA_LOGIN under USERID_KEY in onCreate. It is empty when absent, which leaves an
	 * empty segment in downloadPath.
	 */
	public String userId;

	/**
	 * Capture target handed to the camera or recorder: a file Uri below API 24 and a FileProvider
	 * content Uri from API 24 on. The TAKE_PHOTO, REQUEST_PHOTO and REQUEST_VIDEO results read it
	 * back.
	 */
	public Uri photoUri;

	public Uri cropUri; // 矫正后的路径

	/**
	 * Directory part of the latest capture path. The name-collision loops rebuild a full path from
	 * it after photoPath has had the file name appended.
	 */
	public String photoDir;

	static {
		// Runs once, when the class is loaded, and creates the public DCIM directory if it is
		// missing; the result of mkdirs is not checked.
		File dcimDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
		if (!dcimDir.exists()) {
			dcimDir.mkdirs();
		}
	}


	/**
	 * Passed to setContentView in onCreate before initData and initView run, so both can look up
	 * views.
	 */
	public abstract int getLayoutId();


	/**
	 * Called in onCreate after initData, with the layout already set.
	 */
	public abstract void initView();

	/**
	 * Called in onCreate before initView, after setContentView.
	 */
	public abstract void initData();


	/**
	 * Does nothing if the loading dialog was never created. The dialog is only dismissed, so the
	 * next showLoading reuses it.
	 */
	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Fetches one order's status from the pay result endpoint and reports it to the callback (to
	 * onFailure when isFix); the id is put into the URL path and followed by a slash.
	 */
	public void requestOrderStatus(final com.renbevex.czy.yasea.ui.BaseActivity.PayCallback callback, String orderId, final boolean isFix){
		// Shows the loading dialog first. An exception while the request is built or sent goes to
		// the outer catch, which shows an error toast and hides the dialog. The response handler
		// hides the dialog on both the success and failure paths.
		try {

			showLoading();
			RequestParams params = new RequestParams();
			final AsyncHttpClient client = new AsyncHttpClient();
			// The loopj client takes milliseconds here, so both the connect and the response limit
			// are 100000 ms, that is 100 s.
			client.setConnectTimeout(100000);
			client.setResponseTimeout(100000);
			client.setMaxConnections(100000);
			// The session values saved at login. When they are missing, the empty defaults still
			// produce a cookie header with empty values.
			final SharedPreferences loginPrefs = getSharedPreferences("DATA_LOGIN", MODE_MULTI_PROCESS);
			final String oldCsrfToken = loginPrefs.getString("csrToken", "");
			final String oldSession = loginPrefs.getString("sessionid", "");

			// Set cookie
			client.addHeader("cookie",
					"csrftoken=" + oldCsrfToken + "; " + "sessionid=" + oldSession);

			// Set X-CSRFToken to request header
			client.addHeader("X-CSRFToken", oldCsrfToken);
			String url = "";

			if (isFix)
				url =  ApiUrls.alipayResultPath + orderId + "/";
			else
				url =  ApiUrls.alipayResultPath + orderId + "/";
			// The log shows the URL without the trailing slash that the request itself carries.
			LogUtil.e("-----------"+ ApiUrls.alipayResultPath + orderId);
			// The handler's callbacks come back on the thread that created it, here the UI thread,
			// so they can dismiss dialogs and show toasts directly.
			client.get(this, url, params, new JsonHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
					// A failure while the device is connected shows a common error toast with the
					// status code and body. With no connection, it shows a network timeout toast
					// instead.
					hideLoading();
					if (NetworkUtil.isConnected(BaseActivity.this)) {
						ToastUtils.showCommonErrorToast(BaseActivity.this, "登录失败,请稍后重试", statusCode + "",
								response != null ? response.toString() : "");
					} else {
						ToastUtils.showToast(BaseActivity.this, "网络超时！");
					}
				}

				// A body that is not JSON, such as an HTML error page, arrives here.
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					onFailure(statusCode, headers, throwable, (JSONObject) null);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					// Both "msg" and "code" must be present. A missing key throws a JSONException,
					// which is only printed, so neither a toast nor a callback follows.
					try {
						LogUtil.e("-----------"+response.toString());
						hideLoading();
						String msg = response.getString("msg");
						String code = response.getString("code");
						if ("OK".equals(code)) {
							// "data" is read as a string and parsed again. When it is absent, null
							// reaches the JSONObject constructor and the exception lands in the
							// catch below, so no callback fires.
							JSONObject object = new JSONObject(response.optString("data", null));
							// Missing "order_status" or "fix_id" come through as null, and the
							// toast then shows an empty message.
							String orderStatus = object.optString("order_status", null);
							String fixorderId = object.optString("fix_id", null);

							ToastUtils.showShort(BaseActivity.this, orderStatus);
							if (callback != null ){
								if (isFix)
									callback.onFailure(orderStatus,fixorderId);
								else
									callback.onSuccess(orderStatus,fixorderId);

							}
						}else {
							// For any code other than "OK", only the server's msg is shown, and
							// the callback is not called.
							ToastUtils.showShort(BaseActivity.this,msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}catch (Exception e){
			ToastUtils.showToast(this,"登录失败,请稍后重试,未知错误"+e.getMessage());
			hideLoading();
		}
	}
	/**
	 * 选择本地音频文件
	 */
	public void pickAudio(IPickPhotoListener pickListener) {
		// The listener is kept in the field so that the PICK_AUDIO case in onActivityResult can
		// deliver the chosen audio.
		this.pickListener = pickListener;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// set MIME type to audio
		intent.setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*");
		// If no app can handle the intent, the exception is swallowed and nothing happens; the
		// listener is still stored.
		try {
			startActivityForResult(intent, PICK_AUDIO);
		} catch (Exception e) {
		}
	}

	public void openFileByType(String filePath){
		if (filePath.endsWith(".jpg") || filePath.endsWith(".gif") || filePath.endsWith("png")
				|| filePath.endsWith(".JPEG") || filePath.endsWith("jpeg")) {
			// 查看大图片
			FileUtils.openFile(filePath, "image/*", this);
		} else {
			// 视频文件
			if (filePath.endsWith(".mp4")) {
				FileUtils.openFile(filePath, "video/mp4", this);
			} // 音频文件
			else if (filePath.endsWith(".amr") || filePath.endsWith(".mp3")) {
				FileUtils.openFile(filePath, "audio/amr", this);
			} // 如果是文档文件
			else if (filePath.endsWith(".pdf")) {
				FileUtils.openFile(filePath, "application/pdf", this);
			} else if (filePath.endsWith(".ppt")) {
				FileUtils.openFile(filePath, "application/vnd.ms-powerpoint", this);
			} else if (filePath.endsWith(".xls")) {
				FileUtils.openFile(filePath, "application/vnd.ms-excel", this);
			} else if (filePath.endsWith(".word")) {
				FileUtils.openFile(filePath, "application/msword", this);
			} else if (filePath.endsWith(".txt")) {
				FileUtils.openFile(filePath, "text/plain", this);
			}

			else {
				FileUtils.openFile(filePath, "text/html", this);
			}
		}
	}
	/**
	 * 选择本地文件,不是选择文件夹
	 */
	public void pickFile(IPickPhotoListener pickListener) {
		// Sets photoDir and photoPath to the per-user app directory, but the PICK_FILE result uses
		// the path of the chosen file, not this one.
		this.pickListener = pickListener;
		photoDir =photoPath = Environment.getExternalStorageDirectory().toString() + "/"
				+ getString(R.string.app_name) + "/"
				+ PreferenceUtils.getUsername(this) + "/";
		LogUtil.e("PHOTO_PATH: " + photoPath);
		File photoFolder = new File(photoPath);

		if (!photoFolder.exists()) {
            photoFolder.exists();

		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_DEFAULT);

		startActivityForResult(intent, PICK_FILE);

	}
	/**
	 * Forces cropEnabled off so the TAKE_PHOTO result goes straight to the listener. It does not
	 * set pickListener, so the listener from an earlier call receives the photo.
	 */
	public final void takePhoto() {
		cropEnabled = false;
		photoDir =photoPath = Environment.getExternalStorageDirectory().toString() + "/"
				+ getString(R.string.app_name) + "/"
				+ PreferenceUtils.getUsername(this) + "/"
				+ getString(com.easyforensics.dfa.R.string.otherFile) + "/";

		Log.d("MD5", "PHOTO_PATH: " + photoPath);
		File photoFolder = new File(photoPath);
		if (!photoFolder.exists()) {
			photoFolder.mkdirs();

		}

		// The name is the PreferenceUtils file prefix, a dash, a yyyyMMddHHmmss timestamp and
		// ".jpg"; two shots within the same second get the same first name.
		photoPath = photoPath
				+ PreferenceUtils.getFilePath(this) + "-"
				+ DateTime.getCurrentTime(this,"yyyyMMddHHmmss")
				+ ".jpg";// 照片命名

		// While the name is taken, getCopyNameFromOriginal supplies a new base name, and the path
		// is rebuilt from photoDir. The loop ends only once that helper yields a name with no
		// existing file.
		while (FileUtils.fileIsExists(photoPath)) {
			String filePath = FileUtils.getCopyNameFromOriginal(photoPath);

			photoPath = photoDir
					+ PreferenceUtils.getFilePath(this) + "-"
					+ filePath + ".jpg";
		}
		// From API 24 on, a file Uri handed to another app throws FileUriExposedException, so a
		// FileProvider Uri is used instead. Its authority, package name plus ".fileprovider", must
		// match the provider declared in the manifest.
		photoUri = Uri
				.fromFile(new File(photoPath));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			photoUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider",
					new File(photoPath));
		}
		PhotoUtils.takePicture(this, photoUri,
				TAKE_PHOTO);

	}

	/**
	 * 选择相册
	 */
	public final void pickImage() {
		// Without the read grant, it only requests the permission; on a grant,
		// onRequestPermissionsResult opens the gallery itself, so the caller need not call again.
		// Neither the listener nor the crop flag is set here.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			startActivityForResult(intent, PICK_PHOTO);
		}
	}

	/**
	 * Returns false and starts a request when any of the four permissions is missing, so the
	 * caller has to try again after the grant. The result handler only reacts to denials. Below
	 * API 23, permissions are granted at install, so the method returns true.
	 */
	public boolean checkCameraPermissions() {
		boolean flag = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				flag = false;
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
								Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE},
						REQUEST_ALL_PERMISSIONS);
			} else {
				flag = true;
			}
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 检查存储权限
	 *
	 * @return
	 */
	public boolean checkStoragePermissions() {

		// Shares REQUEST_STORAGE_PERMISSION with pickImage, so when the first permission is
		// granted, the result handler opens the gallery whichever method asked.
		boolean flag = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				flag = false;
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE},
						REQUEST_STORAGE_PERMISSION);
			} else {
				flag = true;
			}
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Builds the dialog once: it cannot be cancelled by back or an outside touch, it is centred,
	 * and it dims the screen by 0.1. Each call resets the text to the default loading message, and
	 * show is skipped while the dialog is visible, so repeated calls never stack dialogs.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new Dialog(BaseActivity.this, com.easyforensics.dfa.R.style.loadingDialogStyle);
			loadingView = LayoutInflater.from(BaseActivity.this).inflate(
					com.easyforensics.dfa.R.layout.dialog_loading, null);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setContentView(loadingView);
			Window dialogWindow = loadingDialog.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setDimAmount(0.1F);
		}
		TextView tv = loadingView.findViewById(com.easyforensics.dfa.R.id.tv_message);
		tv.setText("加载中");
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * Uses the same single dialog as showLoading, so the message replaces whatever text was
	 * showing, including while the dialog is already visible.
	 */
	public void showLoadingWithMessage(String message) {
		if (loadingDialog == null) {
			loadingDialog = new Dialog(BaseActivity.this, com.easyforensics.dfa.R.style.loadingDialogStyle);
			loadingView = LayoutInflater.from(BaseActivity.this).inflate(
					com.easyforensics.dfa.R.layout.dialog_loading, null);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setContentView(loadingView);
			Window dialogWindow = loadingDialog.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setDimAmount(0.1F);
		}
		loadingDialog.setCancelable(false);
		TextView tv = loadingView.findViewById(com.easyforensics.dfa.R.id.tv_message);
		tv.setText(message);
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Cancelled or failed results skip every case and go straight to super, so no listener
		// call is made for them.
		if (resultCode != RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, intent);
			return;
		}
		Uri uri = null;

		switch (requestCode) {
			// 打开相册后返回
			case PICK_PHOTO:
				// A Uri with an authority is a provider Uri and is resolved to a file path through
				// PhotoUtils. One without an authority already carries a file path.
				uri = intent.getData();
				String imgPath;
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					//查询选择图片
					imgPath = PhotoUtils.getImgPath(BaseActivity.this, BaseActivity.this, uri);
				} else {
					imgPath = uri.getPath();
				}

				Uri imgUri = Uri.fromFile(new File(imgPath));
				// Without cropping, the listener gets the file Uri, a decoded bitmap, the File and
				// the path. With cropping, the picked image goes to the crop screen, and its
				// result arrives under REQUEST_CROP_PHOTO.
				if (!cropEnabled){
					if (pickListener != null) {
						File file =new File(imgPath);
						Bitmap bitmap =PhotoUtils.getBitmapFromUri(imgUri, this);
						pickListener.onPickReturn(imgUri, bitmap, file, imgPath);
					}
					break;
				}


				// Cropping writes to a new file in PHOTO_FORENSICS, as the REQUEST_PHOTO path does.
				forensicsPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "PHOTO_FORENSICS" + File.separator
						+ DateTime.getCurrentTime(this, "yyyyMMddHHmmss");
				cropUri = Uri.fromFile(new File(forensicsPath));
				PhotoUtils.cropImageUri(BaseActivity.this, imgUri, cropUri,
						REQUEST_CROP_PHOTO);
				break;
			// Resolves a provider Uri through UriUtils and a plain one by its path, then hands the
			// same four values as the photo case to the listener.
			case PICK_AUDIO: {
				uri = intent.getData();

				String audioPath;
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					UriUtils util =new UriUtils();
					audioPath =util.getPath(BaseActivity.this,uri);
				} else {
					audioPath = uri.getPath();
				}

				Uri audioUri = Uri.fromFile(new File(audioPath));

				if (pickListener != null) {
					File file =new File(audioPath);
					Bitmap bitmap =PhotoUtils.getBitmapFromUri(audioUri, this);

					pickListener.onPickReturn(audioUri, bitmap, file, audioPath);
				}
				break;
			}
			case PICK_FILE:
				LogUtil.e("uri: " + intent.getData());
				uri = intent.getData();

				String filePath;
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					UriUtils util =new UriUtils();
					filePath =util.getPath(BaseActivity.this,uri);
				} else {
					filePath = uri.getPath();
				}

				// When UriUtils cannot resolve the Uri to a path, the user sees an unsupported-URI
				// toast and the listener is not called.
				if (StringUtils.isEmpty(filePath)){
					ToastUtils.showLong(this,"不支持的URI，请重新选择");
				}else {
					Uri fileUri = Uri.fromFile(new File(filePath));
					if (pickListener != null) {
						File file =new File(filePath);
						Bitmap bitmap =PhotoUtils.getBitmapFromUri(fileUri, this);
						pickListener.onPickReturn(fileUri, bitmap, file, filePath);
					}
				}
				break;
			// Resolves the path the same way as PICK_FILE, but it passes the original Uri from the
			// intent together with the resolved File and path.
			case PICK_FILE_CONTENT_URI: {
				LogUtil.d("uri: " + intent.getData());
				uri = intent.getData();

				String otherPath;
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					UriUtils util =new UriUtils();
					otherPath =util.getPath(BaseActivity.this,uri);
				} else {
					otherPath = uri.getPath();
				}

				Uri otherUri = Uri.fromFile(new File(otherPath));
				if (pickListener != null) {
					File file =new File(otherPath);
					Bitmap bitmap =PhotoUtils.getBitmapFromUri(otherUri, this);
					// 回调时传入原始的 content uri
					pickListener.onPickReturn(uri, bitmap, file, otherPath);
				}
				break;
			}
			// 相机
			case TAKE_PHOTO:
				// Reads only the fields set by the capture starter and never the intent, which the
				// camera may leave null when it writes to EXTRA_OUTPUT. With cropping on, nothing
				// is delivered here.
				if (!cropEnabled){
					if (pickListener != null) {
						Bitmap bitmap =PhotoUtils.getBitmapFromUri(photoUri, this);
						pickListener.onPickReturn(photoUri, bitmap, new File(photoPath), photoPath);
					}
				}
				break;
			// Result of takeCroppedPhoto. forensicsPath is rebuilt even when cropping is off; with
			// cropping on, the captured photo is handed to the crop screen instead of the
			// listener.
			case REQUEST_PHOTO:
				forensicsPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "PHOTO_FORENSICS" + File.separator
						+ DateTime.getCurrentTime(this, "yyyyMMddHHmmss");
				if (!cropEnabled){
					if (pickListener != null) {
						Bitmap bitmap =PhotoUtils.getBitmapFromUri(photoUri, this);
						pickListener.onPickReturn(photoUri, bitmap, new File(photoPath), photoPath);
                    }
					break;
				}

				cropUri = Uri.fromFile(new File(forensicsPath));
				PhotoUtils.cropImageUri(this, photoUri, cropUri, REQUEST_CROP_PHOTO);

				break;
			// 矫正后图片回调

			case REQUEST_CROP_PHOTO:
				// The crop result is not delivered directly. A name dialog is built with an edit
				// box pre-filled with a yyyyMMddHHmmss timestamp, its confirm button goes to
				// RenamePhotoListener with the edit box and a PhotoRenameCallback, and the builder
				// is passed to DialogUtil.setAlertBtnStyle.
				if (pickListener != null) {
					DialogCallback callback = new PhotoRenameCallback();
					DialogUtil dialogUtil = new DialogUtil();
					View dialogView= LayoutInflater.from(this).inflate(com.easyforensics.dfa.R.layout.dialog_edit2, null);//获取自定义布局
					dialogView.findViewById(com.easyforensics.dfa.R.id.btn_dialog_sure).setVisibility(View.GONE);// 用对话框自己的确定按钮
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setView(dialogView);
					EditText nameEdit= dialogView.findViewById(com.easyforensics.dfa.R.id.et_file_name);
					nameEdit.setText(DateTime.getCurrentTime(this,"yyyyMMddHHmmss"));
					builder.setCancelable(true)
							.setPositiveButton("确定", new RenamePhotoListener(this, nameEdit, callback));
					dialogUtil.setAlertBtnStyle(this, builder);

					// Attached after the text is set, so the pre-filled name is in place before
					// the focus listener can act on it.
					nameEdit.setOnFocusChangeListener(new ClearOnFocusListener(this, nameEdit));
				}
				break;
			// 录制视频
			case REQUEST_VIDEO:
				// Uses the path and Uri that recordVideo stored before the recorder started.
				if (pickListener != null) {
					Bitmap bitmap =PhotoUtils.getBitmapFromUri(photoUri, this);
					pickListener.onPickReturn(photoUri, bitmap, new File(photoPath), photoPath);
				}
				break;
			// Resolves the picked video like the gallery case and hands its file Uri, bitmap, File
			// and path to the listener.
			case PICK_VIDEO:
				uri = intent.getData();
				String videoPath;
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					videoPath = PhotoUtils.getImgPath(BaseActivity.this, BaseActivity.this, uri);
				} else {
					videoPath = uri.getPath();
				}

				Uri videoUri = Uri.fromFile(new File(videoPath));

				if (pickListener != null) {
					File file =new File(videoPath);
					Bitmap bitmap =PhotoUtils.getBitmapFromUri(videoUri, this);

					pickListener.onPickReturn(videoUri, bitmap, file, videoPath);
				}
				break;


			default:
				break;
		}
		// Handled results still go to super afterwards, so fragments and the base class see every
		// request code.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs the base setup before the subclass hooks: action bar, user id, download path,
		// layout, then initData, then initView.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}

		SharedPreferences loginPrefs = getSharedPreferences("DATA_LOGIN",
				MODE_MULTI_PROCESS);

		userId = loginPrefs.getString("USERID_KEY", "");
		// For example, user id 42 gives "<external storage>/<app name>/42/下载/". The directory is
		// not created here.
		downloadPath =  Environment.getExternalStorageDirectory().toString() + "/"
				+ getString(R.string.app_name) + "/" + userId + "/下载/";

		setContentView(getLayoutId());

		initData();
		initView();

		// Built after the subclass hooks, and together with the pay setup below it finishes
		// onCreate.
		dialogBuilder =new CustomDialog.Builder(this) ;

		// Initialize message map
		resultMessages.put(0, "成功");
		resultMessages.put(-1, "交易失败");
		resultMessages.put(-2, "用户点击取消并返回");
		resultMessages.put(-3, "发送失败");
		resultMessages.put(-4, "授权失败");
		resultMessages.put(-5, "微信不支持");

		// 创建微信 api 接口
		wxApi = ApiUrls.createRequestSender(this, "YOUR_WX_APP_ID");
		// 注册应用到微信
		wxApi.registerApp("YOUR_WX_APP_ID");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only the first grant result is checked for the storage and camera codes; an empty array
		// counts as a denial and shows a toast.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			case REQUEST_STORAGE_PERMISSION:

				// Opens the same gallery picker pickImage would have opened, so the user does not
				// have to tap again after granting.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(Intent.ACTION_PICK);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(intent, PICK_PHOTO);
				} else {
					ToastHelper.getInstance(this).show("请允许打操作SDCard！！", null);
				}
				break;
			case REQUEST_CAMERA_PERMISSION:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					takePhoto();//重新请求拍照
				} else {
					ToastHelper.getInstance(this).show("请允许打开相机！！", null);
				}
				break;

			// Result indices follow the order of checkCameraPermissions: camera, location, read
			// storage, write storage. Only the first denied entry is reported. When the system
			// would still show a rationale, the handler returns quietly; otherwise it shows a
			// dialog that leads to the app settings. An empty result array matches no branch.
			case REQUEST_ALL_PERMISSIONS:

				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
					Log.d("BaseTest", "请求权限失败  0 .......");
					boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
					Log.d("BaseTest", "... 0 ... " + rationale);
					if (rationale) {
						return;
					} else {
						showPermissionDialog("相机");
					}
				} else if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_DENIED) {
					Log.d("BaseTest", "请求权限失败  0 .......");

					boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1]);
					Log.d("BaseTest", "... 0 ... " + rationale);
					if (rationale) {
						return;
					} else {
						showPermissionDialog("位置信息");
					}
				} else if (grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_DENIED) {
					Log.d("BaseTest", "请求权限失败  1 ............ ");

					if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[2])) {
						return;
					} else {
						showPermissionDialog("存储");
					}
				} else if (grantResults.length > 3 && grantResults[3] == PackageManager.PERMISSION_DENIED) {
					Log.d("BaseTest", "请求权限失败  0 .......");
					boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[3]);
					Log.d("BaseTest", "... 0 ... " + rationale);
					if (rationale) {
						return;
					} else {
						showPermissionDialog("存储");
					}
				} else if (grantResults.length > 4 && grantResults[4] == PackageManager.PERMISSION_DENIED) {
					Log.d("BaseTest", "请求权限失败  1 ............ ");

					if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[3])) {
						return;
					} else {
						showPermissionDialog("存储");
					}
				}

				break;

		}
	}

	@Override
	public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
		// Static ApiUrls values are lost if the process is killed, so they are read back from the
		// saved bundle, falling back to the current values for missing keys. rebuildUrls runs only
		// after all five are restored.
		super.onRestoreInstanceState(savedInstanceState);

		ApiUrls.baseUrl = savedInstanceState.getString("API_URL", ApiUrls.baseUrl);
		ApiUrls.extraUrl = savedInstanceState.getString("DOMAIN_NAME", ApiUrls.extraUrl);
		ApiUrls.signWeb = savedInstanceState.getString("SIGN_WEB", ApiUrls.signWeb);
		ApiUrls.wxOpenId = savedInstanceState.getString("WX_OPENID", ApiUrls.wxOpenId);
		ApiUrls.wxUnionId = savedInstanceState.getString("WX_UNIONID", ApiUrls.wxUnionId);
		ApiUrls.rebuildUrls();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// Empty values are left out, so on restore those keys are missing and the static field
		// keeps whatever value it has at that point.
		super.onSaveInstanceState(outState);

		if (!StringUtils.isEmpty(ApiUrls.baseUrl))
			outState.putString("API_URL", ApiUrls.baseUrl);
		if (!StringUtils.isEmpty(ApiUrls.extraUrl))
			outState.putString("DOMAIN_NAME", ApiUrls.extraUrl);
		if (!StringUtils.isEmpty(ApiUrls.signWeb))
			outState.putString("SIGN_WEB", ApiUrls.signWeb);
		if (!StringUtils.isEmpty(ApiUrls.wxOpenId))
			outState.putString("WX_OPENID", ApiUrls.wxOpenId);
		if (!StringUtils.isEmpty(ApiUrls.wxUnionId))
			outState.putString("WX_UNIONID", ApiUrls.wxUnionId);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity's onTouchEvent only sees touches that no view consumed, so a tap on empty
		// space hides the soft keyboard of the focused view.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null) {
				if (getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}

		return super.onTouchEvent(event);
	}

	public void showSingleButtonDialog(String message, String buttonText, View.OnClickListener okOnClickListener) {
		// The builder is shared, so settings from an earlier dialog may carry over. The new dialog
		// replaces the one kept in the dialog field.
		dialog = dialogBuilder.setMessage(message)
				.setSingleButton(buttonText, okOnClickListener)
				.createSingleButtonDialog();

		dialog.show();
	}

	public void showSuccessDialog(boolean cancelable, String message, String buttonText, View.OnClickListener okOnClickListener) {
		dialog = dialogBuilder.setMessage(message)
				.setSingleButton(buttonText, okOnClickListener)
				.showSuccess(cancelable)
				.createSingleButtonDialog();

		dialog.show();
	}

	public void showPermissionDialog(String content) {
		// The button dismisses the dialog through the field and opens the app details settings
		// with a "package:" Uri built from this app's package name.
		showSingleButtonDialog("为了您更好的使用此应用，请到设置中允许此应用的" + content + "权限", "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Uri packageURI = Uri.parse("package:" + getApplicationContext().getPackageName());
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
				startActivity(intent);
			}
		});
	}
	/**
	 * 拍照
	 * @param crop
	 *            拍照后是否进行裁剪
	 */
	public void takeCroppedPhoto(boolean crop, IPickPhotoListener pickListener) {
		// Unlike takePhoto, it stores the listener and crop flag and writes into the photo
		// directory. It uses REQUEST_PHOTO, so that result can pass through the crop step before
		// the listener sees it.
		this.pickListener = pickListener;
		this.cropEnabled = crop;

		photoDir = photoPath = Environment.getExternalStorageDirectory().toString() + "/"
				+ getString(R.string.app_name) + "/"
				+ PreferenceUtils.getUsername(this) + "/"
				+ getString(com.easyforensics.dfa.R.string.photoFile) + "/";
		Log.d("MD5", "PHOTO_PATH: " + photoPath);
		File photoFolder = new File(photoPath);
		if (!photoFolder.exists()) {
			photoFolder.mkdirs();

		}

		photoPath = photoPath
				+ PreferenceUtils.getFilePath(this) + "-"
				+ DateTime.getCurrentTime(this,"yyyyMMddHHmmss") + ".jpg";// 照片命名

		while (FileUtils.fileIsExists(photoPath)) {
			String filePath = FileUtils.getCopyNameFromOriginal(photoPath);
			photoPath = photoDir
					+ PreferenceUtils.getFilePath(this) + "-"
					+ filePath + ".jpg";
		}

			photoUri = Uri
					.fromFile(new File(photoPath));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				photoUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider",
						new File(photoPath));
			}
			PhotoUtils.takePicture(this, photoUri,
					REQUEST_PHOTO);

	}

	/**
	 * 录制视频
	 */
	public void recordVideo(IPickPhotoListener pickListener) {
		// Same naming and collision loop as the photo methods but with ".mp4" in the video
		// directory. The recorder writes to photoUri, and the REQUEST_VIDEO case hands it to the
		// listener.
		this.pickListener = pickListener;
		photoDir =photoPath = Environment.getExternalStorageDirectory().toString() + "/"
				+ getString(R.string.app_name) + "/"
				+ PreferenceUtils.getUsername(this) + "/"
				+ getString(com.easyforensics.dfa.R.string.videoFile) + "/";

		File photoFolder = new File(photoPath);
		if (!photoFolder.exists()) {
			photoFolder.mkdirs();
		}
		photoPath = photoPath
				+ PreferenceUtils.getFilePath(this) + "-"
				+ DateTime.getCurrentTime(this,"yyyyMMddHHmmss") + ".mp4";

		while (FileUtils.fileIsExists(photoPath)) {
			String filePath = FileUtils.getCopyNameFromOriginal(photoPath);
			photoPath = photoDir
					+ PreferenceUtils.getFilePath(this) + "-"
					+ filePath + ".mp4";
		}
		photoUri = Uri.fromFile(new File(photoPath));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			photoUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider",
					new File(photoPath));
		}
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		// In MediaStore's EXTRA_VIDEO_QUALITY, 1 asks for high quality and 0 for low.
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, REQUEST_VIDEO);
	}

	/**
	 * Two-button dialog on the shared builder. Both listeners get the caller's handler, so pay and
	 * cancel outcomes reach the caller through it.
	 */
	public void showPayDialog(String orderId ,SpannableStringBuilder message, Handler handler){

		View.OnClickListener positiveButtonClickListener =  new PayClickListener(this,  orderId, handler,0);
		View.OnClickListener negativeButtonClickListener = new ToggleClickListener(this,  handler,2	);

		dialog = dialogBuilder.setMessage(message)
				.setPositiveButton("支付", positiveButtonClickListener)
				.setNegativeButton("取消", negativeButtonClickListener)
				.showPay()
				.createTwoButtonDialog();

		dialog.show();
	}

	/**
	 * Overwrites packageValue on the caller's request before sending, then logs each field. It
	 * needs wxApi from onCreate, so it cannot be called before that.
	 */
	public void sendPayRequest(PayReq req ) {

		req.packageValue="1000000000000000001";

		LogUtil.e("PayBaseActivity" ,"PayReq tostring: ---------------------------");
		LogUtil.e("PayBaseActivity"," req.appId:"+req.appId);
		LogUtil.e("PayBaseActivity", " req.partnerId:"+req.partnerId);
		LogUtil.e("PayBaseActivity"," req.prepayId:"+req.prepayId);
		LogUtil.e("PayBaseActivity"," req.nonceStr:"+req.nonceStr);
		LogUtil.e("PayBaseActivity"," req.timeStamp:"+req.timeStamp);
		LogUtil.e("PayBaseActivity"," req.sign:"+req.sign);

		wxApi.sendReq(req);
	}
}
