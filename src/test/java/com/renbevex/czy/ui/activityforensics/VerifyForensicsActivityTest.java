package com.renbevex.czy.ui.activityforensics;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.location.LocationClient;
import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.homefragment.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** 首页 → 证据校验: a file's hash and the place are checked against the fixed evidence. */
public class VerifyForensicsActivityTest extends EvidenceTestCase {

    /** Picks the file on the verify screen and opens the check screen it starts. */
    static CalibrateActivity open(MainActivity main, File file) {
        ((MainFragment) main.fragments[0]).evidenceForensicsLayout.performClick();
        VerifyForensicsActivity entry = next(main, VerifyForensicsActivity.class);
        entry.findViewById(R.id.layout_take_photo).performClick();
        // The file goes back as the picker's result for its own request, as a file Uri, and the
        // check screen starts from that result.
        shadowOf(entry).receiveResult(shadowOf(entry).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return next(entry, CalibrateActivity.class);
    }

    static void check(CalibrateActivity screen) {
        // The check needs the located address first; tapping earlier only shows the wait toast, as
        // the last test shows.
        idleUntil(() -> screen.address != null);
        screen.calibrateButton.performClick();
        // The dialog is built only when the server answers, so a null or hidden dialog means no
        // answer yet.
        idleUntil(() -> screen.dialog != null && screen.dialog.isShowing());
    }

    @Test
    public void aFixedFileVerifiesAndItsReportOpens() throws Exception {
        File file = file("contract.pdf", 5000);
        MainActivity main = logIn();
        // Fixing the file first puts its hash on the server as evidence; other.pdf in the other
        // tests is never fixed, so it fails.
        fix(pick(main, R.id.layout_other_cloud, file));
        CalibrateActivity screen = open(main, file);
        check(screen);
        assertEquals(View.VISIBLE, screen.successLayout.getVisibility());
        assertEquals(ADDRESS, text(screen.addressText));
        assertEquals(ADDRESS, text(screen.yzAddressText));

        // Closing the result dialog turns the button into the report button.
        screen.dialog.findViewById(R.id.singleButton).performClick();
        assertEquals("查看校验报告", text(screen.calibrateButton));
        screen.calibrateButton.performClick();
        PdfViewActivity report = next(screen, PdfViewActivity.class);
        idleUntil(() -> report.document != null);
        // ISO-8859-1 maps each byte to one char, so the raw PDF bytes can be searched for the
        // result line.
        assertTrue(new String(Files.readAllBytes(report.document.file.toPath()), ISO_8859_1).contains("Result: matches fixed evidence 1"));
    }

    @Test
    public void aFileNeverFixedFails() throws Exception {
        CalibrateActivity screen = open(logIn(), file("other.pdf", 5000));
        check(screen);
        assertEquals(View.VISIBLE, screen.failureLayout.getVisibility());
        assertEquals(View.GONE, screen.successLayout.getVisibility());
        assertEquals(View.GONE, screen.calibrateButton.getVisibility());
        // A mismatch is not titled a success.
        assertEquals(View.GONE, screen.dialog.findViewById(R.id.title).getVisibility());
    }

    @Test
    public void pastChecksOpenFromTheHistory() throws Exception {
        MainActivity main = logIn();
        check(open(main, file("other.pdf", 5000)));
        ((MainFragment) main.fragments[0]).evidenceForensicsLayout.performClick();
        VerifyForensicsActivity entry = next(main, VerifyForensicsActivity.class);
        entry.findViewById(R.id.tv_verify_list).performClick();
        VerifyListActivity history = next(entry, VerifyListActivity.class);
        idleUntil(() -> history.adapter.getItemCount() > 0);
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, so the list gets
        // a moment after its data arrives.
        idle(50);
        history.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_content).performClick();
        CalibrateActivity past = next(history, CalibrateActivity.class);
        assertEquals("other.pdf", text(past.calibrateFileName));
        assertEquals(View.VISIBLE, past.failureLayout.getVisibility());
    }

    @Test
    public void withoutAnAnswerTheCheckEndsWithTheNetworkError() throws Exception {
        CalibrateActivity screen = open(logIn(), file("other.pdf", 5000));
        idleUntil(() -> screen.address != null);
        // The server closes only after the address is known, so only the verify request fails.
        server.close();
        screen.calibrateButton.performClick();
        idleUntil(() -> "网络不给力，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.loadingDialog.isShowing());
    }

    @Test
    public void withoutALocationNothingIsVerified() throws Exception {
        // With no fix the location client gives no place, so screen.address stays null.
        LocationClient.fix = null;
        CalibrateActivity screen = open(logIn(), file("other.pdf", 5000));
        // A plain wait: there is nothing that turns non-null to wait for.
        idle(200);
        screen.calibrateButton.performClick();
        idle(500);
        assertEquals("请稍后校验，正在获取定位地址...", ShadowToast.getTextOfLatestToast());
        // No answer was asked for, so no dialog was ever built.
        assertNull(screen.dialog);
    }
}
