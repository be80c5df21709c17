/*
 * Shows live readings from a detector in seven read-only fields, refreshed by polling about once a
 * second. onCreate binds the views and locks the fields against input, then initData registers a
 * broadcast receiver for the reply action and sends the first request. getData builds and sends a
 * request frame and schedules mRunable, which calls getData again. The loop keeps going until
 * onDestroy removes the pending callback and unregisters the receiver. Each reply arrives as a hex
 * string extra, which the receiver slices into fixed-width fields and writes to the views.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.receiver.PushReceiver;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.ConnManager;
import com.taltara.YKTCProject.util.Utils;

public class RealTimeActivity extends BaseActivity {

    @BindView(R.id.et_residual_current)
    EditText etResidualCurrent;
    @BindView(R.id.et_temperature)
    EditText etTemperature;
    @BindView(R.id.et_main_voltage)
    EditText etMainVoltage;
    @BindView(R.id.et_load_current)
    EditText etLoadCurrent;
    @BindView(R.id.et_active_power)
    EditText etActivePower;
    @BindView(R.id.et_total_power)
    EditText etTotalPower;
    @BindView(R.id.et_grid_frequency)
    EditText etGridFrequency;


    private PushReceiver mPushReceiver;
    /**
     * Obtained from ConnManager.getInstance() in initData; every request frame is sent through it.
     */
    private ConnManager manager;

    /**
     * Counts the polls run by mRunable; it is only logged and does not change what is sent.
     */
    private int num = 0;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper and
     * mRunable runs there, where touching the views is allowed.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.activity_real_time));
        initView();
        initData();
    }

    /**
     * Turning off both focus flags keeps the EditTexts from taking focus or opening the keyboard,
     * so they work as display-only fields.
     */
    private void initView() {
        etResidualCurrent.setFocusable(false);
        etResidualCurrent.setFocusableInTouchMode(false);

        etTemperature.setFocusable(false);
        etTemperature.setFocusableInTouchMode(false);

        etMainVoltage.setFocusable(false);
        etMainVoltage.setFocusableInTouchMode(false);

        etLoadCurrent.setFocusable(false);
        etLoadCurrent.setFocusableInTouchMode(false);

        etActivePower.setFocusable(false);
        etActivePower.setFocusableInTouchMode(false);

        etTotalPower.setFocusable(false);
        etTotalPower.setFocusableInTouchMode(false);

        etGridFrequency.setFocusable(false);
        etGridFrequency.setFocusableInTouchMode(false);

    }

    private void initData() {
        manager = ConnManager.getInstance();

        mPushReceiver = new PushReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the action the filter registers is handled; any other intent reaching this
                // receiver is ignored.
                if ("com.get.data.shishixinxi".equals(intent.getAction())) {
                    Log.e("RealTime读取成功：","读取成功");
                    String data = intent.getStringExtra("data");
                    // The slices below reach index 22, so missing or shorter data is dropped here;
                    // without this check substring would throw StringIndexOutOfBoundsException,
                    // which the catch below does not handle.
                    if (data == null || data.length() < 22) {
                        return;
                    }

                    Log.e("获取家用电气火灾探测器实时信息：", data);
                    // Layout: four 4-character fields (0-4, 4-8, 8-12, 12-16) then three
                    // 2-character fields (16-18, 18-20, 20-22); any characters past index 22 are
                    // ignored.
                    try {
                        //剩余电流
                        etResidualCurrent.setText(Utils.hexToTenString(data.substring(0, 4)) + " mA");
                        Log.e("RealTime剩余电流：",Utils.hexToTenString(data.substring(0, 4)));
                        //温度
                        double temperature = Integer.parseInt(Utils.hexToTenString(data.substring(4, 8))) * 0.1;
                        etTemperature.setText(Utils.doubleHalfAdjust(temperature, 1) + " ℃");
                        Log.e("RealTime温度：","" + Utils.hexToTenString(data.substring(4, 8)) + "转化后的数字：" + temperature);
                        //主电电压
                        etMainVoltage.setText(Utils.hexToTenString(data.substring(8, 12)) + " V");
                        Log.e("RealTime主电电压：",Utils.hexToTenString(data.substring(8, 12)));
                        //负载电流
                        double loadCurrent = Integer.parseInt(Utils.hexToTenString(data.substring(12, 16))) * 0.1;
                        etLoadCurrent.setText(Utils.doubleHalfAdjust(loadCurrent, 1) + " A");
                        Log.e("RealTime负载电流：","" + Utils.hexToTenString(data.substring(12, 16)) + "转化后的数字：" + loadCurrent);
                        //有功功率
                        etActivePower.setText(Utils.hexToTenString(data.substring(16, 18)) + " W");
                        Log.e("RealTime有功功率：",Utils.hexToTenString(data.substring(16, 18)));
                        //总用电量
                        etTotalPower.setText(Utils.hexToTenString(data.substring(18, 20)) + " KWH");
                        Log.e("RealTime总用电量：",Utils.hexToTenString(data.substring(18, 20)));
                        //电网频率
                        etGridFrequency.setText(Utils.hexToTenString(data.substring(20, 22)) + " Hz");
                        Log.e("RealTime电网频率：",Utils.hexToTenString(data.substring(20, 22)));
                    } catch (NumberFormatException e) {
                        Log.e("RealTime解析失败：", data, e);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.get.data.shishixinxi");
        // Registered before the first request goes out, so the reply to it is not missed.
        registerAppReceiver(mPushReceiver, filter);

        //获取实时信息
        getData();
    }

    private void getData() {
        // The current time goes into every frame, so each poll sends different bytes.
        String strTime = Utils.timetodate(Utils.getTime());
        Log.e("更新获取家用电气火灾探测器实时信息时间",strTime);
        String timeHex = Utils.strTo16(strTime);
        Log.e("更新获取家用电气火灾探测器实时信息HEX",timeHex);
        // Fixed header followed by the hex time string; this string is the input to the checksum.
        String frame = "354141350A0101140242000E014200020006" + timeHex;
        Log.e("更新获取家用电气火灾探测器实时信息时间补位",frame);
        // The checksum covers only header and time, so it has to be computed before the fixed
        // trailer is appended.
        String result = frame + Utils.makeChecksum(frame) + "234141464623";
        Log.e("更新获取家用电气火灾探测器实时信息",result);
        // After sending, the next poll is queued 1000 ms out; since getData is only called from
        // initData and mRunable, at most one poll is pending at a time.
        manager.sendMessage(Utils.hexStringToBytes(result));
        //使用Handler延迟循环执行，延迟1000毫秒
        handler.postDelayed(mRunable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mPushReceiver);
        // Removing the pending mRunable ends the polling loop; otherwise it would keep sending
        // frames after the activity is gone.
        handler.removeCallbacks(mRunable);
    }

    /**
     * 通过Handler轮询获取实时数据
     */
    private Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            Log.e("轮巡开始", "num = " + num);
            // Re-enters getData, which sends again and schedules this runnable once more.
            getData();
            num++;
        }
    };
}
