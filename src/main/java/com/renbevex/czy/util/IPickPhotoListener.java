package com.renbevex.czy.util;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Gets the picked or captured file from BaseActivity.
 */
public interface IPickPhotoListener {
    /**
     * All four arguments describe the same picked or captured image.
     */
    void onPickReturn(Uri uri, Bitmap bitmap, File file, String path);
}
