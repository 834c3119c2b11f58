package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the camera and detector behind the Baidu face SDK's capture screens (a device). It
 * shows the SDK's layout, gives the tip and sound of each step a second apart, then hands the
 * subclass the captured image as Base64 JPEG under "bestImage0" and under each action's name. The
 * image is the file face.jpg in the app's external files folder, which a tester or test puts there,
 * else a plain generated frame. Without the licence (see FaceSDKManager) it shows a warning and
 * hands back nothing.
 */
abstract class FaceCaptureActivity extends Activity implements Runnable {
    public static final long STEP_MILLIS = 1000;

    protected boolean mIsCompletion;
    public final int layoutId, surfaceId, closeId, soundId, tipsId, successId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<LivenessTypeEnum> actions = new ArrayList<>();
    public final List<LivenessTypeEnum> done = new ArrayList<>();
    public boolean soundOn = true;
    public TextView tipsView;
    public ImageView soundView, successView;

    FaceCaptureActivity(int layoutId, int surfaceId, int closeId, int soundId, int tipsId, int successId) {
        this.layoutId = layoutId;
        this.surfaceId = surfaceId;
        this.closeId = closeId;
        this.soundId = soundId;
        this.tipsId = tipsId;
        this.successId = successId;
    }

    /** The liveness actions asked for, in order. */
    abstract List<LivenessTypeEnum> actions();

    abstract void complete(FaceStatusEnum status, String message, HashMap<String, String> images);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        tipsView = findViewById(tipsId);
        successView = findViewById(successId);
        soundView = findViewById(soundId);
        findViewById(closeId).setOnClickListener(v -> finish());
        soundView.setOnClickListener(v -> {
            soundOn = !soundOn;
            soundView.setImageResource(soundOn ? R.mipmap.ic_enable_sound_ext : R.mipmap.ic_disable_sound_ext);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!FaceSDKManager.isLicensed()) {
            tipsView.setText("人脸识别未授权");
            tipsView.setBackgroundResource(R.drawable.bg_tips_no);
            successView.setImageResource(R.mipmap.ic_warning);
            successView.setVisibility(View.VISIBLE);
        } else if (!mIsCompletion) {
            actions.clear();
            actions.addAll(actions());
            done.clear();
            step(R.string.detect_face_in, R.raw.detect_face_in);
            handler.postDelayed(this, STEP_MILLIS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(this);
    }

    /** The next action's tip, or, when all are done, the capture. */
    @Override
    public void run() {
        if (!actions.isEmpty()) {
            LivenessTypeEnum action = actions.remove(0);
            done.add(action);
            step(action.tipsId, action.soundId);
            handler.postDelayed(this, STEP_MILLIS);
            return;
        }
        String image = Base64.encodeToString(capture(), Base64.NO_WRAP);
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", image);
        for (LivenessTypeEnum action : done) {
            images.put(action.name(), image);
        }
        step(R.string.liveness_good, R.raw.face_good);
        successView.setImageResource(R.mipmap.ic_success);
        successView.setVisibility(View.VISIBLE);
        complete(FaceStatusEnum.OK, getString(R.string.liveness_good), images);
    }

    public void step(int tips, int sound) {
        tipsView.setText(tips);
        MediaPlayer player = soundOn ? MediaPlayer.create(this, sound) : null;
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    /** The JPEG of the frame, which is also shown in the preview. */
    public byte[] capture() {
        byte[] jpeg;
        try {
            jpeg = Files.readAllBytes(new File(getExternalFilesDir(null), "face.jpg").toPath());
        } catch (Exception e) {
            int size = FaceSDKManager.getInstance().getFaceConfig().cropFaceValue;
            Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            canvas.drawColor(Color.GRAY);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFE0B090);
            canvas.drawOval(new RectF(size * .25f, size * .15f, size * .75f, size * .85f), paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg = out.toByteArray();
        }
        Bitmap shown = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        findViewById(surfaceId).setBackground(new BitmapDrawable(getResources(), shown));
        return jpeg;
    }
}
