package com.taltara.YKTCProject.util.camera;

import android.app.Activity;

import com.videogo.openapi.EZOpenSDK;

public class ActivityUtils {

    /**
     * The camera cloud session has expired: sign in to it again.
     */
    public static void handleSessionException(Activity activity) {
        EZOpenSDK.getInstance().openLoginPage();
    }
}
