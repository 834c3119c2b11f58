/*
 * Older recorder screen that captures 16-bit PCM at 44.1 kHz through AudioRecord into a file that
 * starts with a 44-byte header from ApiUrls.buildWavHeader, even though its name ends in .mp3. A
 * tap on the record area either ends the running session or starts a new one. Starting
 * reinitializes the config and the recorder, chooses a free file name, writes a provisional header
 * sized for the 60-second maximum, shows the waveform, and starts StartRecordingThread and the
 * timer. stopRecorder is the shared end: it clears recording, stops the timer through
 * timerHandler, releases the AudioRecord and rewrites the header with the real data length.
 * onPause also calls stopRecorder, and onResume builds a new AudioRecord.
 */
package com.renbevex.czy.ui.activityforensics;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import app.forensics.StartRecordingThread;

import com.easyforensics.dfa.R;
import com.jaeger.library.StatusBarUtil;
import com.renbevex.czy.ui.base.BaseActivity;
import com.renbevex.czy.util.DateTime;
import com.renbevex.czy.util.FileUtils;
import com.renbevex.czy.util.LogUtil;
import com.renbevex.czy.util.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import app.util.ApiUrls;

public class AudioOldActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout layoutTop,layoutBack;
    public Chronometer timer;
    public FrameLayout layoutRecord;
    public LinearLayout layoutButtons;
    public FrameLayout layoutDel,layoutSure;
    /**
     * Visible only during a session; the record area and the waveform swap visibility on each
     * start and stop.
     */
    public WaveformView1 waveform;

    public static final int DEFAULT_MSG = 0;

    public String filePath;
    /**
     * True from a successful start until a stop or reset clears it; it decides whether a record
     * tap starts or stops a session and whether back may leave.
     */
    public boolean recordStarted = false;
    /**
     * Set by initConfig before each start; dataSize ends up as the provisional data length plus
     * the 44 header bytes.
     */
    public int dataSize,durationMs ,frameSize,sampleRate,channels,audioSource = MediaRecorder.AudioSource.MIC;
    public long startTime,maxDurationMs; // 录音时间  毫秒
    public int audioFormat;
    public int bufferSize; //重要参数，音频数据的缓冲区大小
    /**
     * Cleared by stopRecorder; nothing in this class sets it to true.
     */
    public boolean recording;

    public int elapsedCount;

    public AudioRecord audioRecord;
    /**
     * Opened again for each session in onClick; stopRecorder rewrites its header and closes it,
     * and onStop closes it again if the field is still set.
     */
    public RandomAccessFile randomFile;

    @Override
    public void initView() { }

    @Override
    public void initData() {
        layoutTop = (LinearLayout) findViewById(R.id.layout_top_audio);
        layoutBack = (LinearLayout) findViewById(R.id.layout_back_audio);
        timer = (Chronometer) findViewById(R.id.chr_timer_audio);
        layoutRecord = (FrameLayout) findViewById(R.id.layout_record_audio);
        layoutButtons = (LinearLayout) findViewById(R.id.layout_buttons_audio);
        layoutDel = (FrameLayout) findViewById(R.id.layout_del_audio);
        layoutSure = (FrameLayout) findViewById(R.id.layout_sure_audio);

        StatusBarUtil.setTranslucentForImageView(this, 0, layoutTop);
        waveform = (WaveformView1) findViewById(R.id.waveform);

        layoutBack.setOnClickListener(this);
        layoutRecord.setOnClickListener(this);
        layoutDel.setOnClickListener(this);
        layoutSure.setOnClickListener(this);

        // initConfig must come first because initRecorder reads sampleRate, channels and
        // audioFormat.
        initConfig();
        initRecorder();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_back_audio:

                // Back leaves the screen while no recording is running; during one the tap does
                // nothing.
                if (!recordStarted){
                    finish();
                }

                break;
            case R.id.layout_del_audio:
                // 重置
                resetUi();
                // resetUi has already stopped capture and rewritten the header, so the finished
                // file is what gets deleted; ret logs whether the delete succeeded.
                boolean ret = FileUtils.deleteSingleFile(filePath);
                LogUtil.d("ret: " + ret);
                break;
            case R.id.layout_record_audio:
                // 结束录制
                if (recordStarted){
                    // A tap during a session ends it and returns at once, and the buttons row
                    // stays visible for delete or confirm.
                    layoutRecord.setVisibility(View.VISIBLE);
                    waveform.setVisibility(View.GONE);
                    recordStarted = false;
                    stopRecorder();
                    return;
                }

                // 重新初始化
                initConfig();
                // A fresh AudioRecord is built for each start, because stopRecorder releases the
                // previous one and sets the field to null.
                initRecorder();

                // 创建录音目录
                filePath = Environment.getExternalStorageDirectory().toString()
                        + "/"+ getString(net.ossrs.yasea.R.string.app_name)
                        +"/"+ PreferenceUtils.getUsername(AudioOldActivity.this)
                        +"/"+ getString(R.string.recordFile)+"/";
                // dirPath keeps the folder, so each rename below builds from the folder and the
                // new name only.
                String dirPath = filePath;

                // 获取录音目录文件夹
                File dirFirstFolder = new File(filePath);
                if (!dirFirstFolder.exists()) { //如果文件夹不存在，则创建新的的文件夹
                    dirFirstFolder.mkdirs();
                }

                // 获取当前电子文件名
                filePath = filePath + DateTime.getCurrentTime(AudioOldActivity.this,"yyyyMMddHHmmss")+".mp3";

                // 如果存在，则修改名称
                // This loops until a name is free and depends on getCopyNameFromOriginal returning
                // a new name each time.
                while (FileUtils.fileIsExists(filePath)){
                    String name = FileUtils.getCopyNameFromOriginal(filePath);
                    // Each retry uses just the name from getCopyNameFromOriginal, with no prefix
                    // before it, unlike AudioActivity.
                    filePath = dirPath + name + ".mp3";
                }

                Uri mUri = Uri.fromFile(new File(filePath));

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    mUri = FileProvider.getUriForFile(this,
                            getPackageName()+".fileprovider",new File(filePath));
                }

                try {
                    // Mode "rw" creates the file if it does not exist yet.
                    randomFile = new RandomAccessFile(filePath, "rw");
                    // 按最长录音时间计算数据长度
                    dataSize = (int) ((long) durationMs * sampleRate/1000*4);
                    try {
                        //计算 头文件大小 以便开始写波形文件
                        long byteRate = 16 * channels * sampleRate / 8;
                        // With the defaults, dataSize is 60000 * 44100 / 1000 * 4 = 10,584,000;
                        // the cast to long before multiplying stops 60000 * 44100 = 2,646,000,000
                        // from overflowing int.
                        long totalDataLen = dataSize;
                        byte[] header = ApiUrls.buildWavHeader(totalDataLen - 36, totalDataLen, sampleRate, channels, byteRate);
                        FileChannel channel = randomFile.getChannel();
                        // The header goes through a 44-byte READ_WRITE mapping at offset 0, which
                        // also grows an empty file to 44 bytes.
                        channel.map(FileChannel.MapMode.READ_WRITE, 0, 44).put(header);
                        // Closing the channel also closes randomFile, which is why the file is
                        // opened again below.
                        channel.close();
                        LogUtil.d("createWaveFile------ OK ");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Adds the 44 header bytes, so with the defaults dataSize becomes 10,584,044.
                    dataSize+=44;
                    //准备录音文件写入对象
                    randomFile = new RandomAccessFile(filePath, "rw");
                } catch (Exception e) {
                    e.printStackTrace();
                    // without a file to write to, the screen does not switch to recording
                    return;
                }

                // 动画
                layoutRecord.setVisibility(View.GONE);
                waveform.setVisibility(View.VISIBLE);
                layoutButtons.setVisibility(View.VISIBLE);
                // 录制
                try {
                    // 初始化音频采集
                    new StartRecordingThread(AudioOldActivity.this).start();
                    // recordStarted is set only if creating and starting the thread did not throw;
                    // message 1 then resets the chronometer and starts it.
                    recordStarted = true;
                    timerHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.layout_sure_audio:
                // 停止录制
                resetUi();

                // 确定 跳转取证页
                Intent it = new Intent(AudioOldActivity.this, ForensicsActivity.class);
                // resetUi has already rewritten the header and closed the file, so
                // ForensicsActivity gets the finished file's path while this screen stays open.
                it.putExtra("FORENSICS_TYPE", "AUDIO_FORENSICS");
                it.putExtra("FILE_PATH", filePath);
                startActivity(it);

                break;
        }
    }

    public final void resetUi(){
        // Returns the screen to its idle look, with the buttons row invisible, and then ends
        // capture through stopRecorder.
        layoutRecord.setVisibility(View.VISIBLE);
        waveform.setVisibility(View.GONE);
        layoutButtons.setVisibility(View.INVISIBLE);
        recordStarted = false;
        stopRecorder();
    }

    public final void initConfig(){
        durationMs =60000;			//最大录音的时间
        sampleRate = 44100;		    //44.1kHz
        channels = 1;			//单声道
        audioFormat=AudioFormat.ENCODING_PCM_16BIT;		//量化位数
        maxDurationMs =60000;		//最长的录音

    }

    public final void initRecorder(){
        // The recorder built before is released, so that it does not keep the microphone.
        if (audioRecord != null) {
            audioRecord.release();
        }
        // bufferSize is the smallest size the platform reports for these settings, and it is
        // passed unchanged to the AudioRecord constructor.
        bufferSize =AudioRecord.getMinBufferSize(sampleRate,channels, audioFormat);//计算最小缓冲区
        LogUtil.d("initRecorder: bufferSize:" + bufferSize);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channels, audioFormat, bufferSize);//创建AudioRecorder对象

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends any capture, rewrites the header and releases the microphone;
        // onResume builds a new AudioRecord but does not restart capture.
        stopRecorder();
    }

    @Override
    public void onResume() {
        super.onResume();
        initRecorder();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 关闭录音文件
        try {
            if (randomFile != null){
                // This closes the file even when stopRecorder did not; close on an already closed
                // RandomAccessFile has no effect.
                randomFile.close();
            }
        } catch (Exception e){ }
    }

    // 停止录制
    public final void stopRecorder(){
        try {
            recording = false;
            timerHandler.sendEmptyMessage(2);
            if (audioRecord != null) {
                // stop is called only while the recorder is actually recording; release runs in
                // either state, and the field is set to null so initRecorder starts clean.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                    Log.e("FirstRecordActivity", "stopRecord------ ");
                }
                audioRecord.release();
                audioRecord = null;
            }
            if (randomFile != null){
                // the header gets the sizes of what was recorded
                long dataLength = randomFile.length() - 44;
                randomFile.seek(0);
                randomFile.write(ApiUrls.buildWavHeader(dataLength, dataLength + 36, sampleRate, channels, 16 * channels * sampleRate / 8));
                randomFile.close();
            }

        } catch (Exception e){ }
    }

    public android.os.Handler uiHandler = new android.os.Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                case DEFAULT_MSG:
                    break;
            }
        }
    };

    public android.os.Handler timerHandler;

    public AudioOldActivity() {
        // Built in the constructor with no Looper, so it runs on the looper of the thread that
        // created the activity; message 1 starts the chronometer from zero and message 2 stops it.
        timerHandler = new android.os.Handler(new android.os.Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // 开始计时
                    case 1:
                        timer.setBase(SystemClock.elapsedRealtime());//计时器清零
                        // Right after the reset the elapsed time is about 0, so hour is 0 and the
                        // format becomes "00:%s".
                        int hour = (int) ((SystemClock.elapsedRealtime() - timer.getBase()) / 1000 / 60);
                        timer.setFormat("0" +String.valueOf(hour) + ":%s");
                        timer.start();
                        break;
                    case 2:
                        // 停止计时
                        timer.stop();
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well, and that
                // method does nothing here.
                return false;
            }
        });
    }

}
