package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu face SDK's capture settings. The capture screens use the liveness actions,
 * their order and the crop size; the quality thresholds are for a detector the stand-in does not
 * have, so they are only taken.
 */
public class FaceConfig {
    public List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    public boolean livenessRandom;
    public int cropFaceValue = 400;

    public void setLivenessTypeList(List<LivenessTypeEnum> livenessTypeList) {
        this.livenessTypeList = livenessTypeList;
    }

    public void setLivenessRandom(boolean livenessRandom) {
        this.livenessRandom = livenessRandom;
    }

    public void setCropFaceValue(int cropFaceValue) {
        this.cropFaceValue = cropFaceValue;
    }

    public void setBlurnessValue(float value) {
    }

    public void setBrightnessValue(float value) {
    }

    public void setHeadPitchValue(int value) {
    }

    public void setHeadRollValue(int value) {
    }

    public void setHeadYawValue(int value) {
    }

    public void setMinFaceSize(int value) {
    }

    public void setNotFaceValue(float value) {
    }

    public void setOcclusionValue(float value) {
    }

    public void setCheckFaceQuality(boolean value) {
    }

    public void setFaceDecodeNumberOfThreads(int value) {
    }
}
