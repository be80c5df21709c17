package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

/**
 * Hint before the camera is given the Wi-Fi by sound: the camera id ("id") and the Wi-Fi
 * ("name", "password") go on unchanged to ScanningActivity.
 */
public class CameraConnectWifiHintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_connect_wifi_hint);
        setTitle("摄像头入网");
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", getIntent().getStringExtra("id"));
            bundle.putString("name", getIntent().getStringExtra("name"));
            bundle.putString("password", getIntent().getStringExtra("password"));
            openActivityAndCloseThis(ScanningActivity.class, bundle);
        });
    }
}
