/*
 * Collects the Wi-Fi name and password to pass on to a device, first checking that the phone is on
 * a network whose name starts with TC. The extras type, name and isMyFragment come from the
 * intent. The current SSID is read once in initView and then tested on each submit. For types
 * other than 3, 4 and 5, valid input is sent in a Bundle to GatewayConnectActivity, which replaces
 * this screen.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tj24.easywifi.wifi.WifiUtil;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;

public class SetNetworkActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    private String type, wifiName;
    private String currentWifiName, isMyFragment;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_network);
        ButterKnife.bind(this);
        setTitle("入网(输入wifi)");
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            wifiName = getIntent().getStringExtra("name");
            isMyFragment = getIntent().getStringExtra("isMyFragment");
            // The incoming name pre-fills the Wi-Fi name field, and the user may edit it before
            // submitting.
            etName.setText(wifiName);
        }
        WifiUtil wifiUtil = new WifiUtil(mCurrentActivity);
        // Drops the first and last characters of the SSID, so a quoted "TC01" becomes TC01. The
        // value is not refreshed if the phone switches networks later.
        currentWifiName = wifiUtil.getSSID().substring(1, wifiUtil.getSSID().length() - 1);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Checks run in order and stop at the first failure: device network, then name, then
        // password.
        if (TextUtils.isEmpty(currentWifiName) || !currentWifiName.startsWith("TC")) {
            toastS("请连接以TC开头的设备wifi");
        } else {
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                toastS("wifi名称不能为空");
            } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                toastS("密码不能为空");
            } else if (etPassword.getText().toString().trim().length() < 8) {
                toastS("请输入至少8位的wifi密码");
            } else {
                bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("name", etName.getText().toString());
                bundle.putString("password", etPassword.getText().toString());
                // isMyFragment is forwarded only when it arrived non-empty.
                if (!TextUtils.isEmpty(isMyFragment)) {
                    bundle.putString("isMyFragment", isMyFragment);
                }
                if ("3".equals(type) || "4".equals(type) || "5".equals(type)) {

                } else {
                    openActivityAndCloseThis(GatewayConnectActivity.class, bundle);
                }
            }
        }

    }
}
