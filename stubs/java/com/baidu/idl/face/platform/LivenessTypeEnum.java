package com.baidu.idl.face.platform;

/**
 * Stand-in for the Baidu face SDK's liveness actions, each with the tip and the sound the capture
 * screen gives for it.
 */
public enum LivenessTypeEnum {
    Eye(R.string.liveness_eye, R.raw.liveness_eye),
    Mouth(R.string.liveness_mouth, R.raw.liveness_mouth),
    HeadUp(R.string.liveness_head_up, R.raw.liveness_head_up),
    HeadDown(R.string.liveness_head_down, R.raw.liveness_head_down),
    HeadLeft(R.string.liveness_head_left, R.raw.liveness_head_left),
    HeadRight(R.string.liveness_head_right, R.raw.liveness_head_right),
    HeadLeftOrRight(R.string.liveness_head_left_right, R.raw.liveness_head_left_right);

    public final int tipsId;
    public final int soundId;

    LivenessTypeEnum(int tipsId, int soundId) {
        this.tipsId = tipsId;
        this.soundId = soundId;
    }
}
