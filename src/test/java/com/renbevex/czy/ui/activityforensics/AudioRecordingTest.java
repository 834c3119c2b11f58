package com.renbevex.czy.ui.activityforensics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.os.Looper;

import com.easyforensics.dfa.R;

import com.renbevex.czy.ui.MainActivity;
import com.renbevex.czy.ui.homefragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Timer;

import testsupport.AppTestCase;

public class AudioRecordingTest extends AppTestCase {

    /** A microphone that delivers a buffer of 7s every few milliseconds. */
    @Before
    public void microphone() {
        // Every read is filled completely with 7s; the 5 ms sleep makes the file grow a little at
        // a time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 7);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the recording thread can still see it.
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
    }

    @Test
    public void recordsWithPauseAndHandsTheWavToForensicsOrDeletesIt() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logIn("13800000008", "abc123456");
        ((MainFragment) main.fragments[0]).audioForensicsLayout.performClick();
        AudioForensicsActivity entry = next(main, AudioForensicsActivity.class);
        entry.findViewById(R.id.layout_take_audio).performClick();
        AudioActivity recorder = next(entry, AudioActivity.class);
        File file = new File(recorder.filePath);
        // 44 bytes is the WAV header, so a longer file holds recorded samples.
        idleUntil(() -> file.length() > 44);
        recorder.layoutPause.performClick();
        idle(200);
        // Two 200 ms waits with an unchanged length show that nothing is written while paused.
        long paused = file.length();
        idle(200);
        assertEquals(paused, file.length());
        // A second tap resumes, and the file grows again.
        recorder.layoutPause.performClick();
        idleUntil(() -> file.length() > paused);
        recorder.layoutSure.performClick();

        ForensicsActivity forensics = next(recorder, ForensicsActivity.class);
        assertEquals("AUDIO_FORENSICS", forensics.forensicsType);
        assertEquals(file.getName(), forensics.mTvFileName.getText().toString());
        byte[] wav = Files.readAllBytes(file.toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        // The data size at offset 40 counts the bytes after the 44-byte header: a 10044-byte file
        // must hold 10000.
        assertEquals(wav.length - 44, header.getInt(40));
        assertEquals(7, wav[wav.length - 1]);

        // played on the evidence screen, paused and played again, it goes on from where it was
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(forensics.filePath), new ShadowMediaPlayer.MediaInfo(5000, 0));
        idleUntil(() -> forensics.mediaPlayer != null);
        forensics.mIvAudioPlay.performClick();
        // Plays for 1 s, pauses, then plays again: the position must stay at or past 1000 ms and
        // the progress timer must not be replaced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        forensics.mIvAudioPlay.performClick();
        idle(50);
        Timer timer = forensics.progressTimer;
        forensics.mIvAudioPlay.performClick();
        assertTrue(forensics.mediaPlayer.getCurrentPosition() >= 1000);
        assertSame(timer, forensics.progressTimer);

        entry.findViewById(R.id.layout_take_audio).performClick();
        AudioActivity discarded = next(entry, AudioActivity.class);
        File second = new File(discarded.filePath);
        idleUntil(() -> second.length() > 44);
        // Deleting removes the recording from disk.
        discarded.layoutDel.performClick();
        assertFalse(second.exists());
    }

    @Test
    public void oldRecorderReleasesTheRecorderItBuiltBefore() {
        AudioOldActivity old = Robolectric.buildActivity(AudioOldActivity.class).setup().get();
        AudioRecord before = old.audioRecord;
        old.layoutRecord.performClick();
        // Tapping record releases the recorder built earlier, which leaves it uninitialized.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, before.getState());
        old.layoutRecord.performClick();
    }

    @Test
    public void recorderOpensOnlyOnceRecordingIsAllowed() {
        AudioForensicsActivity entry = Robolectric.buildActivity(AudioForensicsActivity.class).setup().get();
        entry.findViewById(R.id.layout_take_audio).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(entry).getLastRequestedPermission();
        // Cleared so that the null check below sees only what the permission result starts.
        shadowOf(entry).clearNextStartedActivities();
        int granted = PackageManager.PERMISSION_GRANTED;
        entry.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, granted, granted, granted});
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertTrue(entry.dialog.isShowing());
        entry.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted, granted, granted});
        assertEquals(AudioActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}
