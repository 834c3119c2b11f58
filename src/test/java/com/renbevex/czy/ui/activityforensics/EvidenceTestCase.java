package com.renbevex.czy.ui.activityforensics;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.homefragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import testsupport.AppTestCase;

/**
 * The evidence screens' tests: permissions granted, a location fix at hand, and a file picked on
 * 首页 → 云端存证 as the system picker hands it back.
 */
public abstract class EvidenceTestCase extends AppTestCase {
    static final String ADDRESS = "广东省广州市天河区体育西路";

    @Before
    public void grantAndLocate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The evidence screens' address text is awaited to equal ADDRESS.
        LocationClient.fix = new BDLocation(23.13, 113.32, "广东省", "广州市", "天河区", ADDRESS);
    }

    /** Forgets the test's location fix. */
    @After
    public void settle() {
        // The fix is static and is cleared so it does not carry into the next test.
        LocationClient.fix = null;
    }

    /** A file of random bytes in the app's files folder. */
    static File file(String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        // Seeded with the size, so a given size always yields the same bytes.
        new Random(size).nextBytes(bytes);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    MainActivity logIn() throws IOException {
        // All evidence tests share this account.
        return logIn("13800000007", "abc12345");
    }

    /** Picks the file in one of 云端存证's rows and opens the evidence screen it starts. */
    static ForensicsActivity pick(MainActivity main, int row, File file) {
        ((MainFragment) main.fragments[0]).cloudForensicsLayout.performClick();
        CloudForensicsActivity cloud = next(main, CloudForensicsActivity.class);
        cloud.findViewById(row).performClick();
        Intent picker = shadowOf(cloud).getNextStartedActivity();
        // The picked file comes back as the picker's RESULT_OK data, the way the system picker
        // returns it.
        shadowOf(cloud).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return next(cloud, ForensicsActivity.class);
    }

    /** Fixes the evidence on screen and waits for the order: the report button or the pay dialog. */
    static void fix(ForensicsActivity screen) {
        screen.mBtnForensics.performClick();
        // payState leaves INITIAL_STATE only once the order is answered; 1 shows the report button
        // and 2 the pay dialog.
        idleUntil(() -> screen.payState != ForensicsActivity.INITIAL_STATE);
    }
}
