package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

/**
 * Adds an EZVIZ camera by serial number. After a scan ("type" 1) the serial, verify code and
 * device type come filled in; opened with no extras they are typed by hand. The camera is then
 * bound as type "36" with its verify code.
 */
public class SeriesNumSearchActivity extends BaseActivity {

    private EditText etSerial;
    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_num_search);
        setTitle("添加设备");
        etSerial = findViewById(R.id.et_serial);
        etCode = findViewById(R.id.et_code);
        TextView tvDeviceType = findViewById(R.id.tv_device_type);
        if (getIntent().getIntExtra("type", 0) == 1) {
            etSerial.setText(getIntent().getStringExtra("SerialNo"));
            etCode.setText(getIntent().getStringExtra("very_code"));
            tvDeviceType.setText(getIntent().getStringExtra("device_type"));
        }
        findViewById(R.id.btn_next).setOnClickListener(v -> next());
    }

    private void next() {
        String serial = etSerial.getText().toString().trim();
        if (TextUtils.isEmpty(serial)) {
            toastS(R.string.serial_number_is_null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "36");
        bundle.putString("id", serial);
        bundle.putString("validateCode", etCode.getText().toString().trim());
        openActivityAndCloseThis(BindActivity.class, bundle);
    }
}
