/*
 * Shows and toggles a Tuya circuit breaker device identified by the "id" intent extra. On create
 * it reads the device's cached data points: "1" is the switch, and "18", "20" and "19" are the
 * current, voltage and power readings. It fills the views from them and registers a listener that
 * redraws the switch icon when a "switch_1" value arrives. The state field holds the last known
 * switch value and is shared by the listener and the click handler. The device listener is
 * unregistered in onDestroy.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.CheckedUtil;
import com.taltara.YKTCProject.util.Logger;
import com.taltara.YKTCProject.util.Utils;

import java.util.Map;

public class CircuitBreakerActivity extends BaseActivity {
    @BindView(R.id.btn_switch)
    ImageView btnSwitch;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_voltage)
    TextView tvVoltage;
    @BindView(R.id.tv_power)
    TextView tvPower;

    private ITuyaDevice mDevice;
    private String deviceId;
    /**
     * The last known switch value. It is set from dp "1" at start, from "switch_1" updates, and
     * after each successful publish. Every branch unboxes it, so it must not be null.
     */
    private Boolean state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circuit_breaker);
        ButterKnife.bind(this);
        setTitle("智能断路器");

        // This runs after ButterKnife.bind so that the bound views are non-null when initView
        // writes to them.
        initView();
    }

    private void initView() {
        // The id serves two purposes: it is the key for the live device instance and for the
        // cached device bean read below.
        deviceId = getIntent().getStringExtra("id");
        mDevice = TuyaHomeSdk.newDeviceInstance(deviceId);

        // These are the SDK's cached data points for the device, keyed by dp id strings. dp "1"
        // must hold a Boolean, because it is unboxed in the if below.
        Map<String, Object> dpId = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId).getDps();
        state = (Boolean) dpId.get("1");
        Logger.e("智能断路器设备dpId","dpId = "+dpId+" deviceId = "+deviceId+" state = "+state);
        if (state) {
            btnSwitch.setImageResource(R.mipmap.switch_on);
        } else {
            btnSwitch.setImageResource(R.mipmap.switch_off);
        }

        // The readings are cast straight to int, so keys "18", "20" and "19" must be present and
        // hold integer values. A missing key throws while unboxing.
        int current = (int) dpId.get("18");
        int voltage = (int) dpId.get("20");
        int power = (int) dpId.get("19");
        Logger.e("智能断路器设备","state = "+state+" current = "+current+
                " voltage = "+voltage+" power = "+power);
        tvCurrent.setText(current+" mA");
        // Current (mA) and power (W) are shown raw. The voltage reading is passed through
        // Utils.div with 10.0 and 2 before the V suffix is added.
        tvVoltage.setText(Utils.div(voltage, 10.0, 2)+" V");
        tvPower.setText(power+" W");

        // Only onDpUpdate changes anything; the other callbacks only log. Updates are matched on
        // the key "switch_1", while the initial read and the publish use the key "1".
        mDevice.registerDeviceListener(new IDeviceListener() {
            @Override
            public void onDpUpdate(String devId, Map<String, Object> dpStr) {
                Logger.e("智能断路器设备数据更新","devId = "+devId+" dpStr = "+dpStr);
                // An update without the switch (readings only) leaves the state and icon as they are.
                if (dpStr.get("switch_1") == null) {
                    return;
                }
                state = (Boolean) dpStr.get("switch_1");
                Logger.e("智能断路器设备状态更新","state = "+state);
                if (state) {
                    btnSwitch.setImageResource(R.mipmap.switch_on);
                } else {
                    btnSwitch.setImageResource(R.mipmap.switch_off);
                }
            }

            @Override
            public void onRemoved(String devId) {
                Logger.e("智能断路器设备移除回调","devId = "+devId);
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Logger.e("智能断路器下线回调","devId = "+devId+" online = "+online);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                Logger.e("智能断路器网络状态发生变动时的回调","devId = "+devId+" status = "+status);
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                Logger.e("智能断路器设备信息更新回调","devId = "+devId);
            }
        });
    }

    @OnClick(R.id.btn_switch)
    public void onClick() {
        // The toggle runs only when CheckedUtil.isFastClick is given 5 * 1000 = 5000 and returns
        // true. Otherwise the click only logs and shows the toast_click message.
        if (CheckedUtil.isFastClick(5 * 1000)) {
            Logger.e("智能断路器设备状态更新2","state = "+state);
            // The opposite of the current state is published: state true sends {"1": false}. state
            // and the icon change only in onSuccess, so a failed publish leaves both unchanged and
            // only logs the code and error.
            if (state) {
                mDevice.publishDps("{\"1\": false}", new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger.e("智能断路器关闭失败","code = "+code+" error = "+error);
                    }

                    @Override
                    public void onSuccess() {
                        state = false;
                        btnSwitch.setImageResource(R.mipmap.switch_off);
                        Logger.e("智能断路器关闭成功","智能断路器关闭成功！！！");

                    }
                });
            } else {
                mDevice.publishDps("{\"1\": true}", new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger.e("智能断路器开启失败","code = "+code+" error = "+error);
                    }

                    @Override
                    public void onSuccess() {
                        state = true;
                        btnSwitch.setImageResource(R.mipmap.switch_on);
                        Logger.e("智能断路器开启成功","智能断路器开启成功！！！");

                    }
                });
            }
        }else{
            Logger.e("智能断路器设备状态更新1","state = "+state);
            toastS(R.string.toast_click);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops the device from calling back into this destroyed activity's views.
        mDevice.unRegisterDevListener();
    }
}
