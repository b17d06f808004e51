// Stand-in for the Qiniu PLDroid streaming SDK's CameraStreamingSetting (camera settings are kept, no camera opens).
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {
    public enum PREVIEW_SIZE_LEVEL { MEDIUM }
    public enum PREVIEW_SIZE_RATIO { RATIO_16_9 }
    public enum VIDEO_FILTER_TYPE { VIDEO_FILTER_BEAUTY }
    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT }

    public static class FaceBeautySetting {
        public float beautyLevel, whiten, redden;

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
            this.beautyLevel = beautyLevel;
            this.whiten = whiten;
            this.redden = redden;
        }
    }

    private FaceBeautySetting faceBeautySetting;

    /**
     * setCameraId and the other setters that only return this keep nothing in this stub, unlike
     * PLDroid, which stores each value for the camera it opens.
     */
    public CameraStreamingSetting setCameraId(int id) { return this; }
    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) { return this; }
    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) { return this; }
    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) { return this; }
    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean enabled) { return this; }
    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE type) { return this; }
    public CameraStreamingSetting setFrontCameraMirror(boolean mirror) { return this; }
    public CameraStreamingSetting setFrontCameraPreviewMirror(boolean mirror) { return this; }

    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting setting) {
        faceBeautySetting = setting;
        return this;
    }

    public FaceBeautySetting getFaceBeautySetting() { return faceBeautySetting; }
}
