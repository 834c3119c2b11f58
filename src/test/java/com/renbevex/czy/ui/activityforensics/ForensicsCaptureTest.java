package com.renbevex.czy.ui.activityforensics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.ui.homefragment.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** 首页's capture screens hand their file to the evidence screen. */
public class ForensicsCaptureTest extends EvidenceTestCase {

    @Test
    public void photoFromTheCamera() throws Exception {
        MainActivity main = logIn();
        ((MainFragment) main.fragments[0]).photoForensicsLayout.performClick();
        PhotoForensicsActivity photo = next(main, PhotoForensicsActivity.class);
        photo.findViewById(R.id.layout_take_photo).performClick();
        Intent camera = shadowOf(photo).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Nothing writes the camera's output here, so the test puts bytes at
        // BaseActivity.photoPath, where the screen reads the capture back.
        Files.write(Paths.get(BaseActivity.photoPath), new byte[]{1, 2, 3});
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);

        ForensicsActivity screen = next(photo, ForensicsActivity.class);
        // Each capture screen hands the evidence screen its own code: "1" here, "4" for video, "6"
        // for a picked file and "5" for web pages.
        assertEquals("1", screen.mediaTypeCode);
        assertEquals(new File(BaseActivity.photoPath).getName(), screen.mTvFileName.getText().toString());
        assertEquals("1", screen.getIntent().getStringExtra("office_id"));
    }

    @Test
    public void videoFromTheCamera() throws Exception {
        MainActivity main = logIn();
        ((MainFragment) main.fragments[0]).videoForensicsLayout.performClick();
        VideoForensicsActivity video = next(main, VideoForensicsActivity.class);
        video.findViewById(R.id.layout_take_video).performClick();
        Intent camera = shadowOf(video).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // Video capture uses the same BaseActivity.photoPath as photos.
        Files.write(Paths.get(BaseActivity.photoPath), new byte[]{4, 5, 6});
        shadowOf(video).receiveResult(camera, Activity.RESULT_OK, null);

        ForensicsActivity screen = next(video, ForensicsActivity.class);
        assertEquals("4", screen.mediaTypeCode);
        // The evidence screen holds the file at that path, so the path must not change between
        // capture and submission.
        assertEquals(BaseActivity.photoPath, screen.file.getPath());
    }

    @Test
    public void fileFromTheCloudScreen() throws Exception {
        File file = file("合同.pdf", 1000);
        ForensicsActivity screen = pick(logIn(), R.id.layout_other_cloud, file);
        assertEquals("6", screen.mediaTypeCode);
        assertEquals("合同.pdf", screen.mTvFileName.getText().toString());
        assertEquals(R.mipmap.icon_file_pdf, shadowOf(screen.mIvShow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void webPagesRenderedByTheBackend() throws Exception {
        MainActivity main = logIn();
        main.findViewById(R.id.layout_webview_forensics).performClick();
        WebForensicsActivity web = next(main, WebForensicsActivity.class);
        // The list starts with one address row, and two taps leave the three rows filled below.
        web.findViewById(R.id.tv_add).performClick();
        web.findViewById(R.id.tv_add).performClick();
        // Lets the RecyclerView lay out the new rows before their view holders are looked up.
        idle(100);
        // An address without a scheme is taken as http://; one the app would send as "http://HTTP://..." is refused.
        String[] urls = {"HTTP://EXAMPLE.COM/A", "www.example.com/b", "https://example.com/c"};
        for (int i = 0; i < urls.length; i++) {
            ((EditText) web.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.et_url)).setText(urls[i]);
        }
        web.findViewById(R.id.bt_submit).performClick();
        // Rows are counted from 1, so the first address is reported as the 1st.
        assertEquals("第1个取证网址不正确", ShadowToast.getTextOfLatestToast());
        idle(0);
        ((EditText) web.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_url)).setText("http://example.com/a");
        web.findViewById(R.id.bt_submit).performClick();
        // The pages are rendered by the server, so the evidence screen starts only after the round
        // trip.
        idleUntil(() -> shadowOf(web).peekNextStartedActivity() != null);

        ForensicsActivity screen = next(web, ForensicsActivity.class);
        assertEquals("5", screen.mediaTypeCode);
        assertEquals(3, screen.pageViews.size());
        String first = screen.mTvFileName.getText().toString();
        screen.vpForensicsShow.setCurrentItem(1);
        // A page's path stays empty until that page has been shown and its file fetched.
        idleUntil(() -> !screen.pagePaths.get(1).isEmpty());
        screen.vpForensicsShow.setCurrentItem(2);
        idleUntil(() -> !screen.pagePaths.get(2).isEmpty());
        String third = screen.mTvFileName.getText().toString();
        screen.vpForensicsShow.setCurrentItem(1);
        idle(200);
        String second = screen.mTvFileName.getText().toString();
        assertNotEquals(first, second);
        assertNotEquals(second, third);
        // The name and filePath follow the page in view, so going back to page 1 must restore its
        // own values.
        assertEquals(screen.pagePaths.get(1), screen.filePath);
    }
}
