package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Baidu face SDK's liveness screen: asks for the config's actions (shuffled when
 * random) and then hands the subclass the capture (see FaceCaptureActivity).
 */
public class FaceLivenessActivity extends FaceCaptureActivity {
    public static String TAG = "FaceLivenessActivity";

    public FaceLivenessActivity() {
        super(R.layout.activity_face_liveness_v3100, R.id.liveness_surface_layout, R.id.liveness_close,
                R.id.liveness_sound, R.id.liveness_top_tips, R.id.liveness_success_image);
    }

    @Override
    List<LivenessTypeEnum> actions() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        List<LivenessTypeEnum> actions = new ArrayList<>(config.livenessTypeList);
        if (config.livenessRandom) {
            Collections.shuffle(actions);
        }
        return actions;
    }

    @Override
    void complete(FaceStatusEnum status, String message, HashMap<String, String> images) {
        onLivenessCompletion(status, message, images);
    }

    /** Subclasses take the result here after calling this, which marks a successful capture. */
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mIsCompletion = status == FaceStatusEnum.OK;
    }
}
