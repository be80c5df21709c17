/*
 * Reads and writes a device's monitoring-center address and port through ConnManager. initView
 * registers a receiver for two broadcast actions and then sends the read command, and the reply
 * broadcast fills the two fields. The set button validates the fields and sends a write command,
 * whose acknowledgement comes back as the other broadcast and only shows a toast. Both commands
 * are hex strings made of a fixed header, a payload, the current time, a checksum and a trailer,
 * converted to bytes before sending.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.receiver.PushReceiver;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.ConnManager;
import com.taltara.YKTCProject.util.InputFilterMinMax;
import com.taltara.YKTCProject.util.Utils;

public class IpSetActivity extends BaseActivity {


    @BindView(R.id.et_monitoring)
    EditText etMonitoring;
    @BindView(R.id.et_monitoring_port)
    EditText etMonitoringPort;

    private PushReceiver mPushReceiver;
    private ConnManager manager;
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_set);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.activity_setting_ip));
        initView();
    }

    private void initView() {
        // Bounds the port input by "1" and "65535", the span of nonzero TCP/UDP port numbers.
        etMonitoringPort.setFilters(new InputFilter[]{new InputFilterMinMax("1", "65535")});
        manager = ConnManager.getInstance();
        mPushReceiver = new PushReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The write acknowledgement only toasts, while the read reply carries the device's
                // values as a hex string in the "data" extra.
                if ("com.get.data.iphostsuccess".equals(intent.getAction())) {
                    toastS(R.string.toast_set_ip);
                } else if ("com.get.data.jiayongiphost".equals(intent.getAction())) {
                    toastS(R.string.toast_read_success);
                    String hexToText = intent.getStringExtra("data");
                    //更新获取监控地址和端口信息ip
                    Log.e("监控中心地址：", Utils.hexToIp(hexToText.substring(0, 32), ".", 8));
                    // The first 32 hex characters hold the address, which Utils.hexToIp converts
                    // with "." and 8. The extra must be at least 44 characters long or the
                    // substring calls throw.
                    etMonitoring.setText(Utils.hexToIp(hexToText.substring(0, 32), ".", 8));
                    Log.e("监控中心端口：", Utils.hexToTenString(hexToText.substring(32, 12 + 32)) + " 16进制原数据： " + hexToText.substring(34, 12 + 32));
                    // The displayed port comes from characters 34 up to 44, converted to decimal
                    // text.
                    etMonitoringPort.setText(Utils.hexToTenString(hexToText.substring(34, 12 + 32)));
                }
            }
        };
        // The receiver is registered before getData sends the read command, so a fast reply is not
        // missed.
        IntentFilter filter = new IntentFilter("com.get.data.jiayongiphost");
        filter.addAction("com.get.data.iphostsuccess");
        registerAppReceiver(mPushReceiver, filter);
        getData();
    }

    /**
     * 发送读取设备监控中心地址和端口的命令
     */
    private void getData() {

        String getTime = Utils.timetodate(Utils.getTime());
        Log.e("更新获取家用电气火灾探测器ip信息时间", getTime);
        String time_hex = Utils.strTo16(getTime);
        Log.e("更新获取电气火灾探测器ip信息时间HEX", time_hex);
        String data = "354141" + "35" + "0A" + "0101" + "10" + "02" + "1B" + "000E" + "01" + "5400" + "02" + "010203" + time_hex;
        Log.e("更新获取家用电气火灾探测器ip信息时间补位", data);
        // The checksum covers the header and time hex only, so it must be computed before the
        // trailer is appended.
        String check = Utils.makeChecksum(data);
        data += check + "234141" + "464623";
        Log.e("更新获取家用电气火灾探测器ip信息", data);
        byte[] send = Utils.hexStringToBytes(data);
        manager.sendMessage(send);
    }

    @OnClick(R.id.btn_set)
    public void onClick() {
        // Checks run in order: empty address, malformed address, empty port. The first failure
        // shows its toast and returns, so nothing is sent. A whitespace-only address passes the
        // empty check but fails isIP after trim.
        if (TextUtils.isEmpty(etMonitoring.getText().toString())) {
            toastS(R.string.toast_monitoring_address);
            return;
        }

        if (!RegexUtils.isIP(etMonitoring.getText().toString().trim())) {
            toastS(R.string.toast_monitoring_address_correct);
            return;
        }

        if (TextUtils.isEmpty(etMonitoringPort.getText().toString())) {
            toastS(R.string.toast_monitoring_port);
            return;
        }

        sendAddress();
    }

    private void sendAddress() {
        StringBuffer addressHex = new StringBuffer();
        StringBuffer portHex = new StringBuffer();
        addressHex.append(Utils.ipToHex(etMonitoring.getText().toString().trim(), "."));
        portHex.append(Utils.tenToHexStringFor(etMonitoringPort.getText().toString()));
        Log.e("写入监控中心地址", Utils.ipToHex(etMonitoring.getText().toString(), "."));
        Log.e("写入监控中心端口", Utils.tenToHexStringFor(etMonitoringPort.getText().toString()));
        String getTime = Utils.timetodate(Utils.getTime());
        String time_hex = Utils.strTo16(getTime);
        // Uses the same frame layout as getData, with the converted address and port hex placed
        // after the header and before the time.
        String hexString = "354141" + "35" + "0A" + "0101" + "10" + "02" + "1B" + "000E" + "01" + "52" + "00" + "02" + "1E" + addressHex.toString() + portHex.toString() + id + time_hex;
        Log.e("写入的wifi信息", "账号 = " + addressHex + " 密码 = " + portHex);
        //补位
        String hexString1 = hexString + Utils.makeChecksum(hexString) + "234141" + "464623";
        Log.e("发送的数据shuju", hexString1);
        byte[] bytes = Utils.hexStringToBytes(hexString1);
        manager.sendMessage(bytes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mPushReceiver);
    }

}
