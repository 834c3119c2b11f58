/*
 * On a dialog click, sends the stored path back with RESULT_OK under the extra key Path and
 * finishes ExDialog; which dialog and button were clicked is ignored.
 */
package app.forensics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.renbevex.czy.ui.activityforensics.ExDialog;
import com.renbevex.czy.util.LogUtil;

public class PathResultClickListener implements DialogInterface.OnClickListener{

    public final ExDialog dialog;
    public final String path;

    public PathResultClickListener(ExDialog dialog, String path) {
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogUtil.d("Path: " + path);
        Intent intent = new Intent();
        intent.putExtra("Path", path);
        // The result is set before finish so that it is what the calling activity receives.
        this.dialog.setResult(Activity.RESULT_OK, intent);
        this.dialog.finish();
    }
}
