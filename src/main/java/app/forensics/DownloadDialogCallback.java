/*
 * Reacts to the end of a download dialog for the detail screen, reaching the activity through the
 * owning FileProfileCallback. Success dismisses the dialog, reports the save path and relabels the
 * download control. Failure replaces the dialog with an error alert that can only be closed with
 * its button.
 */
package app.forensics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Toast;

import com.easyforensics.dfa.R;

import transfer.DownloadDialog;

public class DownloadDialogCallback implements DownloadDialog.DialogListener {

    public final FileProfileCallback owner;

    public DownloadDialogCallback(FileProfileCallback owner) {
        this.owner = owner;
    }

    @Override
    public void showDownloadSuccess(Dialog dialog) {
        dialog.dismiss();
        StringBuilder builder = new StringBuilder();
        builder.append("下载成功！\n文件保存路径：");
        builder.append(owner.activity.localFilePath);
        Toast.makeText(owner.activity, builder.toString(), Toast.LENGTH_SHORT).show();
        owner.activity.tvDownloadFile.setText("查看原文件");
        // Type 2 is also the case ForensicsDetailCallback routes to loadAudio, so audio is loaded
        // as soon as the file is on disk.
        if (owner.activity.forensicsType == 2) {
            owner.activity.loadAudio();
        }
    }

    @Override
    public void showError(Dialog dialog, String errorMsg) {
        dialog.dismiss();
        new AlertDialog.Builder(owner.activity)
                .setTitle(R.string.str_error)
                .setMessage(errorMsg)
                .setPositiveButton(R.string.str_got_it, DialogButtons.dismissOther)
                .setCancelable(false)
                .create().show();
    }
}
