/*
 * Shows one gateway's detail screen: two tab fragments for the gateway's devices and messages,
 * plus buttons that send reset, silencing or self-test commands and wait for the gateway's reply
 * over MQTT. The int field time is a shared guard between send(), the network callback, the
 * countdown timer and the MQTT handler: 12 means idle, 11 means a request is in flight, and lower
 * values mean the countdown is running. A command ends when a matching MQTT reply arrives or the
 * 12-second timer finishes, and either path resets time to 12 and hides that command's progress
 * bar. Local broadcasts tell the fragments to refresh, and a gateway-delete broadcast closes the
 * screen.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.google.android.material.tabs.TabLayout;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.GatewayInfoTabAdapter;
import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.mqtt.App;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.ui.fragment.GatewayDeviceFragment;
import com.taltara.YKTCProject.ui.fragment.GatewayMessageFragment;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.view.PopupUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class GatewayInfoActivity extends BaseActivity {

    @BindView(R.id.tab_title)
    TabLayout tabTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.reset_progressBar)
    ProgressBar resetProgressBar;
    @BindView(R.id.xy_progressBar)
    ProgressBar xyProgressBar;
    @BindView(R.id.zj_progressBar)
    ProgressBar zjProgressBar;

    private String deviceId;
    private List<Fragment> mFragments;
    private String[] mTitle;
    private GatewayInfoTabAdapter gatewayInfoTabAdapter;
    public String TAG = "GatewayInfoActivity";

    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    private MyCountDownTimer mTimer;
    /**
     * Idle value 12 is what send() checks; any other value means a command is pending.
     */
    private int time = 12;
    /**
     * The control code ("1", "2" or "3") of the last command sent, read by the MQTT handler and by
     * the timer's onFinish.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_info);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle("智能网关");
        setRightDrawable(R.mipmap.nav_icon_more_nor);
        if(getIntent()!=null){
            // deviceId must be read before initView(), because both fragments are created with it.
            deviceId=getIntent().getStringExtra("id");
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setResume();
    }

    public void setResume() {
        // Any exception from the check is printed and swallowed so that resuming the screen is
        // never interrupted.
        try {
            App.getInstance().check();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mTitle = getResources().getStringArray(R.array.tab_gateway_info);
        mFragments = new ArrayList<>();

        // Fragment order must match the order of the titles in R.array.tab_gateway_info, since the
        // adapter pairs them by position.
        mFragments.add(GatewayDeviceFragment.newInstance(deviceId));
        mFragments.add(GatewayMessageFragment.newInstance(deviceId));

        gatewayInfoTabAdapter = new GatewayInfoTabAdapter(getSupportFragmentManager(), mFragments, mTitle);
        viewPager.setAdapter(gatewayInfoTabAdapter);
        tabTitle.setupWithViewPager(viewPager);

        broadcastManager = LocalBroadcastManager.getInstance(this);

        intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.GATEWAYDELETE);

        // Another screen that deletes this gateway sends GATEWAYDELETE, and this screen then
        // closes itself; the receiver is unregistered in onDestroy.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(Constants.GATEWAYDELETE.equals(intent.getAction())){
                    finish();
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    @OnClick({R.id.btn_reset, R.id.btn_silencing, R.id.btn_inspect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                // Reset asks for confirmation first, while silencing and self-test are sent at
                // once; cancelling the popup sends nothing.
                PopupUtil.getInstance().showPopWindow(mCurrentActivity, tabTitle, R.string.dialog_reset, R.string.dialog_reset_content, 0, 0, new IClick() {
                    @Override
                    public void Success() {
                        send("1");
                    }

                    @Override
                    public void Fail() {

                    }
                });
                break;
            case R.id.btn_silencing:
                send("2");
                break;
            case R.id.btn_inspect:
                send("3");
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void getMqttMessage(MQTTMessage message) {
        Log.e("GatewayInfoActivitymqtt", message.getMessage());
        try {
            JSONObject json = new JSONObject(message.getMessage());
            // A device leaving the network ("operate":"out") or any message carrying state_type
            // only triggers a device-list refresh and does not touch the pending command.
            if (json.has("operate") && "out".equals(json.getString("operate"))) {
                Log.e(TAG, "mq收到消息，小设备退网");
                Intent intent = new Intent(Constants.UPDATEDEVICDE);
                LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
            }
            if(json.has("state_type")){
                Intent intent = new Intent(Constants.UPDATEDEVICDE);
                LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
            }
            // Only the reply to the pending command (this device_id, and operate reset, erasure or
            // self_test for type 1, 2 or 3) stops the countdown, re-enables send() and hides the
            // progress bar. Other messages leave the countdown to time out.
            String awaited = "1".equals(type) ? "reset" : "2".equals(type) ? "erasure" : "self_test";
            // mTimer != null and time > 0 restrict this to replies that arrive after a countdown
            // has started; optString returns an empty string for a missing key, so messages
            // without device_id or operate fail the test rather than throw.
            if (mTimer != null && time > 0 && deviceId.equals(json.optString("device_id"))
                    && awaited.equals(json.optString("operate"))) {
                mTimer.cancel();
                time = 12;
                // These checks repeat the outer condition, so exactly one of the three branches
                // below runs, chosen by the operate value.
                if (json.has("device_id")) {
                    if (deviceId.equals(json.getString("device_id"))) {
                        if ("reset".equals(json.getString("operate"))) {
                            toastS("设备正在复位，请稍后");
                            resetProgressBar.clearAnimation();
                            resetProgressBar.setVisibility(View.GONE);
                            Intent intent = new Intent(Constants.UPDATEDEVICDE);
                            LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
                        } else if ("erasure".equals(json.getString("operate"))) {
                            toastS("设备正在消音中，请稍后");
                            xyProgressBar.clearAnimation();
                            xyProgressBar.setVisibility(View.GONE);
                            Intent intent = new Intent(Constants.UPDATEDEVICDE);
                            LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
                        } else if ("self_test".equals(json.getString("operate"))) {
                            toastS("设备正在自检，请稍后");
                            zjProgressBar.clearAnimation();
                            zjProgressBar.setVisibility(View.GONE);
                            Intent intent = new Intent(Constants.UPDATEDEVICDE);
                            LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void send(final String control) {
        // Blocks a new command while the request is out and while the countdown runs.
        if (time != 12) {
            toastS("请稍后操作");
            return;
        }
        // type is set before the request so that the MQTT handler and onFinish know which progress
        // bar belongs to this command.
        type = control;
        // Not idle while the request is out either, so a second tap cannot send another command.
        time = 11;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("device_id", deviceId);
        paramsMap.put("control", control);
        // The parameters are passed through RequestSigner before the call is enqueued.
        HttpUtil.getBeforService().sendControl(RequestSigner.getParamsMap(this, paramsMap)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> result) {
                BaseCallModel baseCallModel = result.body();
                // The server's errmsg is shown as the toast text even when the call succeeds.
                toastS(baseCallModel.getErrmsg());
                // The countdown starts only after the server accepts the command; until then time
                // stays at 11.
                timeC(control);
                // The delayed refresh gives the gateway about three seconds to act before the
                // fragments reload.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Constants.UPDATEDEVICDE);
                        LocalBroadcastManager.getInstance(mCurrentActivity).sendBroadcast(intent);
                    }
                }, 3000);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // Returning to 12 lets the user retry right away after a failed request.
                time = 12;
            }

        });
    }

    /**
     * Shows the progress bar for the command and starts a fresh 12-second countdown at 1-second
     * intervals. The else branch covers "3" and any other code.
     */
    private void timeC(String control) {
        if (control.equals("1")) {
            resetProgressBar.setVisibility(View.VISIBLE);
        } else if (control.equals("2")) {
            xyProgressBar.setVisibility(View.VISIBLE);
        } else {
            zjProgressBar.setVisibility(View.VISIBLE);
        }
        // The counter starts again from 12, and each tick of the new timer lowers it.
        time = 12;
        mTimer = new MyCountDownTimer(12000, 1000);
        mTimer.start();
    }

    /**
     * Counts down the wait for the gateway's reply; each tick decrements time, and reaching the
     * end means no matching MQTT reply arrived.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Resetting to 12 re-enables send(); the timeout message and the bar to hide depend on
            // the type that was sent.
            time = 12;
            Log.e(TAG, "结束了？ ");
            if ("1".equals(type)) {
                toastS("复位操作超时，请重试");
                resetProgressBar.clearAnimation();
                resetProgressBar.setVisibility(View.GONE);
            } else if ("2".equals(type)) {
                toastS("消音操作超时，请重试");
                xyProgressBar.clearAnimation();
                xyProgressBar.setVisibility(View.GONE);
            } else {
                toastS("自检操作超时，请重试");
                zjProgressBar.clearAnimation();
                zjProgressBar.setVisibility(View.GONE);
            }
        }


        @Override
        public void onTick(long millisUntilFinished) {
            time--;
            Log.e(TAG, "onTick: " + time);
        }
    }


    @Override
    public void onRightListener() {
        super.onRightListener();
        Bundle bundle = new Bundle();
        bundle.putString("id", deviceId);
        openActivity(GatewaySettingActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from later touching views and showing toasts after the screen
        // is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        EventBus.getDefault().unregister(this);
        // Pairs with the registration in initView(); leaving the receiver registered would keep a
        // reference to the finished activity.
        broadcastManager.unregisterReceiver(mReceiver);
    }
}
