// Stand-in for the MediaTek smart-connection library (JniLoader): takes the calls, sends nothing to any device.
package com.mediatek.demo.smartconnection;

import android.util.Log;

public class JniLoader {
    private static final String TAG = "JniLoader";
    private static final int PROTO_VERSION = 5;
    private static final int LIB_VERSION = 1;
    private boolean initialised;

    /** No native library is loaded; 0 means ready. */
    public static int LoadLib() {
        return 0;
    }

    public int GetProtoVersion() {
        return PROTO_VERSION;
    }

    public int GetLibVersion() {
        return LIB_VERSION;
    }

    public int InitSmartConnection(String key, String target, int sendV1, int sendV4, int sendV5) {
        Log.i(TAG, "InitSmartConnection target=" + target + " v1=" + sendV1 + " v4=" + sendV4 + " v5=" + sendV5);
        initialised = true;
        return 0;
    }

    public int SetSendInterval(float oldInterval, float newInterval) {
        return initialised ? 0 : -1;
    }

    public int StopSmartConnection() {
        initialised = false;
        return 0;
    }
}
