/*
 * A background thread that decodes ForensicsActivity's audioFile into a SoundFile and creates a
 * MediaPlayer with activity.filePath as its source. If audioReady is set, it then hands the
 * decoded audio to the wave view on the UI thread. A null SoundFile or any exception ends the
 * thread early, leaving the view untouched.
 */
package app.forensics;

import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.View;

import com.renbevex.czy.ui.activityforensics.ForensicsActivity;
import com.renbevex.czy.ui.activityforensics.audioutil.SoundFile;

public class SoundFileLoadThread extends Thread {

    public final ForensicsActivity activity;

    public SoundFileLoadThread(ForensicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.soundFile = SoundFile.load(activity.audioFile.getAbsolutePath(), null);

            if (activity.soundFile == null) {
                return;
            }
            // This thread only sets the new player's data source.
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setDataSource(activity.filePath);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // audioReady is read once, after loading finishes; if it is false then, this thread never
        // updates the wave view.
        if (activity.audioReady) {
            // 设置音频文件内容到声音窗口
            activity.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           activity.waveView.setSoundFile(activity.soundFile);
                                           DisplayMetrics metrics = new DisplayMetrics();
                                           activity.getWindowManager().getDefaultDisplay()
                                                   .getMetrics(metrics);
                                           float density = metrics.density;
                                           activity.waveView.drawCache = null;
                                           // The label size is 12 scaled by screen density and
                                           // truncated, e.g. 36 at density 3.0 and 31 at 2.625.
                                           activity.waveView.textPaint.setTextSize((int) (12 * density));
                                           activity.waveView.invalidate();
                                           activity.waveView.setVisibility(View.VISIBLE);
                                       }
                                   }
            );
        }
    }

}
