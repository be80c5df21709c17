/*
 * Scan screen that finishes on its first result and hands it back to the caller as extras.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltara.YKTCProject.R;

/**
 * QR scanner started for a result. The reply carries "result_type" (1 read, 2 failed) and
 * "result_string", the text read.
 */
public class NewSecondActivity extends HealthQRcodeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_second);
        setTitle("扫一扫");
        // The scan view is framed by the rim view, and savedInstanceState is forwarded to the
        // scanner set-up.
        setScan(savedInstanceState, findViewById(R.id.rim), 250);
    }

    @Override
    public void onScan(String resultString) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(resultString)) {
            bundle.putInt("result_type", 2);
        } else {
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", resultString);
        }
        Intent data = new Intent();
        data.putExtras(bundle);
        // RESULT_OK is set even for an empty read, so callers must check result_type; a null or
        // empty string gives type 2 with no result_string.
        setResult(RESULT_OK, data);
        finish();
    }
}
