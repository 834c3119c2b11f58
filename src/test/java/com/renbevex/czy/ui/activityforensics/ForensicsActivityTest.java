package com.renbevex.czy.ui.activityforensics;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import transfer.UploadDialog;

/** The evidence screen: what it shows and edits, and fixing: hash, record, upload, price, report. */
public class ForensicsActivityTest extends EvidenceTestCase {

    /** The upload progress dialog shown for the file. */
    static UploadDialog uploadDialog(File file) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matched by file, so a dialog left over from another upload is not taken.
            if (dialog instanceof UploadDialog && ((UploadDialog) dialog).file.equals(file)) {
                return (UploadDialog) dialog;
            }
        }
        throw new AssertionError("no upload dialog");
    }

    /** Threads waiting for work in a fixed-size pool, as the parts' pool leaves its threads. */
    static long idlePoolThreads() {
        // Idle workers of a pool built on a LinkedBlockingQueue park in take, so counting those
        // frames counts idle pool threads.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(frame ->
                frame.getClassName().equals(LinkedBlockingQueue.class.getName()) && frame.getMethodName().equals("take"))).count();
    }

    @Test
    public void showsTheEvidenceAndEditsItsDetails() throws Exception {
        ForensicsActivity screen = pick(logIn(), R.id.layout_photo_cloud, file("现场.jpg", 2048));
        idleUntil(() -> text(screen.mTvForensicsAddress).equals(ADDRESS));
        assertEquals("照 片 取 证", text(screen.findViewById(R.id.nav_title_tv)));
        assertEquals("现场.jpg", text(screen.mTvFileName));
        // 2048 bytes show as 2048 / 1024 = 2.00KB.
        assertEquals("2.00KB", text(screen.mTvFileSize));
        assertFalse(text(screen.mTvForensicsTime).isEmpty());
        assertEquals("张三", text(screen.mTvSaveWitness));

        // Renamed twice, so renaming a file that was already renamed also works and keeps the
        // extension.
        for (String name : new String[]{"证据一", "证据二"}) {
            screen.mIvEdit.performClick();
            AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) rename.findViewById(R.id.et_file_name)).setText(name);
            rename.findViewById(R.id.btn_dialog_sure).performClick();
            assertEquals(name + ".jpg", text(screen.mTvFileName));
            assertTrue(screen.file.exists());
        }
        assertEquals("证据二.jpg", screen.file.getName());

        screen.findViewById(R.id.tv_switch_body).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_switch_body_top).performClick();
        assertEquals("企业", text(screen.mTvForensicsBody));
        idle(50); // Butterknife takes the next click once the looper has run
        screen.llSaveFiveAndFile.performClick();
        assertEquals(View.VISIBLE, screen.mIvSaveTwo.getVisibility());
        assertEquals(View.GONE, screen.mIvSaveOne.getVisibility());
    }

    @Test
    public void fixesTheFiveElementsAndOpensTheReport() throws Exception {
        File file = file("contract.pdf", 3000);
        ForensicsActivity screen = pick(logIn(), R.id.layout_other_cloud, file);
        idleUntil(() -> text(screen.mTvForensicsAddress).equals(ADDRESS));
        fix(screen);
        // Within the free quota the fix completes straight away with payState 1.
        assertEquals(1, screen.payState);
        assertEquals("查看固证报告", text(screen.mBtnForensics));

        idle(2000); // the button lets one tap through every two seconds
        screen.mBtnForensics.performClick();
        PdfViewActivity pdf = next(screen, PdfViewActivity.class);
        idleUntil(() -> pdf.document != null);
        // ISO-8859-1 maps every byte to one char, so the binary PDF decodes without loss.
        String report = new String(Files.readAllBytes(pdf.document.file.toPath()), ISO_8859_1);
        assertTrue(report.startsWith("%PDF"));
        // %064x pads to 64 hex digits, keeping leading zeros; signum 1 keeps the value
        // non-negative.
        String hash = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()))));
        assertTrue(report.contains("SHA-256: " + hash));
        assertTrue(report.contains("File: contract.pdf"));
    }

    @Test
    public void aFixTheServerNeverAnswersIsReported() throws Exception {
        ForensicsActivity screen = pick(logIn(), R.id.layout_other_cloud, file("lost.txt", 100));
        idleUntil(() -> text(screen.mTvForensicsAddress).equals(ADDRESS));
        // The server is closed before the tap, so the signing request gets no answer.
        server.close();
        screen.mBtnForensics.performClick();
        idleUntil(() -> "提交签名失败,请稍后重试(0)".equals(ShadowToast.getTextOfLatestToast()));
        // A failed fix leaves the state as it was, so the user can try again.
        assertEquals(ForensicsActivity.INITIAL_STATE, screen.payState);
    }

    @Test
    public void fileModeUploadsTheOriginal() throws Exception {
        // 200,000 bytes stays under 8 MB, so it goes up in a single upload.
        File file = file("scene.mp4", 200_000);
        ForensicsActivity screen = pick(logIn(), R.id.layout_other_cloud, file);
        screen.llSaveFiveAndFile.performClick();
        fix(screen);
        assertEquals("100 %", uploadDialog(file).progressInfoView.getText().toString());
        assertEquals(1, screen.payState);
        // The stored object must be as long as the original file.
        assertEquals(file.length(), screen.uploadManager.objectProfile("scene.mp4", screen.evidenceTag).execute().getContentLength());
    }

    @Test
    public void fileOver8MbUploadsInParts() throws Exception {
        // 9 MiB is over 8 MB, so it is uploaded in parts.
        File file = file("long.mp4", 9 * 1024 * 1024);
        ForensicsActivity screen = pick(logIn(), R.id.layout_other_cloud, file);
        // Counted before the upload, so idle threads of other pools are not counted against the
        // parts' pool.
        long poolThreads = idlePoolThreads();
        screen.llSaveFiveAndFile.performClick();
        fix(screen);
        assertFalse(uploadDialog(file).isShowing());
        assertEquals(1, screen.payState);
        assertEquals(file.length(), screen.uploadManager.objectProfile("long.mp4", screen.evidenceTag).execute().getContentLength());
        // the parts' threads end with the upload
        idleUntil(() -> idlePoolThreads() <= poolThreads);
    }

    @Test
    public void pastTheFreeQuotaTheFixWaitsForPayment() throws Exception {
        MainActivity main = logIn();
        // Three fixes use up the three free ones, so the fourth must be paid for.
        for (int i = 0; i < 3; i++) {
            fix(pick(main, R.id.layout_other_cloud, file("free" + i + ".txt", 100)));
        }
        ForensicsActivity screen = pick(main, R.id.layout_other_cloud, file("paid.txt", 100));
        fix(screen);
        assertEquals(2, screen.payState);
        assertEquals("缴 费", text(screen.mBtnForensics));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        assertTrue(text(pay.findViewById(R.id.message)).contains("金额￥1.00元"));
    }
}
