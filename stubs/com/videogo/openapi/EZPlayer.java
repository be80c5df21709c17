// Stand-in for the EZVIZ open SDK (not served by any registry): plain local replacement.
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;

/**
 * The live view of one camera. The video comes from the camera itself, so nothing is drawn on the
 * surface: starting reports success to the handler for a camera on the account, else the failure.
 */
public class EZPlayer {
    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private Handler handler;
    private boolean playing;

    EZPlayer(EZOpenSDK sdk, String deviceSerial) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Nothing is drawn: the video comes from the camera. */
    public void setSurfaceHold(SurfaceHolder surfaceHolder) {
    }

    public boolean startRealPlay() {
        try {
            sdk.getDeviceInfo(deviceSerial);
            playing = true;
            report(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS, null);
        } catch (BaseException e) {
            playing = false;
            report(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL, e.getObject());
        }
        return playing;
    }

    public boolean stopRealPlay() {
        boolean was = playing;
        playing = false;
        return was;
    }

    private void report(int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
