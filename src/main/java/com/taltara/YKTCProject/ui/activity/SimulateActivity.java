/*
 * Landscape, screen-on chart of one analog quantity of a sub device, fed by MQTT. onCreate reads
 * "id", "type" and the optional Analog_quantity_type bean, builds the chart and calls startMqtt.
 * startMqtt sends requestAnalogStart and reschedules itself through mRunable every 7 seconds.
 * Readings arrive as MQTTMessage events on the main thread through EventBus and are added to the
 * chart. onDestroy cancels the pending runnable and unregisters from EventBus, which ends both
 * flows.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.norbenix.util.net.BaseCallModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.mqtt.App;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.DynamicLineChartManager;
import com.taltara.YKTCProject.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SimulateActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private String TAG = "SimulateActivity";
    private String title = "模拟量采集";
    private String unit = "";
    private String deviceId;
    private String type;
    private AllGroupDeviceBean.DataBean.AnalogQuantityTypeBean analog_quantity_type;
    private String explain;
    private int analog_quantity_hl;//数值
    private int date;//日期
    private int up_limit;//上限
    private int low_limit;//下限

    private DynamicLineChartManager lineChartManager;//封装的方法类

    private Handler handler = new Handler();
    /**
     * Counts runnable runs. It is incremented after startMqtt returns, so the check in startMqtt
     * sees one less than the runs made; polling stops once it passes 200.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_simulate);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getSupportActionBar().hide();
        deviceId = getIntent().getStringExtra("id");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        type = getIntent().getStringExtra("type");

        //获取模拟量数据
        analog_quantity_type = (AllGroupDeviceBean.DataBean.AnalogQuantityTypeBean) getIntent().getSerializableExtra("Analog_quantity_type");
        if (analog_quantity_type != null) {
            unit = analog_quantity_type.getUnit();
            // Integer.parseInt throws NumberFormatException unless the limits are plain integer
            // strings.
            up_limit = Integer.parseInt(analog_quantity_type.getUp_limit());
            low_limit = Integer.parseInt(analog_quantity_type.getLow_limit());
            explain = analog_quantity_type.getExplain();
            title = analog_quantity_type.getTitle();
        }


        tvTitle.setText(title);
        setLine();
        startMqtt();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any failure of the check is only printed, so resuming never crashes here.
            App.getInstance().check();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化图表
     */
    private void setLine() {
        //隐藏右面的y轴
        YAxis rightAxis = lineChart.getAxisRight();
        //设置图表右边的y轴禁用
        rightAxis.setEnabled(false);
        //Color.CYAN ：线的颜色
        lineChartManager = new DynamicLineChartManager(lineChart, explain, Color.CYAN);
        // The later setYAxis call replaces this 20-to-0 range with up_limit and low_limit, which
        // stay 0 when no bean was passed.
        lineChartManager.setYAxis(20f, 0f, 10);
        lineChartManager.setDescription("");
        tvUnit.setText("单位：" + unit);
        tvTime.setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
        lineChartManager.setYAxis(up_limit, low_limit, 10);
    }

    /**
     * 开始模拟量采集
     */
    private void startMqtt() {
        Log.e("轮巡开始", "num = " + num);
        // Once past the cap, the pending callback is removed and nothing is reposted, which stops
        // the polling chain.
        if (num > 200) {
            handler.removeCallbacks(mRunable);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sub_device_id", deviceId);
        params.put("type", type);
        Log.e("开始模拟量采集", "sub_device_id = " + deviceId + " type = " + type);
        HttpUtil.getBeforService().requestAnalogStart(RequestSigner.getParamsMap(this, params))
                .enqueue(new CustomCallBack<BaseCallModel>() {

                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {

                    }

                    @Override
                    public void onFail(String data) {
                        super.onFail(data);
                        ToastUtil.showMessage(data);
                        Log.e("onFail: ", data);
                    }

                });
        // Reposted whether or not the request succeeds, so a failing request is still retried
        // every 7000 ms.
        handler.postDelayed(mRunable, 7000);
    }

    private Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            startMqtt();
            num++;
        }
    };

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MQTTMessage mMessage) {
        Log.e("接受的值SimulateActivity", mMessage.getMessage());
        try {
            JSONObject jsonObject = new JSONObject(mMessage.getMessage());
            // Only messages carrying analog_quantity_hl are charted; other MQTT payloads are
            // ignored.
            if (jsonObject.has("analog_quantity_hl")) {
                analog_quantity_hl = jsonObject.getInt("analog_quantity_hl");
                // If date or a limit key is missing, a JSONException jumps to the catch and no
                // entry is added, but fields already read keep their new values.
                date = jsonObject.getInt("date");
                up_limit = jsonObject.getInt("up_limit");
                low_limit = jsonObject.getInt("low_limit");


                // getString throws when "unit" is absent; the label and date are rewritten only
                // for a non-empty unit that differs from the current one.
                if (!TextUtils.isEmpty(jsonObject.getString("unit")) && !unit.equals(jsonObject.getString("unit"))) {
                    unit = jsonObject.getString("unit");
                    tvUnit.setText("单位：" + unit);
                    tvTime.setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
                }
                lineChartManager.addEntry(analog_quantity_hl, date);
                // Each reading resets the Y range from the limits carried in that message.
                lineChartManager.setYAxis(up_limit, low_limit, 10);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback before unregistering keeps a queued run from sending more requests
        // after the screen is gone.
        handler.removeCallbacks(mRunable);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
