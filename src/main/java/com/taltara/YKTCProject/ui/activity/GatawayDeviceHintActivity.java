/*
 * Guides the user to join a device's Wi-Fi and then identifies the device. The "select" extra
 * picks the picture and hint text. The Next button opens the system Wi-Fi picker with request code
 * 50. On return the current SSID is checked against prefixes chosen by select. For a match the
 * screen starts ConnService and, 3300 ms later, sends a read-config frame through the ConnManager
 * singleton. A "com.get.data.zhujixinxi" broadcast then delivers the model and name, and jump
 * opens DhtMainActivity. When select is "TC", a matching SSID skips the service and frame
 * entirely.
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

/**
 * Asks the user to join the device's Wi-Fi, then sends a read-config command through ConnManager.
 * The "com.get.data.zhujixinxi" reply carries the data that opens DhtMainActivity.
 */
public class GatawayDeviceHintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The view references and manager are assigned in initView; manager must be set before
     * getDevice sends anything.
     */
    private ImageView iv_device;
    private TextView tv_hint;
    private TextView btn_next;
    private String select;
    /**
     * One dialog field shared by both branches that start ConnService; the delayed task dismisses
     * whichever instance was stored last.
     */
    private MyProgressDialog dialog;
    private ConnManager manager;
    private String model, deviceName;
    /**
     * Refreshed in onResume and again in onActivityResult, so the receiver reports the SSID that
     * was current at the most recent of those.
     */
    public String wifiName;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.get.data.zhujixinxi".equals(intent.getAction())) {
                // The "model" extra is parsed as base 16 and stored in decimal, e.g. "1A" becomes
                // "26"; the name is still hex at this point and is converted with Utils.hexStr2Str
                // only when passed to jump.
                model = new BigInteger(intent.getStringExtra("model"), 16).toString(10);//十六进制转十进制
                deviceName = intent.getStringExtra("data");//获取设备名称
                Log.e("onReceive: ", "model:" + model + "--deviceName:" + deviceName);
                jump(model, Utils.hexStr2Str(deviceName), wifiName);
            }
        }
    };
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

        // Only "TC_TOOL_DHT610" and "TC_" change the picture and hint; any other select value
        // keeps the layout's defaults.
        select = getIntent().getStringExtra("select");
        switch (select) {
            case "TC_TOOL_DHT610"://火灾
                iv_device.setImageResource(R.mipmap.bg_huozaijb);
                tv_hint.setText(R.string.tv_fire_hint);
                break;
            case "TC_"://网关
                iv_device.setImageResource(R.mipmap.host);
                tv_hint.setText(R.string.tv_gateway_hint);
                break;
            default:
                break;
        }
    }

    private void registerBroadcast() {
        mFilter = new IntentFilter();
        mFilter.addAction("com.get.data.zhujixinxi");
        // Registered in onCreate and unregistered only in onDestroy, so the reply is received even
        // while another screen is in front. ConnService sends it within this app.
        registerAppReceiver(mReceiver, mFilter);
    }

    @Override
    protected void onResume() {

        super.onResume();
        WifiUtil util = new WifiUtil(mCurrentActivity);
        // Drops the first and last characters of the SSID, e.g. a quoted value "TC_01" with its
        // quote marks becomes TC_01. The getter is called twice, once for the text and once for
        // its length.
        wifiName = util.getSSID().substring(1, util.getSSID().length() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // setAction below replaces ACTION_MAIN, so the extras ride on a Wi-Fi picker
                // intent. Request code 50 is the only one onActivityResult treats as a return from
                // it.
                final Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.putExtra("only_access_points", true);
                intent.putExtra("extra_prefs_show_button_bar", true);
                intent.putExtra("extra_prefs_set_back_text", "");
                intent.putExtra("extra_prefs_set_next_text", "下一步");
                intent.putExtra("wifi_enable_next_on_connect", true);
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivityForResult(intent, 50);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SSID is read again here because the user may have switched networks in the picker.
        // Every branch below relies on the fresh value.
        Log.e("重返设置提示页面返参", "requestCode = " + requestCode + " resultCode = " + resultCode + " data = " + data);

        WifiUtil util = new WifiUtil(mCurrentActivity);
        wifiName = util.getSSID().substring(1, util.getSSID().length() - 1);

        Log.e("当前连接的网络名称", "wifiName = " + wifiName);

        if (requestCode == 50) {
            // With select "TC_" four prefixes are accepted: "TC_", "tc_", "TC5" and "tc5". Other
            // select values need the SSID to start with select itself, e.g. select
            // "TC_TOOL_DHT610" accepts "TC_TOOL_DHT610_A1".
            if (select.equals("TC_")) {
                if (wifiName.startsWith("TC_") || wifiName.startsWith("tc_")
                        || wifiName.startsWith("TC5") || wifiName.startsWith("tc5")) {
                    dialog = new MyProgressDialog(mCurrentActivity, getResources().getString(R.string.dialog_load));
                    dialog.show();
                    startService(new Intent(mCurrentActivity, ConnService.class));

                    // Under the progress dialog, getDevice runs after a fixed 3300 ms from
                    // starting ConnService. The device's answer arrives later through mReceiver,
                    // not in this callback.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            getDevice();
                        }
                    }, 3300);

                } else {
                    toastS(getResources().getString(R.string.toast_link_before) + select
                            + getResources().getString(R.string.toast_link_after));
                }
            } else if(select.equals("TC")){
                if (wifiName.startsWith(select)) {
                    // This path sends no command: it passes "old" as the model and the SSID as
                    // both the device name and the Wi-Fi name.
                    jump("old", wifiName, wifiName);
                } else {
                    toastS(getResources().getString(R.string.toast_link_before) + select
                            + getResources().getString(R.string.toast_link_after));
                }
            } else {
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
                    toastS(getResources().getString(R.string.toast_link_before) + select
                            + getResources().getString(R.string.toast_link_after));
                }
            }
        } else {
            // Any result other than request code 50 only toasts; it does not start the service or
            // send a command.
            toastS(R.string.toast_device_wifi);
        }
    }

    /**
     * Builds the read-config frame. A fixed hex header is followed by the hex of the current time
     * string, then a checksum computed over header plus time by Utils.makeChecksum, then a fixed
     * trailer. The whole hex string is converted to bytes and sent through manager.
     */
    private void getDevice() {
        String timetodate = Utils.timetodate(Utils.getTime());
        Log.e("调用读配置指令时间", timetodate);
        String time = Utils.strTo16(timetodate);
        Log.e("调用读配置指令时间HEX", time);
        String d = "354141350A01010C021B000A0160" + time;
        Log.e("调用读配置指令时间补位", d);
        String b = Utils.makeChecksum(d);
        String stringHex = d + b + "234141464623";
        Log.e("调用读配置指令", stringHex);
        manager.sendMessage(Utils.hexStringToBytes(stringHex));
    }

    /**
     * Packs the three values under the keys "model", "deviceName" and "wifiName" and hands them to
     * openActivityAndCloseThis with DhtMainActivity as the target.
     */
    private void jump(String model, String deviceName, String wifiName) {
        Bundle dataBundle = new Bundle();
        dataBundle.putString("model", model);
        dataBundle.putString("deviceName", deviceName);
        dataBundle.putString("wifiName", wifiName);
        Log.e("跳转首页传参", "model = " + model + " deviceName = "
                + deviceName + " wifiName = " + wifiName);
        openActivityAndCloseThis(DhtMainActivity.class, dataBundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerAppReceiver in registerBroadcast, called from onCreate.
        unregisterReceiver(mReceiver);
    }
}
