/*
 * Shows a fixed screen for a video monitoring device that is not connected, with only a layout and
 * a title.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

public class NotConnectedActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_notconnected);
        setTitle("视频监控设备");
    }
}
