package com.taltara.YKTCProject.util.camera;

import android.content.Context;

/**
 * The scanner's camera driver. The scanning screen's own scanner opens the camera, so this driver
 * holds none and closing it is safe at any time.
 */
public class CameraManager {

    public CameraManager(Context context) {
    }

    public void closeDriver() {
    }
}
