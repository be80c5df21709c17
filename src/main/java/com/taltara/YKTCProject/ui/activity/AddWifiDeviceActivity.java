/*
 * Pairs a new sub-device with a gateway. It reads the device name and gateway serial from the
 * intent, shows device-specific artwork and instructions, and registers the gateway with the
 * server. When a 30-second countdown runs out, it asks the server for a newly found sub-device. An
 * MQTT push carrying code "1" and a sub_device_id can finish the pairing earlier. Either success
 * path broadcasts Constants.UPDATEDEVICDE locally and replaces this screen with
 * DeviceSetNameActivity; a failed server lookup shows retryDialog. The timer, the server reply and
 * the push each act only while this class is the task's top activity.
 */
package com.taltara.YKTCProject.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.DeviceRefreshBean;
import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.callbacks.DiaNameCallk;
import com.taltara.YKTCProject.mqtt.App;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.view.CountDownProgressBar;
import com.taltara.YKTCProject.view.RetryDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 类描述：添加wifi设备页面  <br>
 */
public class AddWifiDeviceActivity extends BaseActivity {
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.iv_devices)
    ImageView ivDevices;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.countdown)
    CountDownProgressBar countdown;
    /**
     * deviceName comes from the "name" extra and picks the artwork and hint; gatewayAddress comes
     * from "gatewayAddress" and is sent as serial_no in both requests.
     */
    private String deviceName;
    private String gatewayAddress;
    /**
     * The dialog's callback closes the page when it reports "ok" and otherwise only dismisses the
     * dialog, leaving the user on this screen.
     */
    private RetryDialog retryDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_device);
        ButterKnife.bind(this);
        // The isRegistered check keeps EventBus from throwing on a second registration; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView() {
        App.getInstance().check();
        // Without an intent, both fields stay null and gatewayRegister still runs with a null
        // serial_no.
        if (getIntent() != null) {

            deviceName = getIntent().getStringExtra("name");
            setTitle("添加" + deviceName);
            gatewayAddress = getIntent().getStringExtra("gatewayAddress");

            // Comparing from the literal side keeps a null name from throwing. A name that matches
            // no branch keeps the layout's default image and hint.
            if ("手动报警开关".equals(deviceName)) {
                ivDevice.setImageResource(R.mipmap.icon_shoudongbj);
                tvHint.setText("快速按报警按钮5下，红色指示灯闪亮3次");
            } else if ("烟雾报警器".equals(deviceName)) {
                ivDevice.setImageResource(R.mipmap.bg_yanwu);
                tvHint.setText("快速按自检按键3次，听到设备响3声，然后指示灯闪亮3次即可");
            } else if ("温度报警器".equals(deviceName)) {
                ivDevice.setImageResource(R.mipmap.bg_yanwubj);
                tvHint.setText("快速按自检按键3次，听到设备响3声，然后指示灯闪亮3次即可");
            } else if ("可燃气体探测器".equals(deviceName)) {
                ivDevice.setImageResource(R.mipmap.bg_keranqiti);
                tvHint.setText("快速按自检按键3次，听到设备响3声，然后指示灯闪亮3次即可");
            } else if ("声光警报器".equals(deviceName)) {
                ivDevice.setImageResource(R.mipmap.bg_shengguan);
                tvHint.setText("快速按自检按键3次，指示灯闪亮3次");
            } else if ("故障电弧探测器".equals(deviceName)) {
                ivDevice.setImageResource(R.mipmap.bg_guzhandianhu);
                tvHint.setText("快速按自检按键3次，听到设备响3声，然后指示灯闪亮3次即可");
            } else if ("电气火灾探测器".equals(deviceName)) {
                ivDevice.setImageResource(R.mipmap.bg_huozaijb);
                tvHint.setText("将菜单调至C009后，按功能键然后运行红灯闪亮3次即可");
            } else if ("消火栓按钮".equals(deviceName)) {
                ivDevice.setImageResource(R.mipmap.bg_xiaohuoshuanan);
                tvHint.setText("快速按自检按键3次，然后指示灯闪亮3次即可");
            } else if ("输入模块".equals(deviceName)) {
                // The two module types hide ivDevice and show their image in ivDevices instead.
                ivDevice.setVisibility(View.GONE);
                ivDevices.setVisibility(View.VISIBLE);
                ivDevices.setImageResource(R.mipmap.bg_input);
                tvHint.setText("快速按设置按键3次，然后指示灯闪亮3次即可");
            } else if ("输入输出模块".equals(deviceName)) {
                ivDevice.setVisibility(View.GONE);
                ivDevices.setVisibility(View.VISIBLE);
                ivDevices.setImageResource(R.mipmap.bg_input_output);
                tvHint.setText("快速按设置按键3次，然后指示灯闪亮3次即可");
            }
        }
        //调用网关注册
        gatewayRegister();
        retryDialog = new RetryDialog(mCurrentActivity, data -> {
            if ("ok".equals(data)) {
                finish();
            } else retryDialog.dismiss();
        });
        // The duration is 30000 ms, so the lookup fires 30 seconds after setup. It runs only if
        // this class is still the top activity, so a user who has moved to another screen gets no
        // lookup.
        countdown.setDuration(30000, () -> {
            ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            // getRunningTasks(1) returns at most one task, and its top activity's fully qualified
            // class name is compared with this class's.
            String cn = runningTaskInfos.get(0).topActivity.getClassName();
            Log.e("sasasasa", "connect: " + cn);
            if (cn.equals("com.taltara.YKTCProject.ui.activity.AddWifiDeviceActivity")) {
                toastS("时间到");
                getnewDevice();
            }
        });
    }

    /**
     * 刷新新加设备列表
     */
    private void getnewDevice() {
        Map<String, String> params = new HashMap();
        params.put("serial_no", gatewayAddress);
        HttpUtil.getBeforService().findNewSubDevice(RequestSigner.getParamsMap(mCurrentActivity, params)).enqueue(new CustomCallBack<DeviceRefreshBean>() {
            @Override
            public void onSuccess(Response<DeviceRefreshBean> response) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
                String cn = runningTaskInfos.get(0).topActivity.getClassName();
                Log.e("sasasasa", "connect: " + cn);
                // The reply arrives asynchronously, so the top-activity check is repeated here in
                // case the user left while the request was in flight.
                if (cn.equals("com.taltara.YKTCProject.ui.activity.AddWifiDeviceActivity")) {
                    DeviceRefreshBean data = response.body();
                    // An errcode of 0 means a sub-device was found. Any other code offers
                    // retryDialog, whose "ok" closes the page.
                    if (data.errcode == 0) {
                        toastS("添加子设备成功");
                        // This notifies in-process receivers registered for
                        // Constants.UPDATEDEVICDE before the screen is replaced.
                        Intent intent = new Intent(Constants.UPDATEDEVICDE);
                        LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
                        String subId = data.data.sub_device_id;
                        // DeviceSetNameActivity receives the new sub_device_id as "id", the title
                        // and hint text, and isAdd set to true.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", subId);
                        bundle.putString("title", "设备名称");
                        bundle.putString("hint", "请输入设备名称");
                        bundle.putBoolean("isAdd", true);
                        openActivityAndCloseThis(DeviceSetNameActivity.class, bundle);
                    } else {
                        retryDialog.show();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request also offers a retry rather than closing the page, unless the
                // user has already left it.
                if (!isFinishing()) {
                    retryDialog.show();
                }
            }
        });
    }

    /**
     * 网关注册
     */
    private void gatewayRegister() {
        // device_type is always sent as "1". The reply's errmsg is toasted whatever its code, and
        // a failure falls through to CustomCallBack's own onFail because it is not overridden
        // here.
        Map<String, String> params = new HashMap<>();
        params.put("serial_no", gatewayAddress);
        params.put("device_type", "1");
        HttpUtil.getBeforService().register(RequestSigner.getParamsMap(mCurrentActivity, params)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                BaseCallModel baseCallModel = response.body();
                toastS(baseCallModel.getErrmsg());
            }
        });
    }

    /**
     * Cancel only finishes the activity.
     */
    @OnClick(R.id.btn_cancel)
    public void onClick() {
        finish();
    }

    /**
     * mqtt推送
     *
     * @param msg mqtt消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void getMqttMessage(MQTTMessage msg) {
        // Runs on the main thread (ThreadMode.MAIN), so it can toast and start activities
        // directly. The outer catch swallows any failure, including the top-activity lookup. The
        // inner catch covers malformed JSON or a missing "code". Because org.json's getString
        // converts numbers, {"code":1,"sub_device_id":"42"} matches just like "1" and opens naming
        // for id "42". Any other message is ignored.
        try {
            Log.e("adddevice+mqtt", msg.getMessage());
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
            String cn = runningTaskInfos.get(0).topActivity.getClassName();
            Log.e("sasasasa", "connect: " + cn);
            if (cn.equals("com.taltara.YKTCProject.ui.activity.AddWifiDeviceActivity")) {
                JSONObject json = null;
                try {
                    json = new JSONObject(msg.getMessage());
                    String code = json.getString("code");
                    if ("1".equals(code) && json.has("sub_device_id")) {
                        toastS("添加子设备成功");
                        Intent intent = new Intent(Constants.UPDATEDEVICDE);
                        LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
                        String subId = json.getString("sub_device_id");
                        Bundle bundle = new Bundle();
                        bundle.putString("id", subId);
                        bundle.putString("title", "设备名称");
                        bundle.putString("hint", "请输入设备名称");
                        bundle.putBoolean("isAdd", true);
                        openActivityAndCloseThis(DeviceSetNameActivity.class, bundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate, so MQTT events stop reaching the
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
