// Stand-in for MagicCamera's CameraEngine: there is no camera device here, so it keeps the state only
// (which camera is open).
package com.zero.magicshow.core.camera;

public class CameraEngine {
    /** 0 = back camera, 1 = front camera. */
    public static int cameraID = 0;

    public static void autoFocus() {
        // no device to focus
    }

    public static void switchCamera() {
        cameraID = cameraID == 0 ? 1 : 0;
    }

    public static void turnLightOn() {
        // no flash to light
    }

    public static void turnLightOff() {
        // no flash to light
    }
}
