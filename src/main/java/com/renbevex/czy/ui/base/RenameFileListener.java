/*
 * Handles the confirm button of a file rename dialog: it builds the new path in the original
 * file's folder, adds an extension chosen by fileType, steps around name clashes with FileUtils
 * helpers, and renames the file on disk. On success the owning ForensicsActivity, reached through
 * the callback, gets its label, File, path and name fields updated; on failure a toast is shown.
 */
package com.renbevex.czy.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.LogUtil;

import java.io.File;

import toast.ToastHelper;

public class RenameFileListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final BaseActivity.ActionCallback callback;
    public final EditText nameInput;
    public final String originalPath;
    public final BaseActivity activity;
    public final Context context;
    public final String fileType;

    public RenameFileListener(final BaseActivity activity,
                              final EditText inputEdit,
                              final AlertDialog dialog,
                              final BaseActivity.ActionCallback callback,
                              final String originalPath,
                              final String fileType,
                              final Context ctx) {
        this.activity = activity;
        this.nameInput = inputEdit;
        this.dialog = dialog;
        this.callback = callback;
        this.originalPath = originalPath;
        this.fileType = fileType;
        context = ctx;
    }

    @Override
    public void onClick(final View v) {
        String newName = nameInput.getText().toString();
        if (TextUtils.isEmpty(newName)) {
            // An empty name leaves the file alone; the message dialog's button closes the rename
            // dialog itself, not just the message.
            activity.showSingleButtonDialog("文件名不能为空", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            // With a null callback nothing is renamed, but the dialog is still dismissed below.
            if (callback != null) {
                // The folder part keeps its trailing separator: for /a/b/x.jpg, idx points at the
                // last slash and the prefix is /a/b/. With no separator idx is -1 and the prefix
                // is empty.
                int idx = originalPath.lastIndexOf(File.separator);
                String renamePath = originalPath.substring(0, idx + 1) + newName;
                // Only PHOTO_FORENSICS (.jpg), VIDEO_FORENSICS or SCREEN_FORENSICS (.mp4) and
                // AUDIO_FORENSICS (.mp3) get an extension; any other type keeps the bare name.
                // Name y as a photo in /a/b/ gives /a/b/y.jpg.
                if (fileType.equals("PHOTO_FORENSICS")) {
                    renamePath = renamePath + ".jpg";
                } else if (fileType.equals("VIDEO_FORENSICS") || fileType.equals("SCREEN_FORENSICS")) {
                    renamePath = renamePath + ".mp4";
                } else if (fileType.equals("AUDIO_FORENSICS")) {
                    renamePath = renamePath + ".mp3";
                }
                LogUtil.d("newName：" + renamePath);
                final boolean changed = !renamePath.equals(originalPath);
                LogUtil.d("是否一样： " + changed);
                // Repeats while another file already sits at the target; keeping the same name as
                // the original ends the loop, since that path is the file itself.
                while (FileUtils.fileIsExists(renamePath) && !renamePath.equals(originalPath)) {
                    newName = FileUtils.getCopyNameFromOriginal(renamePath);
                    LogUtil.d("fileName: " + newName);
                    idx = originalPath.lastIndexOf(File.separator);
                    renamePath = originalPath.substring(0, idx + 1) + newName;
                    if (fileType.equals("PHOTO_FORENSICS")) {
                        renamePath = renamePath + ".jpg";
                    } else if (fileType.equals("VIDEO_FORENSICS") || fileType.equals("SCREEN_FORENSICS")) {
                        renamePath = renamePath + ".mp4";
                    } else if (fileType.equals("AUDIO_FORENSICS")) {
                        renamePath = renamePath + ".mp3";
                    }
                    LogUtil.d("renamePath: " + renamePath);
                }
                // newName gets the same extension so the label shown matches the final file name.
                if (fileType.equals("PHOTO_FORENSICS")) {
                    newName = newName + ".jpg";
                } else if (fileType.equals("VIDEO_FORENSICS") || fileType.equals("SCREEN_FORENSICS")) {
                    newName = newName + ".mp4";
                } else if (fileType.equals("AUDIO_FORENSICS")) {
                    newName = newName + ".mp3";
                }
                LogUtil.d("renamePath: " + renamePath);
                if (FileUtils.rename(originalPath, renamePath)) {
                    // The callback must be a ForensicsActivity.ForensicsRenameCallback here, or
                    // the cast throws.
                    final ForensicsActivity.ForensicsRenameCallback renameCallback = (ForensicsActivity.ForensicsRenameCallback) callback;
                    renameCallback.activity.mTvFileName.setText(newName);
                    renameCallback.activity.file = new File(renamePath);
                    renameCallback.activity.filePath = renamePath;
                    renameCallback.activity.fileName = renameCallback.activity.file.getName();
                } else {
                    ToastHelper.getInstance(context).show("重命名失败", null);
                }
            }
            dialog.dismiss();
        }
    }
}
