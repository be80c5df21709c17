/*
 * Shows a camera-reset screen with a fixed title; tapping OK only closes it.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

public class ResetCameraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_camera);
        ButterKnife.bind(this);
        setTitle("摄像头重置");
    }


    /**
     * Nothing is sent or saved on OK; finish just closes this screen.
     */
    @OnClick(R.id.btn_ok)
    public void onClick() {
        finish();
    }
}
