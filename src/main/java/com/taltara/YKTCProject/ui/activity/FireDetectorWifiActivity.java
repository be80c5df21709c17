/*
 * Reads and writes the WiFi account and password stored in a home electrical fire detector by
 * sending hex frames through the ConnManager singleton and listening for broadcast replies.
 * initView registers a receiver for three actions and then calls getData to send the read request.
 * The read reply fills both text fields and stores the controller id. onClick checks both fields
 * and that id before sendWifi builds the write frame, which has the id embedded in it. onDestroy
 * unregisters the receiver.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.receiver.PushReceiver;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.ConnManager;
import com.taltara.YKTCProject.util.Utils;

/**
 * 家用电气火灾探测器  设置WiFi
 */
public class FireDetectorWifiActivity extends BaseActivity {

    @BindView(R.id.et_wifi_address)
    EditText etWifiAddress;
    @BindView(R.id.et_wifi_dump)
    EditText etWifiDump;

    /**
     * Receiver for the read reply and for the write success and write failure actions.
     */
    private PushReceiver mPushReceiver;
    private ConnManager manager;
    /**
     * Controller id taken from hex characters 64 to 68 of the read reply; it stays null until a
     * reply of at least 68 characters arrives, and onClick refuses to send while it is null.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_wifi);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.activity_setting_wifi));
        initView();
    }

    private void initView() {
        manager = ConnManager.getInstance();
        mPushReceiver = new PushReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The write success and write failure actions only show a toast; they change no
                // state.
                if ("com.get.data.huozaiwifichenggong".equals(intent.getAction())) {
                    toastS(R.string.toast_set_wifi);
                } else if ("com.get.data.huozaiwifishibai".equals(intent.getAction())) {
                    toastS(R.string.toast_set_wifi_failed);
                } else if ("com.get.data.huozaiwifi".equals(intent.getAction())) {
                    toastS(R.string.toast_read_success);
                    String data = intent.getStringExtra("data");
                    Log.e("接收家用电气火灾探测器内的wifi信息", "" + data);
                    // The reply layout is 32 hex characters for the account, 32 for the password,
                    // then 4 for the id. A shorter or missing payload is dropped after the "read
                    // success" toast has already been shown.
                    if (data == null || data.length() < 68) {
                        return;
                    }

                    Log.e("家用电气火灾探测器wifi账号：", Utils.hexStr2Str(data.substring(0, 32)));
                    // String.trim drops every character at or below U+0020, which includes the 00
                    // padding bytes that sendWifi appends.
                    etWifiAddress.setText(Utils.hexStr2Str(data.substring(0, 32)).trim());

                    etWifiDump.setText(Utils.hexStr2Str(data.substring(32, 64)).trim());

                    id = data.substring(64, 68);
                    Log.e("家用电气火灾探测器控制器ID：", id);
                }
            }
        };
        // The receiver is registered before getData sends the request, so a fast reply is not
        // missed.
        IntentFilter filter = new IntentFilter("com.get.data.huozaiwifi");
        filter.addAction("com.get.data.huozaiwifichenggong");
        filter.addAction("com.get.data.huozaiwifishibai");
        registerAppReceiver(mPushReceiver, filter);
        getData();
    }

    /**
     * Builds the read-request frame: a fixed hex header, the current time converted to hex, a
     * checksum from Utils.makeChecksum, and a fixed hex trailer. The result is turned into bytes
     * and written through ConnManager.
     */
    private void getData() {
//      获取时间戳
        String time = Utils.timetodate(Utils.getTime());
        Log.e("更新获取家用电气火灾探测器wifi信息时间", time);
//      时间戳转16进制
        String s = Utils.strTo16(time);
        Log.e("更新获取电气火灾探测器wifi信息时间HEX", s);
//      组合
        String s1 = "354141350A0101140242000E014200020004" + s;
        Log.e("更新获取家用电气火灾探测器wifi信息时间补位", s1);
//      加校验和尾
        String s2 = s1 + Utils.makeChecksum(s1) + "234141464623";
        Log.e("更新获取家用电气火灾探测器wifi信息", s2);
//      16进制转Byte
        byte[] bytes = Utils.hexStringToBytes(s2);
        manager.sendMessage(bytes);
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: empty account, then
     * empty password, then a missing controller id.
     */
    @OnClick(R.id.btn_next)
    public void onClick() {
        if (TextUtils.isEmpty(etWifiAddress.getText().toString().trim())) {
            toastS(R.string.toast_number);
            return;
        }
        if (TextUtils.isEmpty(etWifiDump.getText().toString().trim())) {
            toastS(R.string.toast_dump);
            return;
        }
        // The detector's ID comes with the read reply; without it the frame would be corrupt.
        if (id == null) {
            toastS(R.string.toast_content);
            return;
        }
        sendWifi();
    }

    /**
     * Hex-encodes the trimmed account and password and pads each one that is shorter than 32 hex
     * characters with "00" pairs. For example, account "abc" gives 6 hex characters, so num = 26
     * and 13 "00" pairs bring it to 32.
     */
    private void sendWifi() {
        StringBuffer sb1 = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        String Account = Utils.str2HexStr(etWifiAddress.getText().toString().trim());
        String pwd = Utils.str2HexStr(etWifiDump.getText().toString().trim());
        sb1.append(Account);
        sb2.append(pwd);
        if (Utils.str2HexStr(etWifiAddress.getText().toString().trim()).trim().length() <32){
            int num = (32 - Utils.str2HexStr(etWifiAddress.getText().toString().trim()).trim().length());
            for (int i=0;i<num/2;i++){
                sb1.append("00");
            }
        }
        if (Utils.str2HexStr(etWifiDump.getText().toString().trim()).trim().length() <32){
            int num = (32 - Utils.str2HexStr(etWifiDump.getText().toString().trim()).trim().length());
            for (int i=0;i<num/2;i++){
                sb2.append("00");
            }
        }
//      获取时间戳
        String time = Utils.timetodate(Utils.getTime());
//      时间戳转16进制
        String s = Utils.strTo16(time);

        // Frame order: fixed header, padded account, padded password, the 4-character id from the
        // read reply, then the time in hex.
        String sendWifi = "354141350A01011402060030010600240004" + sb1.toString() + sb2.toString() + id + s;
        Log.e("写入的wifi信息","账号 = " +sb1);
        // Closed the same way as the read request: a checksum over everything before it, then the
        // fixed trailer.
        String shuju = sendWifi + Utils.makeChecksum(sendWifi) + "234141464623";
        Log.e("发送的数据shuju",shuju);
        byte[] bytes = Utils.hexStringToBytes(shuju);
        manager.sendMessage(bytes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerAppReceiver in initView.
        unregisterReceiver(mPushReceiver);
    }
}
