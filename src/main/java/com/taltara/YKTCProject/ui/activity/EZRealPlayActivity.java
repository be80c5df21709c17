/*
 * Binds one EZOpenSDK player to this screen's lifecycle. onCreate creates the player for the
 * device, attaches a main-thread handler and the surface, onResume starts live play, onPause stops
 * it, and onDestroy releases it.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * EZVIZ camera live view of the device in "com.videogo.EXTRA_DEVICE_INFO", titled with the "name"
 * extra. Real play runs while the screen is shown; the player's result is shown as a toast.
 */
public class EZRealPlayActivity extends BaseActivity {
    private EZPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_real_play);
        setTitle(getIntent().getStringExtra("name"));
        EZDeviceInfo deviceInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
        // Only the first entry of the device's camera list is played.
        player = EZOpenSDK.getInstance().createPlayer(deviceInfo.getDeviceSerial(),
                deviceInfo.getCameraInfoList().get(0).getCameraNo());
        // The main looper makes the toasts run on the UI thread. Returning true marks every
        // message as handled, including the ones that match neither case.
        player.setHandler(new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS) {
                toastS("播放成功");
            } else if (msg.what == EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL) {
                toastS("播放失败:" + ((ErrorInfo) msg.obj).description);
            }
            return true;
        }));
        // The surface is attached here, before onResume starts play.
        player.setSurfaceHold(((SurfaceView) findViewById(R.id.realplay_sv)).getHolder());
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.startRealPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.stopRealPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EZOpenSDK.getInstance().releasePlayer(player);
    }
}
