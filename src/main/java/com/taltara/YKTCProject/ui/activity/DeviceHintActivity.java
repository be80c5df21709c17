/*
 * Walks the user through joining a device's Wi-Fi hotspot, asks the device for its configuration,
 * and hands the result to DhtMainActivity. The "select" extra decides the hint image, the SSID
 * prefix the chosen network must have, and whether the device is queried at all. After the system
 * Wi-Fi picker returns, a matching network starts ConnService and, after a fixed delay, sends the
 * read-config frame through ConnManager. The reply comes back as the "com.get.data.zhujixinxi"
 * broadcast. Its receiver decodes the model and name and calls jump with the SSID that onResume or
 * onActivityResult last stored in wifiName.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj24.easywifi.wifi.WifiUtil;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.dialog.MyProgressDialog;
import com.taltara.YKTCProject.receiver.ConnService;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.ConnManager;
import com.taltara.YKTCProject.util.Utils;

import java.math.BigInteger;

public class DeviceHintActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Current SSID with its first and last character removed. The receiver reads it, so it must
     * already be set by onResume or onActivityResult before a reply arrives.
     */
    public  String wifiName;
    /**
     * Device family taken from the launching intent. It chooses the hint and the SSID prefix test,
     * and "TC" alone skips the device query.
     */
    private String select;
    private String deviceName, model;
    private ImageView iv_device;
    private TextView tv_hint, btn_next;
    private MyProgressDialog dialog;
    private ConnManager manager;
    private IntentFilter mFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_hint);
        setTitle("设备连接");
        initView();
        registerBroadcast();
    }

    private void initView() {
        manager = ConnManager.getInstance();
        iv_device = findViewById(R.id.iv_device);
        tv_hint = findViewById(R.id.tv_hint);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        Intent intent = getIntent();
        select = intent.getStringExtra("select");
        // The extra must be present, because a switch on a null String throws
        // NullPointerException. Values other than the two cases keep the layout's default image
        // and hint text.
        switch (select) {
            case "TC_TOOL_DHT610":
                iv_device.setImageResource(R.mipmap.bg_huozaijb);
                tv_hint.setText(R.string.tv_fire_hint);
                break;
            case "TC_":
                iv_device.setImageResource(R.mipmap.host);
                tv_hint.setText(R.string.tv_gateway_hint);
                break;
        }
    }

    private void registerBroadcast() {
        mFilter = new IntentFilter();
        // Only replies carrying this exact action reach mReceiver. The reply is expected after
        // getDevice has sent the read command.
        mFilter.addAction("com.get.data.zhujixinxi");
        // ConnService sends it within this app.
        registerAppReceiver(mReceiver, mFilter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.get.data.zhujixinxi".equals(action)) {
                String modelHex = intent.getStringExtra("model");
                String data = intent.getStringExtra("data");
                // A reply that lacks either extra is ignored, so the screen stays open and waits.
                if (modelHex == null || data == null) {
                    return;
                }
                BigInteger b;
                try {
                    // The model arrives as hex text; a malformed value drops the whole reply
                    // instead of crashing the receiver.
                    b = new BigInteger(modelHex, 16);
                } catch (NumberFormatException e) {
                    return;
                }
                // The model is passed on in decimal, for example hex "1A" becomes "26".
                model = b.toString(10);
                deviceName = data;
                Log.e("onReceive: ", "model:" + model + "--deviceName:" + deviceName);

                // The name arrives hex-encoded and is turned into text before the jump.
                jump(model, Utils.hexStr2Str(deviceName), wifiName);
            }
        }
    };



    @Override
    protected void onResume() {
        super.onResume();
        WifiUtil wu = new WifiUtil(this.mCurrentActivity);
        // Strips the first and last character of the reported SSID, so a value of "\"TC_A1\""
        // becomes TC_A1.
        wifiName = wu.getSSID().substring(1, wu.getSSID().length() - 1);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Opens the system Wi-Fi picker with access points only and a next button. The
                // result is delivered to onActivityResult under request code 50.
                Intent intentmain = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                intentmain.putExtra("only_access_points", true);
                intentmain.putExtra("extra_prefs_show_button_bar", true);
                intentmain.putExtra("extra_prefs_set_back_text", "");
                intentmain.putExtra("extra_prefs_set_next_text", "下一步");
                intentmain.putExtra("wifi_enable_next_on_connect", true);
                startActivityForResult(intentmain, 50);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("重返设置提示页面返参", "requestCode = " + requestCode + " resultCode = " + resultCode + " data = " + data);
        WifiUtil wu = new WifiUtil(this.mCurrentActivity);
        // The SSID is read again because the user may have joined a different network in the
        // picker.
        wifiName = wu.getSSID().substring(1, wu.getSSID().length() - 1);
        Log.e("当前连接的网络名称", "wifiName = " + wifiName);
        if (requestCode == 50) {
            if (select.equals("TC_")) {
                // Gateway hotspots are accepted with either a "TC_" or a "TC5" prefix, in upper or
                // lower case.
                if (wifiName.startsWith("TC_") || wifiName.startsWith("tc_") || wifiName.startsWith("TC5") || wifiName.startsWith("tc5")) {
                    dialog = new MyProgressDialog(mCurrentActivity, getResources().getString(R.string.dialog_load));
                    dialog.show();
                    startService(new Intent(mCurrentActivity, ConnService.class));
                    // getDevice runs 3300 ms after ConnService is started, while the progress
                    // dialog is showing. The dialog is dismissed just before the command is sent.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            getDevice();
                        }
                    }, 3300);
                } else {
                    toastS(getResources().getString(R.string.toast_link_before) + select + getResources().getString(R.string.toast_link_after));
                }
            } else {
                // For "TC" there is no device query. It jumps at once with model "old" and uses
                // the SSID as both the device name and the Wi-Fi name.
                if (select.equals("TC")) {
                    if (wifiName.startsWith(select)) {
                        jump("old", wifiName, wifiName);
                    } else {
                        toastS(getResources().getString(R.string.toast_link_before) + select + getResources().getString(R.string.toast_link_after));
                    }
                } else {
                    // Other families need the SSID to start with the exact, case-sensitive select
                    // value, for example "TC_TOOL_DHT610".
                    if (wifiName.startsWith(select)) {
                        dialog = new MyProgressDialog(mCurrentActivity, getResources().getString(R.string.dialog_load));
                        dialog.show();
                        startService(new Intent(mCurrentActivity, ConnService.class));
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                                getDevice();
                            }
                        }, 3300);
                    } else {
                        toastS(getResources().getString(R.string.toast_link_before) + select + getResources().getString(R.string.toast_link_after));
                    }
                }
            }
        } else {
            toastS(R.string.toast_device_wifi);
        }
    }

    /**
     * Puts the three values under the keys model, deviceName and wifiName and opens
     * DhtMainActivity, closing this screen.
     */
    private void jump(String model, String deviceName, String wifiName) {
        Bundle bundle = new Bundle();
        bundle.putString("model", model);
        bundle.putString("deviceName", deviceName);
        bundle.putString("wifiName", wifiName);
        Log.e("跳转首页传参", "model = " + model + " deviceName = " + deviceName + " wifiName = " + wifiName);
        openActivityAndCloseThis(DhtMainActivity.class, bundle);
    }

    private void getDevice() {
        // 调用读配置指令
        String timehex = Utils.timetodate(Utils.getTime());
        Log.e("调用读配置指令时间", timehex);
        // The current time is formatted, turned into hex text, and appended after the fixed header
        // fields.
        timehex = Utils.strTo16(timehex);
        Log.e("调用读配置指令时间HEX", timehex);
        String sncode = "35414135" + "0A" + "01" + "01" + "0C" + "02" + "1B" + "000A" + "01" + "60" + timehex;
        Log.e("调用读配置指令时间补位", sncode);
        String check;
        // The checksum covers the whole frame built so far, so it must be computed before the
        // checksum and the fixed trailer are appended.
        check = Utils.makeChecksum(sncode);
        sncode += (check + "234141464623");
        Log.e("调用读配置指令", sncode);
        // The hex string is sent as raw bytes over the ConnManager singleton. The answer comes
        // back to mReceiver as a broadcast.
        manager.sendMessage(Utils.hexStringToBytes(sncode));

    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }
}
