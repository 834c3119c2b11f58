/*
 * Records microphone audio into a newly named file in the user's record folder as soon as the
 * screen opens, while a chronometer and five frame animations show progress. initData finds the
 * views and starts the animations. It then calls prepareRecorder to choose a free file name and
 * build the recorder, starts the timer, opens an output stream on the recorder's file and submits
 * the recorder's task. The pause button toggles a capture flag inside the recorder and stops or
 * resumes the timer and animations with it. Delete and confirm both call the recorder's a() first,
 * then either remove the file or pass its path to ForensicsActivity; onDestroy calls a() again and
 * drops the recorder.
 */
package com.renbevex.czy.ui.activityforensics;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.easyforensics.dfa.R;
import com.jaeger.library.StatusBarUtil;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.DateTime;
import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout layoutTop,layoutBack;
    public Chronometer timer;
    public LinearLayout layoutButtons;
    public FrameLayout layoutDel,layoutSure,layoutPause;
    public ImageView animImage,pauseIcon;

    /**
     * Built by prepareRecorder as a c3.j_2 and cast to c3.a_2 or c3.j_2 at each use; onDestroy
     * sets it to null at the end.
     */
    public c3.g_2 recorder;
    /**
     * False while capturing; the pause button runs the branch chosen by its old value, then flips
     * it.
     */
    public boolean paused = false;
    /**
     * Stays 0 until the first pause; the resume branch takes 0 as the sign to restart the timer
     * from zero instead of shifting its base.
     */
    public long pauseTime;
    /**
     * Full path of the output file, set by prepareRecorder and later either deleted or passed to
     * ForensicsActivity.
     */
    public String filePath;
    public AnimationDrawable animDrawable,animDrawable2,animDrawable3,animDrawable4,animDrawable5;


    @Override
    public void initView() { }

    @Override
    public void initData() {
        layoutTop = (LinearLayout) findViewById(R.id.layout_top_audio);
        layoutBack = (LinearLayout) findViewById(R.id.layout_back_audio);
        timer = (Chronometer) findViewById(R.id.chr_timer_audio);
        layoutButtons = (LinearLayout) findViewById(R.id.layout_buttons_audio);
        layoutDel = (FrameLayout) findViewById(R.id.layout_del_audio);
        layoutSure = (FrameLayout) findViewById(R.id.layout_sure_audio);
        layoutPause = (FrameLayout) findViewById(R.id.layout_pause_audio);
        animImage = (ImageView) findViewById(R.id.iv_anim);
        pauseIcon = (ImageView) findViewById(R.id.iv_pause_audio);

        StatusBarUtil.setTranslucentForImageView(this, 0, layoutTop);

        layoutBack.setOnClickListener(this);
        layoutDel.setOnClickListener(this);
        layoutSure.setOnClickListener(this);
        layoutPause.setOnClickListener(this);

        // Each background is cast to AnimationDrawable, so these five views need animation
        // backgrounds in the layout or the cast throws ClassCastException.
        animDrawable = (AnimationDrawable)animImage.getBackground();
        animDrawable2 = (AnimationDrawable)findViewById(R.id.iv_anim_2).getBackground();
        animDrawable3 = (AnimationDrawable)findViewById(R.id.iv_anim_3).getBackground();
        animDrawable4 = (AnimationDrawable)findViewById(R.id.iv_anim_4).getBackground();
        animDrawable5 = (AnimationDrawable)findViewById(R.id.iv_anim_5).getBackground();
        animDrawable.start();
        animDrawable2.start();
        animDrawable3.start();
        animDrawable4.start();
        animDrawable5.start();

        // prepareRecorder must run before the block below, because that block reads the output
        // file from the recorder it builds.
        prepareRecorder();
        startTimer();

        // 打开输出流并开始录音
        c3.a_2 activeRecorder = (c3.a_2) recorder;
        File outputFile = activeRecorder.b;
        // A null file, or one that cannot be opened for writing, ends initData with a
        // RuntimeException, so capture never starts.
        if (outputFile == null) {
            throw new RuntimeException("file is null !");
        }
        FileOutputStream stream;
        try {
            stream = new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("could not build OutputStream from this file " + outputFile.getName(), e);
        }
        // The stream is stored in the recorder's field d before e is submitted to c, so it is
        // already set when the submitted task runs.
        activeRecorder.d = stream;
        activeRecorder.c.submit(activeRecorder.e);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_back_audio:
                finish();
                break;
            case R.id.layout_del_audio:
                // The recording is finished and its file deleted, so a discarded recording is gone.
                try {
                    ((c3.j_2) recorder).a();
                } catch (IOException e) {
                    // A failure in a() is only printed, so the file is still deleted and the
                    // screen still closes.
                    e.printStackTrace();
                }
                FileUtils.deleteSingleFile(filePath);
                finish();
                break;
            case R.id.layout_pause_audio:
                // If the recorder was dropped it is rebuilt here, and prepareRecorder then also
                // picks a new file name.
                if (recorder == null){
                    prepareRecorder();
                }

                if (!paused){
                    pauseIcon.setImageResource(R.mipmap.icon_start);
                    // 暂停采集
                    ((c3.f_2.a_2) ((c3.e_2.a_2) ((c3.a_2) recorder).a).a).e = false;
                    // The pause moment is kept so that resume can move the chronometer base past
                    // the paused span.
                    pauseTime = SystemClock.elapsedRealtime();
                    timer.stop();
                    animDrawable.stop();
                    animDrawable2.stop();
                    animDrawable3.stop();
                    animDrawable4.stop();
                    animDrawable5.stop();
                }else{
                    pauseIcon.setImageResource(R.mipmap.icon_pause_bg);
                    // 恢复采集
                    c3.a_2 activeRecorder = (c3.a_2) recorder;
                    ((c3.f_2.a_2) ((c3.e_2.a_2) activeRecorder.a).a).e = true;
                    // Resume submits e to c again, the same way initData started capture.
                    activeRecorder.c.submit(activeRecorder.e);
                    if (pauseTime != 0){
                        // Moving the base forward by the paused span keeps the shown time
                        // unchanged: with base 1000, a pause at 5000 and a resume at 8000, the
                        // base becomes 4000, so both moments show 4000 ms.
                        timer.setBase(timer.getBase()+(SystemClock.elapsedRealtime()-pauseTime));
                    }else {
                        startTimer();
                    }
                    timer.start();
                    animDrawable.start();
                    animDrawable2.start();
                    animDrawable3.start();
                    animDrawable4.start();
                    animDrawable5.start();
                }
                paused = !paused;
                break;
            case R.id.layout_sure_audio:
                // The recording is finished before the next screen reads the file.
                try {
                    ((c3.j_2) recorder).a();
                } catch (IOException e) {
                    // As with delete, a failure in a() is only printed and the path is passed on
                    // anyway; office_id is forwarded from the intent that opened this screen.
                    e.printStackTrace();
                }
                Intent it = new Intent(AudioActivity.this, ForensicsActivity.class);
                it.putExtra("FORENSICS_TYPE", "AUDIO_FORENSICS");
                it.putExtra("FILE_PATH", filePath);
                it.putExtra("office_id",getIntent().getStringExtra("office_id"));
                startActivity(it);

                finish();
                break;
        }
    }


    /**
     * 准备录音器及录音文件路径
     */
    public final void prepareRecorder() {
        // The settings are microphone input, 16-bit PCM, mono and 44100 Hz, wrapped in c3.c_2.a_2,
        // then c3.f_2.a_2, then c3.e_2.b.
        c3.e_2.b pcmFormat = new c3.e_2.b(
                new c3.f_2.a_2(
                        new c3.c_2.a_2(
                                MediaRecorder.AudioSource.MIC,
                                AudioFormat.ENCODING_PCM_16BIT,
                                AudioFormat.CHANNEL_IN_MONO,
                                44100
                        )
                )
        );

        // 创建录音目录
        filePath = Environment.getExternalStorageDirectory().toString()
                + "/"+ getString(net.ossrs.yasea.R.string.app_name)
                +"/"+ PreferenceUtils.getUsername(AudioActivity.this)
                +"/"+ getString(R.string.recordFile)+"/";
        // dirPath keeps the folder alone, so each retry in the loop below builds its name from the
        // folder and not from the previous full path.
        String dirPath = filePath;

        // 获取录音目录文件夹
        File dirFirstFolder = new File(filePath);
        if (!dirFirstFolder.exists()) { //如果文件夹不存在，则创建新的的文件夹
            dirFirstFolder.mkdirs();
        }

        // 获取当前电子文件名
        filePath = filePath +
                PreferenceUtils.getFilePath(AudioActivity.this)+
                "-"+ DateTime.getCurrentTime(AudioActivity.this,"yyyyMMddHHmmss")+".mp3";

        // 如果存在，则修改名称
        // This loops until a name is free. It ends only if getCopyNameFromOriginal yields a name
        // not yet on disk.
        while (FileUtils.fileIsExists(filePath)){
            String name = FileUtils.getCopyNameFromOriginal(filePath);
            filePath = dirPath + PreferenceUtils.getFilePath(AudioActivity.this) + "-" + name + ".mp3";
        }
        Uri mUri = Uri.fromFile(new File(filePath));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            mUri = FileProvider.getUriForFile(this,getPackageName()+".fileprovider",new File(filePath));
        }

        LogUtil.e("mFilePath; " + filePath);

        File output = new File(filePath);
        // The output File is handed to the recorder here, and initData reads it back through field
        // b to open the stream.
        recorder = new c3.j_2(pcmFormat, output);
    }

    // 时间
    public final void startTimer(){
        // The base is set to now, so the difference computed next is about 0 ms; hour is then 0
        // and the format becomes "00:%s", which puts a fixed 00: before the chronometer's own
        // text.
        timer.setBase(SystemClock.elapsedRealtime());//计时器清零
        int hour = (int) ((SystemClock.elapsedRealtime() - timer.getBase()) / 1000 / 60);
        timer.setFormat("0" +String.valueOf(hour) + ":%s");
        timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        layoutButtons.setVisibility(View.VISIBLE);
        // a() runs here even if delete or confirm already called it; a failure is only printed, so
        // the rest of the teardown still runs.
        try {
            ((c3.j_2) recorder).a();
        } catch (IOException e) {
            e.printStackTrace();
        }

        timer.stop();
        // The base is reset to now and the pause icon set back, which leaves the views in their
        // starting state.
        timer.setBase(SystemClock.elapsedRealtime());
        animDrawable.stop();
        animDrawable2.stop();
        animDrawable3.stop();
        animDrawable4.stop();
        animDrawable5.stop();
        pauseIcon.setImageResource(R.mipmap.icon_start);
        LogUtil.d("onDestroy ... ");
        if (recorder != null){
            recorder = null;
        }
    }
}
