/*
 * Runs the gateway settings page from one cached detail record. Each onResume reloads the detail
 * into gateway and the name label. All clicks go through a single onClick: the upgrade check and
 * unbind need only the device id, while every other button needs the loaded record to fill the
 * Bundle for its next screen. A successful unbind broadcasts GATEWAYDELETE and closes the page.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.DeviceDetailsBean;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.view.PopupUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 网关设置 for the gateway whose device_id is the "id" extra: leads to the name, radio and relay
 * link screens, checks for an upgrade and unbinds the gateway.
 */
public class GatewaySettingActivity extends BaseActivity {

    /**
     * The device_id sent to the server; it is not the serial_no that the radio screens receive.
     */
    private String deviceId;
    /**
     * Null until the first detail load succeeds; a failed load keeps whatever was loaded before.
     */
    private DeviceDetailsBean.DataBean gateway;
    private TextView tvGatewayName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_setting);
        setTitle("网关设置");
        deviceId = getIntent().getStringExtra("id");
        tvGatewayName = findViewById(R.id.tv_gateway_name);
        // All eight buttons share onClick, which branches on the view id.
        int[] buttons = {R.id.btn_gateway_name, R.id.btn_channel, R.id.btn_address, R.id.btn_power_level,
                R.id.btn_sensitivity, R.id.btn_link, R.id.btn_upgrade, R.id.btn_unbind};
        for (int button : buttons) {
            findViewById(button).setOnClickListener(this::onClick);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each return, so a new name shows here.
        getGateway();
    }

    /**
     * Every request on this page sends only device_id, passed through RequestSigner.getParamsMap.
     */
    private Map<String, String> deviceParams() {
        Map<String, String> map = new HashMap<>();
        map.put("device_id", deviceId);
        return map;
    }

    /**
     * Loads this gateway's detail: its name and serial_no, and the current radio settings.
     */
    private void getGateway() {
        HttpUtil.getBeforService().getGatawayDetails(RequestSigner.getParamsMap(this, deviceParams()))
                .enqueue(new CustomCallBack<DeviceDetailsBean>() {
                    @Override
                    public void onSuccess(Response<DeviceDetailsBean> response) {
                        DeviceDetailsBean model = response.body();
                        // An errcode other than 0, or missing data, changes nothing: neither the
                        // cache nor the label.
                        if (model.getErrcode() == 0 && model.getData() != null) {
                            gateway = model.getData();
                            tvGatewayName.setText(gateway.name);
                        }
                    }
                });
    }

    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_upgrade) {
            HttpUtil.getBeforService().checkGatewayUpgrade(RequestSigner.getParamsMap(this, deviceParams()))
                    .enqueue(new CustomCallBack<BaseCallModel>() {
                        @Override
                        public void onSuccess(Response<BaseCallModel> response) {
                            // The server's errmsg is shown as is, and no result code is checked.
                            toastS(response.body().getErrmsg());
                        }
                    });
            return;
        }
        if (id == R.id.btn_unbind) {
            // The popup is anchored on the name label. Only its Success callback starts the
            // unbind; Fail does nothing.
            PopupUtil.getInstance().showPopWindow(mCurrentActivity, tvGatewayName, R.string.dialog_unbind_gateway, 0, 0, 0, new IClick() {
                @Override
                public void Success() {
                    unbind();
                }

                @Override
                public void Fail() {
                }
            });
            return;
        }
        // The setting screens need the gateway's serial_no, so nothing opens before it has loaded.
        if (gateway == null) {
            return;
        }
        // Each target screen reads its own keys, so the Bundle is filled differently for each
        // button.
        Bundle bundle = new Bundle();
        if (id == R.id.btn_gateway_name) {
            bundle.putString("id", deviceId);
            bundle.putString("title", "网关名称");
            bundle.putString("hint", "请输入网关名称");
            // The name screen gets the device_id and the current name, with isGateway set to true.
            bundle.putString("oldname", gateway.name);
            bundle.putBoolean("isGateway", true);
            openActivity(DeviceSetNameActivity.class, bundle);
        } else if (id == R.id.btn_link) {
            bundle.putString("id", deviceId);
            // The link list gets both ids: device_id under "id" and the serial number under
            // "serial_no".
            bundle.putString("serial_no", gateway.serial_no);
            openActivity(LinkListActivity.class, bundle);
        } else {
            // The radio settings are sent with the gateway's serial_no, which they read from "id",
            // and show the current value.
            bundle.putString("id", gateway.serial_no);
            if (id == R.id.btn_channel) {
                bundle.putString("channel", gateway.frequency_band);
                openActivity(GatewayChannelActivity.class, bundle);
            } else if (id == R.id.btn_address) {
                // The address screen receives sys_address under the key "title".
                bundle.putString("title", gateway.sys_address);
                openActivity(GataWayAddressActivity.class, bundle);
            } else if (id == R.id.btn_power_level) {
                bundle.putString("Power_level", gateway.power_level);
                openActivity(GataWayGhdjActivity.class, bundle);
            } else if (id == R.id.btn_sensitivity) {
                bundle.putString("Sensitivity", gateway.sensitivity);
                openActivity(GataWaySensitivityActivity.class, bundle);
            }
        }
    }

    private void unbind() {
        HttpUtil.getBeforService().unbindGateway(RequestSigner.getParamsMap(this, deviceParams()))
                .enqueue(new CustomCallBack<BaseCallModel>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {
                        BaseCallModel body = response.body();
                        toastS(body.getErrmsg());
                        // On an errcode other than 0, the message is shown but the page stays
                        // open.
                        if (body.getErrcode() == 0) {
                            // Home, the message list and the gateway screen reload or close on this.
                            LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(new Intent(Constants.GATEWAYDELETE));
                            finish();
                        }
                    }
                });
    }
}
