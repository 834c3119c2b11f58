/*
 * Handles a choice from the activity's image-source AlertView. Position 0 takes a photo, first
 * asking for camera and storage permissions on Android 6.0 and later if any of them is missing.
 * Position 1 picks an image, and clicks from any other AlertView are ignored.
 */
package app.pay;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.alertview.OnItemClickListener;
import com.renbevex.czy.ui.base.BaseActivity;

public class ImageSourceItemClickListener implements OnItemClickListener {
    public final BaseActivity activity;

    public ImageSourceItemClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Compares by reference, so only the exact AlertView instance held in activity.alertView
        // is handled.
        if (activity.alertView != o) {
            return;
        }

        switch (position) {
            case -1:
                break;
            case 0:
                // Runtime permissions exist only from API 23 (M); below that they are granted at
                // install, so the photo is taken directly.
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        activity.takePhoto();

                    } else {
                        // If any of the three is missing, all three are requested with request
                        // code 4097, and no photo is taken in this call.
                        ActivityCompat.requestPermissions(
                                activity,
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                },
                                4097
                        );
                    }
                } else {
                    activity.takePhoto();
                }
                break;
            case 1:
                activity.pickImage();
                break;
        }
    }
}
