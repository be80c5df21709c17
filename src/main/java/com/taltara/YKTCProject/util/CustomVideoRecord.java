package com.taltara.YKTCProject.util;

import android.content.Context;

/**
 * The phone-side recorder of one camera. Recording is done by the camera library
 * (NativeCaller.RecordLocal) and CameraActivity hands this object no frames, so stopping has
 * nothing of its own to close.
 */
public class CustomVideoRecord {
    public CustomVideoRecord(Context context, String did) {
    }

    public void stopRecordVideo() {
    }
}
