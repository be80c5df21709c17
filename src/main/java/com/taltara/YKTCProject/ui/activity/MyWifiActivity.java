package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.tj24.easywifi.wifi.WifiUtil;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

/**
 * Wi-Fi step for the Wi-Fi detectors ("type" 3, 4 or 5): the router SSID comes in "name", the
 * password is typed here, and DeviceConnectActivity gets type, name and password once the phone
 * is on the device's own "TC" network.
 */
public class MyWifiActivity extends BaseActivity {

    private EditText etName;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_network);
        setTitle("入网(输入wifi)");
        etName = findViewById(R.id.et_name);
        etPassword = findViewById(R.id.et_password);
        etName.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Read at each tap, so joining the device network in the system settings is seen on return.
        String ssid = new WifiUtil(mCurrentActivity).getSSID();
        String currentWifiName = ssid == null ? "" : ssid.replace("\"", "");
        String name = etName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (!currentWifiName.startsWith("TC")) {
            toastS("请连接以TC开头的设备wifi");
        } else if (TextUtils.isEmpty(name)) {
            toastS("wifi名称不能为空");
        } else if (TextUtils.isEmpty(password)) {
            toastS("密码不能为空");
        } else if (password.length() < 8) {
            toastS("请输入至少8位的wifi密码");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", getIntent().getStringExtra("type"));
            bundle.putString("name", etName.getText().toString());
            bundle.putString("password", etPassword.getText().toString());
            openActivityAndCloseThis(DeviceConnectActivity.class, bundle);
        }
    }
}
