package com.baidu.idl.face.platform;

import android.content.Context;

/**
 * Stand-in for the Baidu face SDK's manager (the SDK drives the camera and the liveness detector, a
 * device no registry serves): holds the face config for the capture screens.
 * The licence stays in force: initialize() is given the app's placeholder licence, which the real SDK
 * refuses, and so does this stand-in; it makes no key and reads none. Until a test's own call
 * setLicensed(true) is made, the capture screens hand back no capture.
 */
public class FaceSDKManager {
    private static final FaceSDKManager instance = new FaceSDKManager();
    private static boolean licensed;
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return instance;
    }

    /** For tests only: the licence the real SDK would have accepted. */
    public static void setLicensed(boolean value) {
        licensed = value;
    }

    public static boolean isLicensed() {
        return licensed;
    }

    /** The placeholder licence the app gives is no licence: nothing here passes the check. */
    public void initialize(Context context, String licenseId, String licenseFileName) {
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
