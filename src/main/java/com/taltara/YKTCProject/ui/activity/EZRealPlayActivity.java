package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

/**
 * EZVIZ camera live view. The camera and its player are a device: the layout holds a plain
 * stand-in for the video frame, titled with the "name" extra.
 */
public class EZRealPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_real_play);
        setTitle(getIntent().getStringExtra("name"));
    }
}
