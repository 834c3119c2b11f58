package com.renbevex.czy.ui.activityforensics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.homefragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import testsupport.AppTestCase;

public class FileBrowserTest extends AppTestCase {

    @Test
    public void browsedFileReplacesTheOneToVerify() throws IOException {
        // Files go under the external storage root so the browser lists them there.
        File root = Environment.getExternalStorageDirectory();
        File first = new File(root, "first.jpg");
        File chosen = new File(root, "docs/合同.txt");
        chosen.getParentFile().mkdirs();
        Files.write(first.toPath(), new byte[10]);
        Files.write(chosen.toPath(), new byte[2048]);
        MainActivity main = logIn("13800000011", "abc123456");
        ((MainFragment) main.fragments[0]).evidenceForensicsLayout.performClick();
        VerifyForensicsActivity verify = next(main, VerifyForensicsActivity.class);
        verify.findViewById(R.id.layout_take_photo).performClick();
        // Answers the picker with the started intent so the verify screen gets its own request
        // back.
        shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(first)));
        CalibrateActivity calibrate = next(verify, CalibrateActivity.class);

        calibrate.findViewById(R.id.btn_browse_file_calibrate).performClick();
        ShadowActivity.IntentForResult browse = shadowOf(calibrate).getNextStartedActivityForResult();
        // The calibrate screen must get the browser's result back under request code 4116.
        assertEquals(4116, browse.requestCode);
        // The browser is built from the started intent, since Robolectric does not launch it.
        ExDialog dialog = Robolectric.buildActivity(ExDialog.class, browse.intent).setup().get();
        // The first tap opens the docs folder and the second picks the file; positions are looked
        // up by title rather than assumed.
        dialog.getListView().performItemClick(null, position(dialog, "docs"), 0);
        dialog.getListView().performItemClick(null, position(dialog, "合同.txt"), 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the confirm's posted work so the browser's result is set before it is read.
        idle(0);
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        shadowOf(calibrate).receiveResult(browse.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertEquals("合同.txt", calibrate.calibrateFileName.getText().toString());
        assertEquals(chosen.getPath(), calibrate.filePath);
    }

    /**
     * The index of the entry with this title; fails and lists every entry when the title is
     * absent.
     */
    private static int position(ExDialog dialog, String title) {
        for (int i = 0; i < dialog.fileList.size(); i++) {
            if (title.equals(dialog.fileList.get(i).get("title"))) {
                return i;
            }
        }
        throw new AssertionError(title + " not listed in " + dialog.fileList);
    }
}
