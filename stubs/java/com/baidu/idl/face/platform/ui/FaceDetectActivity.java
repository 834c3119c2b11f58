package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Baidu face SDK's face detection screen: no actions, then the capture is handed
 * to the subclass (see FaceCaptureActivity).
 */
public class FaceDetectActivity extends FaceCaptureActivity {
    public static String TAG = "FaceDetectActivity";

    public FaceDetectActivity() {
        super(R.layout.activity_face_detect_v3100, R.id.detect_surface_layout, R.id.detect_close,
                R.id.detect_sound, R.id.detect_top_tips, R.id.detect_success_image);
    }

    @Override
    List<LivenessTypeEnum> actions() {
        return new ArrayList<>();
    }

    @Override
    void complete(FaceStatusEnum status, String message, HashMap<String, String> images) {
        onDetectCompletion(status, message, images);
    }

    /** Subclasses take the result here after calling this, which marks a successful capture. */
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mIsCompletion = status == FaceStatusEnum.OK;
    }
}
