package com.taltara.YKTCProject.ui.activity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.taltara.YKTCProject.bean.WIfiBean;
import com.taltara.YKTCProject.dialog.ChooseWifiDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * SetNetworkActivity as InputNetHintActivity3 opens it: the home Wi-Fi can also be picked from the
 * saved networks ("wifi_save") and the nearby ones, and the gateway's SSID ("gateway_name") goes on
 * to GatewayConnectActivity.
 */
public class SetNetworkActivity2 extends SetNetworkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<WIfiBean.DataBean> saved = getIntent().getParcelableArrayListExtra("wifi_save");
        if (saved == null) {
            saved = new ArrayList<>();
        }
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> near = wifiManager.getScanResults();
        if (near == null) {
            near = new ArrayList<>();
        }
        if (!saved.isEmpty() || !near.isEmpty()) {
            new ChooseWifiDialog(this, saved, near, (name, password) -> {
                etName.setText(name);
                etPassword.setText(password);
            });
        }
    }

    @Override
    public void openActivityAndCloseThis(Class<?> cls, Bundle bundle) {
        bundle.putString("gateway_name", getIntent().getStringExtra("gateway_name"));
        super.openActivityAndCloseThis(cls, bundle);
    }
}
