/*
 * Shows and manages one sub-device from a device list. The "type" code from the intent picks the
 * image, the title and which optional buttons are visible. getData loads the device detail from
 * the server, fills in the fire and fault message lines and the shield switch, and keeps is_shield
 * and parts_address_address for later clicks. getData runs on every onResume, on a local JPUSHDATA
 * broadcast for this device id, and on several kinds of MQTT message. A local UPDATEDEVICDE
 * broadcast closes the screen, and del sends that same broadcast after a successful delete. The
 * remaining buttons open other screens or toggle the shield through setDeviceShield.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.bean.DeviceDetailBean;
import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.view.PopupUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class DeviceInfoActivity extends BaseActivity {

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_group_name)
    TextView tvDeviceGroupName;
    @BindView(R.id.btn_device_share)
    LinearLayout btnDeviceShare;
    @BindView(R.id.btn_device_settings)
    LinearLayout btnDeviceSettings;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.btn_delete_message)
    LinearLayout btnDevicemessage;
    @BindView(R.id.btn_simulate)
    LinearLayout btnSimulate;
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_state_fault)
    TextView faultS;

    /**
     * Numeric type code kept as text and compared by string, so "04" would not match "4".
     */
    private String type;
    /**
     * deviceId, deviceName and group_name come from the intent. is_shield and
     * parts_address_address stay null until the first successful getData.
     */
    private String deviceId, deviceName, is_shield, group_name, parts_address_address;
    /**
     * List entry passed in by the caller. message reads its device id from it, and the simulate
     * button forwards it to ElectricalFireActivity.
     */
    private AllGroupDeviceBean.DataBean data;
    Bundle bundle;
    LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        ButterKnife.bind(this);
        // The isRegistered check keeps EventBus from throwing on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("id");
            deviceName = getIntent().getStringExtra("name");
            type = getIntent().getStringExtra("type");
            group_name = getIntent().getStringExtra("group_name");
            data = (AllGroupDeviceBean.DataBean) getIntent().getSerializableExtra("data");
        }
        tvDeviceName.setText(deviceName);
        tvDeviceGroupName.setText(group_name);
        // initView only needs type, while bindView loads the detail and registers the local
        // receiver that onDestroy later unregisters.
        initView();
        bindView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen comes back to the front, so changes made on the name or
        // group screens show up.
        getData();
    }

    private void initView() {
        // Several codes share a look, such as "4" and "10", or "6" and "11". A code with no branch
        // keeps the layout's default image and title.
        if ("3".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_temp);
            setTitle("温度报警器");
        } else if ("14".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_sj);
            setTitle("水浸探测器");
        } else if ("15".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_sg);
            setTitle("门窗传感器");
        } else if ("16".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_rt);
            setTitle("人体传感器");
        } else if ("1".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_police);
            setTitle("手动报警开关");
        } else if ("2".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_smoke);
            setTitle("烟雾报警器");
        } else if ("13".equals(type)) {
            ivDevice.setImageResource(R.mipmap.icon_wendu_two);
            setTitle("温湿度报警器");
        } else if ("4".equals(type) || "10".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_kr);
            setTitle("可燃气体探测器");
        } else if ("5".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_acousto);
            setTitle("声光警报器");
        } else if ("6".equals(type) || "11".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_electric);
            setTitle("故障电弧探测器");
        } else if ("7".equals(type) || "12".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_fire);
            setTitle("电气火灾探测器");
        } else if ("25".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_hydrant);
            setTitle("消火栓");
        } else if ("27".equals(type)) {
            ivDevice.setImageResource(R.mipmap.bg_icon_input_output);
            setTitle("输入输出模块");
        }

        // Only types 9 to 12 get the share button. Type "9" has no image or title branch above.
        if ("9".equals(type) || "10".equals(type) || "11".equals(type) || "12".equals(type)) {
            btnDeviceShare.setVisibility(View.VISIBLE);
        }
        // The simulate button is shown for 4, 10, 7 and 12. onClick then sends 4 and 10 to
        // SimulateActivity and the others to ElectricalFireActivity.
        if ("4".equals(type) || "10".equals(type) || "7".equals(type) || "12".equals(type)) {
            btnSimulate.setVisibility(View.VISIBLE);
        }

        // Only 7 and 12 can open device settings, which launches DeviceHintActivity with select
        // "TC_TOOL_DHT610".
        if ("7".equals(type) || "12".equals(type)) {
            btnDeviceSettings.setVisibility(View.VISIBLE);
        }
    }

    private void bindView() {
        getData();

        broadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        // UPDATEDEVICDE makes this screen finish. del below sends it, so a delete closes this
        // screen and any others listening for it.
        intentFilter.addAction(Constants.UPDATEDEVICDE);
        intentFilter.addAction(Constants.JPUSHDATA);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (Constants.UPDATEDEVICDE.equals(intent.getAction())) {

                    finish();
                } else if (Constants.JPUSHDATA.equals(intent.getAction())) {
                    String Jpushdata = intent.getStringExtra("Jpushdata");
                    // Without a device id no push can be matched, so every push is ignored.
                    if (TextUtils.isEmpty(deviceId)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(Jpushdata);
                        // getString throws JSONException when a key is missing, which the catch
                        // below swallows. A push with an empty state string or an empty id is
                        // skipped.
                        if (TextUtils.isEmpty(jsonObject.getString("parts_state_str")) || TextUtils.isEmpty(jsonObject.getString("id"))) {
                            return;
                        }
                        Log.e("比较值", deviceId + "+++" + jsonObject.getString("id") + "+++" + jsonObject.getString("parts_state_str"));
                        // Only pushes whose id equals this device's id trigger a reload.
                        if (deviceId.equals(jsonObject.getString("id"))) {

                            getData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Undoes both registrations made during creation: the EventBus subscriber and the local
        // receiver from bindView.
        broadcastManager.unregisterReceiver(mReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void getMqttMessage(MQTTMessage mqttMessage) {
        Log.e("mqtt" + "Fragment" + "收到了", mqttMessage.getMessage());
        try {
            JSONObject jsonObject = new JSONObject(mqttMessage.getMessage());
            // An "out" operation reloads the detail whatever device it names.
            if (jsonObject.has("operate") && "out".equals(jsonObject.getString("operate"))) {
                getData();
            }
            // Only reset, erasure and self_test operations for this device id reload. If "operate"
            // is absent, getString throws and the rest of the message is skipped.
            if (jsonObject.has("device_id") && deviceId.equals(jsonObject.getString("device_id"))) {
                if ("reset".equals(jsonObject.getString("operate"))) {
                    getData();
                } else if ("erasure".equals(jsonObject.getString("operate"))) {
                    getData();
                } else if ("self_test".equals(jsonObject.getString("operate"))) {
                    getData();
                }
            }
            // This check runs independently of the ones above, so a message with both operate
            // "out" and state_type starts two detail requests.
            if (jsonObject.has("state_type")) {
                getData();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        // The request is keyed only by sub_device_id. RequestSigner.getParamsMap builds the map
        // that is actually sent.
        Map<String, String> map = new HashMap();
        map.put("sub_device_id", deviceId);
        HttpUtil.getBeforService().subDeviceDetail(RequestSigner.getParamsMap(this, map)).enqueue(new CustomCallBack<DeviceDetailBean>() {
            @Override
            public void onSuccess(Response<DeviceDetailBean> response) {
                DeviceDetailBean bean = response.body();
                if (bean.getErrcode() == 0) {
                    DeviceDetailBean.DataBean data = bean.getData();
                    String s = "";
                    // Joins the non-empty fire messages with commas and cuts the last comma, so
                    // ["A", "", "B"] shows "A,B". If every message is empty the line is hidden.
                    if (data.state_list.fire.size() > 0) {
                        tvInfo.setVisibility(View.VISIBLE);
                        for (int i = 0; i < data.state_list.fire.size(); i++) {
                            if (!TextUtils.isEmpty(data.state_list.fire.get(i).msg)) {
                                s += (data.state_list.fire.get(i).msg + ",");
                            }
                        }
                        if (s.length() > 0) {
                            tvInfo.setText(s.substring(0, s.length() - 1));
                        } else {
                            tvInfo.setVisibility(View.GONE);
                        }
                    } else {
                        tvInfo.setVisibility(View.GONE);
                    }
                    // Kept for later clicks: message toggles from is_shield, and btn_devics passes
                    // the address as its title.
                    is_shield = data.is_shield;
                    parts_address_address = data.parts_address_address;
                    // "0" shows the off switch; any other value shows the on switch.
                    imgMessage.setImageResource(data.is_shield.equals("0") ? R.mipmap.switch_off : R.mipmap.switch_on);
                    // The fault line uses the same join-and-trim rule as the fire line.
                    if (data.state_list.fault.size() > 0) {
                        faultS.setVisibility(View.VISIBLE);
                        String eq = "";
                        for (int i = 0; i < data.state_list.fault.size(); i++) {
                            if (!TextUtils.isEmpty(data.state_list.fault.get(i).msg)) {
                                eq += (data.state_list.fault.get(i).msg + ",");
                            }
                        }
                        if (eq.length() > 0) {
                            faultS.setText(eq.substring(0, eq.length() - 1));
                        } else {
                            faultS.setVisibility(View.GONE);
                        }
                    } else {
                        faultS.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }


    @OnClick({R.id.btn_delete_device, R.id.btn_journal, R.id.btn_devics, R.id.btn_device_name, R.id.btn_device_group_name, R.id.btn_device_share, R.id.btn_delete_message, R.id.btn_device_settings, R.id.btn_simulate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_devics:
                // Before the detail has loaded this title is null.
                bundle = new Bundle();
                bundle.putString("title", parts_address_address);
                openActivity(DeviceSetActivity.class, bundle);
                break;
            case R.id.btn_delete_device:
                // The popup is anchored on tvInfo, and the device is deleted only when the user
                // confirms.
                PopupUtil.getInstance().showPopWindow(mCurrentActivity, tvInfo, R.string.dialog_title, R.string.dialog_content, 0, 0, new IClick() {
                    @Override
                    public void Success() {
                        del();
                    }

                    @Override
                    public void Fail() {

                    }
                });
                break;
            case R.id.btn_device_name:
                bundle = new Bundle();
                bundle.putString("id", deviceId);
                bundle.putString("title", "设备名称");
                bundle.putString("hint", "请输入设备名称");
                bundle.putString("oldname", deviceName);
                openActivity(DeviceSetNameActivity.class, bundle);
                break;
            case R.id.btn_device_group_name:
                bundle = new Bundle();
                bundle.putString("id", deviceId);
                // Type "1" is passed to SelectGroupActivity together with the device id.
                bundle.putString("type", "1");
                openActivity(SelectGroupActivity.class, bundle);
                break;
            case R.id.btn_device_share:
                bundle = new Bundle();
                bundle.putString("id", deviceId);
                openActivity(ShareGatewayActivity.class, bundle);
                break;
            case R.id.btn_delete_message:
                message();
                break;
            case R.id.btn_device_settings: {
                Bundle bundle = new Bundle();
                bundle.putString("select", "TC_TOOL_DHT610");
                openActivity(DeviceHintActivity.class, bundle);
                break;
            }
            case R.id.btn_simulate:
                if ("4".equals(type) || "10".equals(type)) {
                    bundle = new Bundle();
                    bundle.putString("id", deviceId);
                    // Gas detector types open SimulateActivity with the fixed type "06".
                    bundle.putString("type", "06");
                    openActivity(SimulateActivity.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putString("id", deviceId);
                    bundle.putSerializable("data", data);
                    openActivity(ElectricalFireActivity.class, bundle);
                }
                break;
            case R.id.btn_journal:
                bundle = new Bundle();
                bundle.putString("id", deviceId);
                openActivity(DeviceJournalActivity.class, bundle);
                break;
        }
    }

    private void message() {
        // The current shield state comes with the device detail; until it has loaded there is
        // nothing to toggle.
        if (is_shield == null) {
            return;
        }
        Map<String, String> map = new HashMap();
        map.put("sub_device_id", deviceId);
        // The parent device id comes from the intent bean, not from the loaded detail.
        map.put("device_id", data.getDevice_id());
        // Requests the opposite of the current state, so "0" is sent as "1" and anything else as
        // "0".
        map.put("is_shield", is_shield.equals("0") ? "1" : "0");
        showProgress(true);
        HttpUtil.getBeforService().setDeviceShield(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                showProgress(false);
                BaseCallModel bean = response.body();
                if (bean.getErrcode() == 0) {
                    // The local state and the icon flip only when errcode is 0. The server's
                    // message is shown either way.
                    is_shield = is_shield.equals("0") ? "1" : "0";
                    imgMessage.setImageResource(is_shield.equals("0") ? R.mipmap.switch_off : R.mipmap.switch_on);
                }
                ToastUtil.showMessage(bean.getErrmsg());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showProgress(false);
            }
        });
    }


    private void del() {
        Map<String, String> map = new HashMap();
        map.put("sub_device_id", deviceId);
        HttpUtil.getBeforService().delSubDevice(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                BaseCallModel bean = response.body();
                if (bean.getErrcode() == 0) {
                    // The broadcast reaches this screen's own receiver as well as other listeners.
                    // finish is also called directly.
                    Intent i = new Intent(Constants.UPDATEDEVICDE);
                    LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(i);
                    finish();
                }
                ToastUtil.showMessage(bean.getErrmsg());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }


}
