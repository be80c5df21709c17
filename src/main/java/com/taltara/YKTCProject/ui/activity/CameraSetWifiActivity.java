/*
 * Collects the Wi-Fi name and password that a camera should join and passes them on with the
 * camera's id. The name field is prefilled from the phone's current network. onCreate binds the
 * views, shows only the next button and calls initView, which reads the "id" extra and the current
 * SSID. onClick checks both fields and hands "id", "name" and "password" to
 * CameraConnectWifiHintActivity in a Bundle.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tj24.easywifi.wifi.WifiUtil;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

public class CameraSetWifiActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    private String macId;
    private String wifiName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_network);
        ButterKnife.bind(this);
        // The layout holds both buttons, and this screen uses only btn_next, which is the one
        // bound to onClick.
        findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_submit).setVisibility(View.GONE);
        setTitle("入网(输入wifi)");
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            // If the "id" extra is missing, macId stays null and is put into the outgoing Bundle
            // as null.
            macId = getIntent().getStringExtra("id");
        }
        WifiUtil wifiUtil = new WifiUtil(mCurrentActivity);
        // The SSID is reported wrapped in quotes; strip them
        wifiName = (wifiUtil.getSSID()).substring(1, wifiUtil.getSSID().length() - 1);
        etName.setText(wifiName);
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        String ssid = etName.getText().toString().trim();
        String psw = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            toastS("wifi名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            toastS("密码不能为空");
            return;
        }
        // The limits count bytes from getBytes(), not characters. For example, an 11-character
        // Chinese SSID encodes to 33 bytes in UTF-8 and is rejected.
        if (ssid.getBytes().length > 32) {
            toastS("您的wifi名称过长，请将wifi名称改短后重新设置");
            return;
        }
        if (psw.getBytes().length > 64) {
            toastS("您的wifi密码过长，请将wifi密码改短后重新设置");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", macId);
        bundle.putString("name", ssid);
        bundle.putString("password", psw);
        openActivityAndCloseThis(CameraConnectWifiHintActivity.class, bundle);
    }
}
