/*
 * Shows a detector's wireless parameters in read-only fields and fetches them by sending a request
 * frame through ConnManager, once when the screen opens and again on each tap of btn_set. The
 * reply comes back as a broadcast with action "com.get.data.wuxiancanshu". An anonymous
 * PushReceiver reads a hex string from its "data" extra and cuts it at fixed character offsets
 * into the fields. The receiver is registered in initData before the first request goes out, and
 * unregistered in onDestroy.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.receiver.PushReceiver;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.ConnManager;
import com.taltara.YKTCProject.util.Utils;

public class WirelessParametersActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Display-only fields; initView makes every one of them non-focusable so values can be shown
     * but not edited.
     */
    private EditText et_network_access_situation, et_detector_address, et_host_address, et_wireless_channel, et_host_id, et_detector_type,
            et_power_consumption_level, et_signal_strength, et_version;
    private TextView btn_set;
    private ConnManager manager;
    private PushReceiver mPushReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wireless_parameters);
        setTitle(getResources().getString(R.string.activity_wireless_parameters));
        initView();
        initData();
    }

    private void initView() {
        et_network_access_situation = findViewById(R.id.et_network_access_situation);
        et_detector_address = findViewById(R.id.et_detector_address);
        et_host_address = findViewById(R.id.et_host_address);
        et_wireless_channel = findViewById(R.id.et_wireless_channel);
        et_host_id = findViewById(R.id.et_host_id);
        et_detector_type = findViewById(R.id.et_detector_type);
        et_power_consumption_level = findViewById(R.id.et_power_consumption_level);
        et_signal_strength = findViewById(R.id.et_signal_strength);
        et_version = findViewById(R.id.et_version);

        // Turning off both focus modes keeps each EditText from taking focus or raising the
        // keyboard, while setText still works.
        et_network_access_situation.setFocusable(false);
        et_network_access_situation.setFocusableInTouchMode(false);

        et_detector_address.setFocusable(false);
        et_detector_address.setFocusableInTouchMode(false);

        et_host_address.setFocusable(false);
        et_host_address.setFocusableInTouchMode(false);

        et_wireless_channel.setFocusable(false);
        et_wireless_channel.setFocusableInTouchMode(false);

        et_host_id.setFocusable(false);
        et_host_id.setFocusableInTouchMode(false);

        et_detector_type.setFocusable(false);
        et_detector_type.setFocusableInTouchMode(false);

        et_power_consumption_level.setFocusable(false);
        et_power_consumption_level.setFocusableInTouchMode(false);

        et_signal_strength.setFocusable(false);
        et_signal_strength.setFocusableInTouchMode(false);

        et_version.setFocusable(false);
        et_version.setFocusableInTouchMode(false);

        btn_set = findViewById(R.id.btn_set);

        btn_set.setOnClickListener(this);

    }

    private void initData() {
        // manager must be set before getData runs, because getData sends through it.
        manager = ConnManager.getInstance();
        mPushReceiver = new PushReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.get.data.wuxiancanshu".equals(intent.getAction())) {
                    Log.e("Wireless读取成功：", "读取成功");
                    // data is hex text with two characters per byte, so each offset below counts
                    // characters. A reply shorter than 78 characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    String data = intent.getStringExtra("data");
                    Log.e("获取家用电气火灾探测器无线参数：", data);

                    // Characters 0 to 38 (19 bytes) go through Utils.hexStr2Str and are shown as
                    // text.
                    et_version.setText(Utils.hexStr2Str(data.substring(0, 38)));//版本号
                    Log.e("Wireless版本号：", Utils.hexStr2Str(data.substring(0, 38)));

                    // Only the exact byte "01" shows the joined text; any other value shows not
                    // joined.
                    String networkAccessSituation = data.substring(58, 60);
                    if ("01".equals(networkAccessSituation)) {
                        et_network_access_situation.setText(getResources().getString(R.string.tv_network));//入网
                    } else {
                        et_network_access_situation.setText(getResources().getString(R.string.tv_not_network));//未入网
                    }
                    Log.e("Wireless是否入网：", data.substring(58, 60));

                    et_detector_address.setText(Utils.hexToTenString(data.substring(60, 62)));//探测器地址
                    Log.e("Wireless探测器地址：", Utils.hexToTenString(data.substring(60, 62)));

                    et_host_address.setText(Utils.hexToTenString(data.substring(62, 64)));//主机地址
                    Log.e("Wireless主机地址：", Utils.hexToTenString(data.substring(62, 64)));

                    // Two bytes at 64 to 68 are converted, parsed as a double and scaled by 0.1;
                    // for a converted value of "4335", v is 433.5. A non-numeric result makes
                    // parseDouble throw NumberFormatException.
                    double v = Double.parseDouble(Utils.hexToTenString(data.substring(64, 68))) * 0.1;
                    et_wireless_channel.setText(Utils.doubleHalfAdjust(v, 1) + "MHz");//无线信道
                    Log.e("Wireless无线信道：", Utils.hexToTenString(data.substring(64, 68)) + "转化后的数字：" + v + " 转化后四舍五入的数字：" + Utils.doubleHalfAdjust(v, 1));

                    // The host ID is shown as raw hex characters, without conversion.
                    et_host_id.setText(data.substring(68, 72));//主机ID
                    Log.e("Wireless主机ID：", data.substring(68, 72));

                    // Only "07" and "38" set a type label; any other value leaves the field's
                    // earlier text in place.
                    String detectorType = Utils.SixTweenToTenTwo(data.substring(72, 74));
                    if ("07".equals(detectorType)) {
                        et_detector_type.setText(getResources().getString(R.string.tv_type_domestic));
                    } else if ("38".equals(detectorType)) {
                        et_detector_type.setText(getResources().getString(R.string.tv_type_industry));
                    }
                    Log.e("Wireless探测器类型：", Utils.hexToTenString(data.substring(72, 74)));

                    // Power level and signal strength are one byte each, at 74 to 76 and 76 to 78.
                    et_power_consumption_level.setText(Utils.hexToTenString(data.substring(74, 76)));//功耗等级
                    Log.e("Wireless功耗等级：", Utils.hexToTenString(data.substring(74, 76)));
                    et_signal_strength.setText(Utils.hexToTenString(data.substring(76, 78)));//信号强度
                    Log.e("Wireless信号强度：", Utils.hexToTenString(data.substring(76, 78)));
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.get.data.wuxiancanshu");
        // registerAppReceiver in BaseActivity picks the not-exported form of registration for the
        // running API level.
        registerAppReceiver(mPushReceiver, filter);
        // The first request goes out only after the receiver is listening, so its reply cannot
        // arrive unheard.
        getData();
    }

    //发送获取家用电气火灾探测器无线参数的指令
    private void getData() {
        // The frame is a fixed hex header, then the current time formatted by Utils.timetodate and
        // hex-encoded by Utils.strTo16, then a checksum, then a fixed trailer.
        String data = Utils.timetodate(Utils.getTime());
        Log.e("更新获取家用电气火灾探测器无线参数时间", data);
        String hex = Utils.strTo16(data);
        Log.e("更新获取家用电气火灾探测器无线参数HEX", hex);
        String newHex = "354141350A0101140242000E014200020007" + hex;
        Log.e("更新获取家用电气火灾探测器无线参数时间补位", newHex);
        // The checksum covers only the header and time, because the trailer is appended after it
        // is computed.
        String s = Utils.makeChecksum(newHex);//生成校验位
        newHex = newHex + s + "234141464623";
        Log.e("更新获取家用电气火灾探测器无线参数", newHex);
        manager.sendMessage(Utils.hexStringToBytes(newHex));
    }

    @Override
    public void onClick(View v) {
        // btn_set is the only view this activity registers as a click source.
        switch (v.getId()) {
            case R.id.btn_set:
                getData();//发送获取家用电气火灾探测器无线参数
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // BaseActivity's onDestroy dismisses the progress dialog and unregisters from EventBus
        // before this receiver is removed.
        super.onDestroy();
        // This pairs with the registerAppReceiver call in initData.
        unregisterReceiver(mPushReceiver);
    }
}
