/*
 * Reads and writes a detector's five threshold values through the ConnManager singleton. initData
 * registers a receiver and calls getData at once, which sends a timestamped read frame. The reply
 * arrives as a broadcast whose 24-hex-char payload fills the five fields and the id. The set
 * button validates the fields, and setWrite sends them back in the same field order along with
 * that id. A success broadcast calls getData again, so the fields show what the device now holds.
 * Each outgoing frame is a hex prefix, a payload and the hex-encoded time, then Utils.makeChecksum
 * over all of that and a fixed tail.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.receiver.PushReceiver;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.CheckedUtil;
import com.taltara.YKTCProject.util.ConnManager;
import com.taltara.YKTCProject.util.OnlyOneEditText;
import com.taltara.YKTCProject.util.Utils;
import com.taltara.YKTCProject.view.PopupUtil;

public class ParameterActivity extends BaseActivity {

    @BindView(R.id.et_residual_current)
    EditText etResidualCurrent;
    @BindView(R.id.et_temperature_value)
    EditText etTemperatureValue;
    @BindView(R.id.et_main_voltage_exceed)
    EditText etMainVoltageExceed;
    @BindView(R.id.et_main_voltage_lack)
    EditText etMainVoltageLack;
    @BindView(R.id.et_load_current)
    EditText etLoadCurrent;
    private ConnManager manager;
    private PushReceiver mPushReceiver;
    /**
     * Set only by a read reply, from chars 20 to 24 of the payload; setWrite appends it unchanged
     * after the five thresholds.
     */
    private String id;
    /**
     * Decides whether back navigation asks for confirmation through the popup or simply finishes.
     */
    private boolean isSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.activity_parameter));
        initData();
    }

    private void initData() {
        // Temperature and load current accept decimals because they travel as tenths; the other
        // three fields are parsed with Integer.parseInt in setWrite.
        etTemperatureValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etLoadCurrent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etTemperatureValue.addTextChangedListener(new OnlyOneEditText(etTemperatureValue).setInputNum(1));
        etLoadCurrent.addTextChangedListener(new OnlyOneEditText(etLoadCurrent).setInputNum(1));
        manager = ConnManager.getInstance();
        mPushReceiver = new PushReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.get.data.huozaiyuzhichenggong".equals(intent.getAction())) {
                    toastS("设置成功");
                    // Reading again after a successful write refreshes the fields from the device
                    // instead of leaving the values the user typed.
                    getData();
                } else if ("com.get.data.huozaiyuzhishibai".equals(intent.getAction())) {
                    toastS("设置失败");
                } else if ("com.get.data.yuzhicanshu".equals(intent.getAction())) {//阈值
                    String data = intent.getStringExtra("data");
                    // A payload under 24 chars would make the substring calls below throw, so a
                    // short or missing payload is dropped with no toast.
                    if (data == null || data.length() < 24) {
                        return;
                    }
                    // The payload is six 4-char slices in order: residual current, temperature,
                    // overvoltage, undervoltage, load current and id; each numeric slice goes
                    // through Utils.hexToTenString.
                    toastS(R.string.toast_read_success);
                    //剩余电流阈值

                    etResidualCurrent.setText(Utils.hexToTenString(data.substring(0, 4)));
                    Log.e("Parameter剩余电流阈值：", Utils.hexToTenString(data.substring(0, 4)));
                    //温度阈值
                    String str1 = Utils.hexToTenString(data.substring(4, 8));
                    // Temperature is sent in tenths: if the slice converts to "855", d is 85.5,
                    // which is shown through doubleHalfAdjust with one decimal.
                    double d = Integer.parseInt(str1) * 0.1;
                    etTemperatureValue.setText("" + Utils.doubleHalfAdjust(d, 1));
                    Log.e("Parameter温度阈值：", Utils.hexToTenString(data.substring(4, 8)) + "转化后的数字：" + d);
                    //主电过压阈值
                    etMainVoltageExceed.setText(Utils.hexToTenString(data.substring(8, 12)));
                    Log.e("Parameter主电过压阈值：", Utils.hexToTenString(data.substring(8, 12)));
                    //主电欠压阈值
                    etMainVoltageLack.setText(Utils.hexToTenString(data.substring(12, 16)));
                    Log.e("Parameter主电欠压阈值：", Utils.hexToTenString(data.substring(12, 16)));
                    //负载电流阈值
                    String str2 = Utils.hexToTenString(data.substring(16, 20));
                    // Same tenths scaling as temperature.
                    double f = Integer.parseInt(str2) * 0.1;
                    etLoadCurrent.setText("" + Utils.doubleHalfAdjust(f, 1));
                    Log.e("Parameter负载电流阈值：", Utils.hexToTenString(data.substring(16, 20)) + "转化后的数字：" + f);
                    //家用电气火灾探测器ID
                    id = data.substring(20, 24);
                    Log.e("Parameter家用电气火灾探测器ID：", id);
                }
            }
        };
        // The filter lists exactly the three actions the receiver branches on.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.get.data.yuzhicanshu");
        myIntentFilter.addAction("com.get.data.huozaiyuzhichenggong");
        myIntentFilter.addAction("com.get.data.huozaiyuzhishibai");
        // Only broadcasts from this app reach the receiver.
        registerAppReceiver(mPushReceiver, myIntentFilter);
        // This is the first read request; the fields stay empty until the reply broadcast arrives.
        getData();
    }

    /**
     * Sends a read request and returns nothing. The frame is a fixed prefix plus the current time
     * from Utils.timeToDate(Utils.getTime()), hex-encoded by strTo16, followed by the checksum and
     * a fixed tail. The reply comes back through mPushReceiver.
     */
    private void getData() {
        String time = Utils.timeToDate(Utils.getTime());
        Log.e("更新获取家用电气火灾探测器阈值参数时间", time);
        String data = Utils.strTo16(time);
        Log.e("更新获取家用电气火灾探测器阈值参数时间HEX", data);
        // The checksum is computed before the tail is appended, so it covers only the prefix and
        // the time.
        String shuju = "354141350A0101140242000E014200020005" + data;
        Log.e("更新获取家用电气火灾探测器阈值参数时间补位", shuju);
        String jiaoyanDate = Utils.makeChecksum(shuju);
        String shuju1 = shuju + jiaoyanDate + "234141464623";
        Log.e("更新获取家用电气火灾探测器阈值参数", shuju1);
        manager.sendMessage(Utils.hexStringToBytes(shuju1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerAppReceiver call in initData.
        unregisterReceiver(mPushReceiver);
    }

    /**
     * Bound through ParameterActivity_ViewBinding, which wraps this call in a
     * DebouncingOnClickListener.
     */
    @OnClick(R.id.btn_set)
    public void onClick() {
        // setWrite runs only when CheckedUtil.isFastClick returns true.
        if (CheckedUtil.isFastClick()) {
            setWrite();
        }
    }

    /**
     * Validation stops at the first failing field and shows that field's toast. All five fields
     * are first checked for emptiness, then for range in the same order, with inclusive bounds:
     * residual current 200–1000, temperature 45–140, overvoltage 220–300, undervoltage 0–220 and
     * load current 0–100. The frame is built and sent only when every check passes.
     */
    private void setWrite() {
        if (TextUtils.isEmpty(etResidualCurrent.getText().toString())) {
            toastS(R.string.toast_residual_current);
            return;
        }
        if (TextUtils.isEmpty(etTemperatureValue.getText().toString())) {
            toastS(R.string.toast_temperature_value);
            return;
        }
        if (TextUtils.isEmpty(etMainVoltageExceed.getText().toString())) {
            toastS(R.string.toast_main_voltage_exceed);
            return;
        }
        if (TextUtils.isEmpty(etMainVoltageLack.getText().toString())) {
            toastS(R.string.toast_main_voltage_lack);
            return;
        }
        if (TextUtils.isEmpty(etLoadCurrent.getText().toString())) {
            toastS(R.string.toast_load_current);
            return;
        }
        if (Integer.parseInt(etResidualCurrent.getText().toString()) < 200 || Integer.parseInt(etResidualCurrent.getText().toString()) > 1000) {
            toastS(R.string.toast_residual_current_range);
            return;
        }
        if (Double.parseDouble(etTemperatureValue.getText().toString()) < 45 || Double.parseDouble(etTemperatureValue.getText().toString()) > 140) {
            toastS(R.string.toast_temperature_value_range);
            return;
        }
        if (Integer.parseInt(etMainVoltageExceed.getText().toString()) < 220 || Integer.parseInt(etMainVoltageExceed.getText().toString()) > 300) {
            toastS(R.string.toast_main_voltage_exceed_range);
            return;
        }
        if (Integer.parseInt(etMainVoltageLack.getText().toString()) < 0 || Integer.parseInt(etMainVoltageLack.getText().toString()) > 220) {
            toastS(R.string.toast_main_voltage_lack_range);
            return;
        }
        if (Double.parseDouble(etLoadCurrent.getText().toString()) < 0 || Double.parseDouble(etLoadCurrent.getText().toString()) > 100) {
            toastS(R.string.toast_load_current_range);
            return;
        }
        //剩余电流阈值
        String residualCurrentHex = Utils.tenToHexStringFor(etResidualCurrent.getText().toString());
        Log.e("写入剩余电流阈值", residualCurrentHex);
        //温度阈值
        String temperature = etTemperatureValue.getText().toString();
        double t = Double.parseDouble(temperature);
        // Scales to tenths and truncates: 85.5 becomes 855, and digits past the first decimal are
        // dropped rather than rounded, so 85.57 also gives 855.
        int temperatureValue = (int) (t * 10);
        String temperatureHex = Utils.tenToHexStringFor(String.valueOf(temperatureValue));
        Log.e("写入温度阈值", temperatureHex + "转换前的值 " + temperatureValue);
        //主电过压阈值
        String overVoltageHex = Utils.tenToHexStringFor(etMainVoltageExceed.getText().toString());
        Log.e("写入主电过压阈值", overVoltageHex);
        //主电欠压阈值
        String underVoltageHex = Utils.tenToHexStringFor(etMainVoltageLack.getText().toString());
        Log.e("写入主电欠压阈值", underVoltageHex);
        //负载电流阈值
        String fuzaiLoad = etLoadCurrent.getText().toString();
        double f = Double.parseDouble(fuzaiLoad);
        // Same scaling and truncation as temperature; 12.5 becomes 125.
        int fuzaiLoadValue = (int) (f * 10);
        String loadCurrentHex = Utils.tenToHexStringFor(String.valueOf(fuzaiLoadValue));
        Log.e("写入负载电流阈值", loadCurrentHex + "转换前的值 " + fuzaiLoadValue);

        String time = Utils.timeToDate(Utils.getTime());
        String data = Utils.strTo16(time);
        // The field order matches the read payload: residual current, temperature, overvoltage,
        // undervoltage, load current and id, then the time. The fixed prefix differs from the read
        // request's prefix.
        String shuju = "354141350A0101140206001A0106000E0005" + residualCurrentHex +temperatureHex + overVoltageHex + underVoltageHex + loadCurrentHex + id + data;
        String jiaoyanDate = Utils.makeChecksum(shuju);
        String shuju1 = shuju + jiaoyanDate + "234141464623";
        Log.e("发送的数据shuju", shuju1);
        manager.sendMessage(Utils.hexStringToBytes(shuju1));
    }

    /**
     * The toolbar's left button goes through the same confirmation path as the system back key.
     */
    @Override
    public void onLeftListener() {
        super.onLeftListener();
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // When isSuccess is true, the popup's Success callback sends operation()'s frame and its
        // Fail callback does nothing. The activity stays open in both cases.
        if (isSuccess) {
            PopupUtil.getInstance().showPopWindow(mCurrentActivity, etLoadCurrent, R.string.dialog_disconnect, 0, 0, 0, new IClick() {
                @Override
                public void Success() {
                    operation();
                }

                @Override
                public void Fail() {
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Sends a write frame whose threshold payload is a set of fixed constants rather than the
     * field values. The current time, the checksum and the shared tail follow it.
     */
    private void operation() {
        String time = Utils.timeToDate(Utils.getTime());
        Log.e("更新获取家用电气火灾探测器阈值参数时间", time);
        String data = Utils.strTo16(time);
        Log.e("更新获取家用电气火灾探测器阈值参数时间HEX", data);
        String shuju = "354141350A0101140206001A0106000E000C01" + "f4" + "0320" + "01" + "09" + "00" + "b4" + "03" + "b6" + "0050" + data;

        Log.e("更新获取家用电气火灾探测器阈值参数时间补位", shuju);
        String jiaoyanDate = Utils.makeChecksum(shuju);
        String shuju1 = shuju + jiaoyanDate + "234141464623";
        Log.e("更新获取家用电气火灾探测器阈值参数", shuju1);
        manager.sendMessage(Utils.hexStringToBytes(shuju1));
    }
}
