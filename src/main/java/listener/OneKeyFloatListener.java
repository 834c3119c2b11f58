package listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dialog.FloatDialog;

import callback.FloatClickHandler;

import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import com.renbevex.czy.util.DateTime;
import com.renbevex.czy.util.ToastUtils;
import com.renbevex.czy.yasea.onekey.FloatOneKeyService;
import com.renbevex.czy.yasea.system.CzyApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The one-key float's capture button: takes a screenshot through the screen-capture consent the
 * app holds, saves it as PNG in the service's evidence folder and opens ForensicsActivity with it.
 */
public class OneKeyFloatListener implements FloatDialog.ClickCallback, FloatClickHandler {
    public final FloatOneKeyService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public OneKeyFloatListener(FloatOneKeyService service) {
        this.service = service;
    }

    @Override
    public void onFloatClick() {
        // The projection is built once from the consent the app kept, then reused for later
        // captures. Without that consent nothing is captured.
        if (service.mediaProjection == null) {
            CzyApp app = CzyApp.instance;
            if (app.projectionManager == null || app.projectionIntent == null) {
                ToastUtils.showShort(service, "未允许截屏");
                return;
            }
            // The virtual display is started right away, because capture reads its frames from the
            // service's image reader.
            service.mediaProjection = app.projectionManager.getMediaProjection(app.projectionCode, app.projectionIntent);
            service.startVirtualDisplay();
        }
        // the float is hidden so that the screen captured a moment later shows only the app below
        service.floatWindowHelper.setMenuOpen(false);
        service.floatWindowHelper.rootView.setVisibility(View.INVISIBLE);
        // The 500 ms delay gives the hidden float time to leave the screen. The float is made
        // visible again just before the latest frame is read.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                service.floatWindowHelper.rootView.setVisibility(View.VISIBLE);
                capture();
            }
        }, 500);
    }

    public void capture() {
        Image image = service.imageReader.acquireLatestImage();
        // No frame may be ready yet, for example right after the display started, so the user is
        // asked to retry.
        if (image == null) {
            ToastUtils.showShort(service, "截屏失败，请重试");
            return;
        }
        Image.Plane plane = image.getPlanes()[0];
        int width = image.getWidth();
        int height = image.getHeight();
        // Rows can be padded. A row stride of 4352 bytes at 4 bytes per pixel gives a
        // 1088-pixel-wide bitmap for a 1080-wide image, and the crop below cuts it back to the
        // real width.
        Bitmap bitmap = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(plane.getBuffer());
        // The image is closed only after its pixels are copied, which frees its slot in the reader
        // for the next capture.
        image.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(bitmap, 0, 0, width, height).compress(Bitmap.CompressFormat.PNG, 100, png);

        String dir = Environment.getExternalStorageDirectory() + "/" + service.saveDirectory;
        String name = "screenshot_" + DateTime.getCurrentTime(service, "yyyyMMddHHmmss") + ".png";
        File file = service.fileUtils.write2SDFromInput(dir, name, new ByteArrayInputStream(png.toByteArray()));
        // tempPath keeps the last shot's path on the service, and the activity gets the same path
        // as FILE_PATH.
        service.tempPath = file.getPath();

        Intent intent = new Intent(service, ForensicsActivity.class);
        // A service has no task of its own, so the activity needs NEW_TASK to start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FORENSICS_TYPE", "ScreenShotOneKeyForensics");
        intent.putExtra("FILE_PATH", service.tempPath);
        service.startActivity(intent);
    }
}
