// Stand-in for MagicCamera's CameraEngine: there is no camera device here, so it keeps the state only
// (which camera is open, flash on or off).
package com.zero.magicshow.core.camera;

public class CameraEngine {
    /** 0 = back camera, 1 = front camera. */
    public static int cameraID = 0;
    public static boolean lightOn = false;

    public static void autoFocus() {
        // no device to focus
    }

    public static void switchCamera() {
        cameraID = cameraID == 0 ? 1 : 0;
        if (cameraID == 1) {
            lightOn = false;
        }
    }

    public static void turnLightOn() {
        lightOn = true;
    }

    public static void turnLightOff() {
        lightOn = false;
    }
}
