package com.taltara.YKTCProject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltara.YKTCProject.ui.base.BaseActivity;

/**
 * Base of the QR scan screens. setScan puts the scan frame into the given container and the
 * decoded text arrives in onScan. The camera is a device: the frame here is a plain stand-in.
 */
public abstract class HealthQRcodeActivity extends BaseActivity {

    /**
     * Receives the decoded text, or null when nothing could be read.
     */
    public abstract void onScan(String resultString);

    /**
     * @param rim  container of the scan frame
     * @param size side of the square frame, in dp
     */
    public void setScan(Bundle savedInstanceState, FrameLayout rim, int size) {
        int side = (int) (size * getResources().getDisplayMetrics().density);
        TextView frame = new TextView(this);
        frame.setText("扫描区");
        frame.setTextColor(Color.WHITE);
        frame.setGravity(Gravity.CENTER);
        frame.setBackgroundColor(Color.DKGRAY);
        rim.addView(frame, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
    }
}
