package com.renbevex.czy.ui.activityforensics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.easyforensics.dfa.R;
import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.activityproof.ProofListActivity;
import com.renbevex.czy.ui.activityproof.ProofListFragment;
import com.renbevex.czy.ui.homefragment.ProofFragment;

import org.junit.Test;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** A fixed record opened from 证据 → 我的证据: its fields, its original, its report, its audio; and 存证说明. */
public class ForensicsDetailActivityTest extends EvidenceTestCase {

    /** Fixes the file with its original, then opens its record on the list's tab. */
    ForensicsDetailActivity fixAndOpen(int row, File file, int tab) throws Exception {
        MainActivity main = logIn();
        ForensicsActivity screen = pick(main, row, file);
        // Saves the five elements together with the file, so the record carries an original to
        // download.
        screen.llSaveFiveAndFile.performClick();
        fix(screen);
        main.tabs[1].performClick();
        idle(50);
        ((ProofFragment) main.fragments[1]).evidenceMyLayout.performClick();
        ProofListActivity list = next(main, ProofListActivity.class);
        // The tab depends on the record's type: 0 holds the picked text file, 4 the audio.
        list.viewPager.setCurrentItem(tab);
        ProofListFragment records = list.fragments.get(tab);
        // The list loads over the network and is only clicked once it has more than one item.
        idleUntil(() -> records.adapter != null && records.adapter.getItemCount() > 1);
        idle(50);
        records.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_item).performClick();
        return next(list, ForensicsDetailActivity.class);
    }

    @Test
    public void showsTheRecordAndDownloadsTheOriginal() throws Exception {
        File file = file("evidence.txt", 300_000);
        ForensicsDetailActivity detail = fixAndOpen(R.id.layout_other_cloud, file, 0);
        idleUntil(() -> text(detail.tvDownloadFile).equals("下载原文件"));
        assertEquals("evidence.txt", text(detail.mTvFileName));
        assertEquals(ADDRESS, text(detail.mTvForensicsAddress));
        // 300,000 bytes / 1024 / 1024 = 0.286, shown with two decimals as "0.29MB".
        assertEquals("0.29MB", text(detail.mTvFileSize));

        detail.llDownloadFile.performClick();
        idleUntil(() -> text(detail.tvDownloadFile).equals("查看原文件"));
        // The download must be a byte-for-byte copy of the file that was fixed.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(detail.localFilePath).toPath()));

        detail.findViewById(R.id.ll_pdf_view).performClick();
        PdfViewActivity pdf = next(detail, PdfViewActivity.class);
        idleUntil(() -> pdf.document != null);
        assertTrue(pdf.document.file.length() > 0);
    }

    @Test
    public void playsTheAudioWithItsWaveform() throws Exception {
        // A 44-byte WAV header plus 16,000 data bytes: one second of mono 16-bit PCM at 8000 Hz.
        ByteBuffer wav = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size is 36 + data; byte rate is 8000 × 2 = 16000; block align is 2 bytes per frame.
        wav.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(16000);
        for (int i = 0; i < 8000; i++) {
            // A sine at amplitude 8000, well inside the 16-bit range, so the waveform has frames
            // to draw.
            wav.putShort((short) (8000 * Math.sin(i / 4.0)));
        }
        File file = file("voice.wav", 0);
        Files.write(file.toPath(), wav.array());
        ForensicsDetailActivity detail = fixAndOpen(R.id.layout_audio_cloud, file, 4);
        idleUntil(() -> text(detail.tvDownloadFile).equals("下载原文件"));
        detail.llDownloadFile.performClick();
        idleUntil(() -> detail.audioPlayer != null);
        assertEquals(View.VISIBLE, detail.waveView.getVisibility());
        assertTrue(detail.waveView.soundFile.numFrames > 0);

        detail.mIvAudioPlay.performClick();
        assertTrue(detail.audioPlayer.isPlaying());
        detail.mIvAudioPlay.performClick();
        assertFalse(detail.audioPlayer.isPlaying());
        // Pausing must also drop the pending progress message 100, or the waveform keeps moving.
        assertFalse(detail.playbackHandler.hasMessages(100));
    }

    @Test
    public void explainsTheQuotasAndPrices() throws Exception {
        MainActivity main = logIn();
        main.tabs[1].performClick();
        idle(50);
        ((ProofFragment) main.fragments[1]).explainText.performClick();
        ForensicsExplainActivity explain = next(main, ForensicsExplainActivity.class);
        // The quota texts come from the server, and the checks wait until the first one is set.
        idleUntil(() -> !text(explain.tvForensicsFive).isEmpty());
        assertEquals("免费存五要素：3份，剩余3份", text(explain.tvForensicsFive));
        assertEquals("已存证据数量：0条", text(explain.tvForensicsNumber));
    }
}
