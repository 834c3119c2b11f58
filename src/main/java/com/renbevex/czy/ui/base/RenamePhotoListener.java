/*
 * Handles the positive button of a dialog that names a cropped photo. A non-empty name renames the
 * file at the activity's cropUri to that name plus .jpg in the same folder, then hands the
 * resulting URI, a bitmap decoded from it, its File and its path to the activity's pickListener.
 */
package com.renbevex.czy.ui.base;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.PhotoUtils;

import java.io.File;

public class RenamePhotoListener implements DialogInterface.OnClickListener {
    public final EditText nameInput;
    public final BaseActivity.DialogCallback callback;
    public final BaseActivity activity;

    public RenamePhotoListener(final BaseActivity activity,
                               final EditText editText,
                               final BaseActivity.DialogCallback callback) {
        this.activity = activity;
        nameInput = editText;
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final String newName = nameInput.getText().toString();
        if (TextUtils.isEmpty(newName)) {
            // An empty name only shows a message whose button closes activity.dialog; no rename
            // and no pick result happen.
            activity.showSingleButtonDialog("文件名不能为空", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.dialog.dismiss();
                }
            });
        } else {
            if (callback != null) {
                // callback must be a BaseActivity.PhotoRenameCallback, which gives access to
                // cropUri and pickListener.
                final BaseActivity.PhotoRenameCallback photoCallback = (BaseActivity.PhotoRenameCallback) callback;
                final String originPath = photoCallback.activity.cropUri.getPath();
                final int idx = originPath.lastIndexOf(File.separator);
                // Same folder as the crop, e.g. /p/crop.jpg with name a gives /p/a.jpg; the .jpg
                // is always added.
                String newPath = originPath.substring(0, idx + 1) + newName + ".jpg";
                // cropUri moves to the new path only if no file has that name and the rename
                // worked; else the crop keeps its own name.
                if (!new File(newPath).exists() && FileUtils.rename(originPath, newPath)) {
                    photoCallback.activity.cropUri = Uri.fromFile(
                            new File(newPath));
                }
                // Runs whether or not the rename took place, so the picker always gets the current
                // cropUri.
                photoCallback.activity.pickListener.onPickReturn(
                        photoCallback.activity.cropUri,
                        PhotoUtils.getBitmapFromUri(photoCallback.activity.cropUri, photoCallback.activity),
                        new File(photoCallback.activity.cropUri.getPath()),
                        photoCallback.activity.cropUri.getPath());
            }
            dialog.dismiss();
        }
    }
}
