/*
 * Guides the user onto a gateway's Wi‑Fi network (an SSID starting with "TC"), then hands off to
 * SetNetworkActivity2 with the gateway name and a list of saved networks fetched from the server.
 * When the OK button is tapped and the phone is already on a TC network, it moves on at once.
 * Otherwise it starts a 30 s timer and a search loop: cached scan results, then retries or active
 * scans every 5 s, filtered to gateway SSIDs. One match is joined through WifiUtils, falling back
 * to connect29; several matches open a chooser dialog. A timeout or a failed fallback opens the
 * system Wi‑Fi picker, and onActivityResult reads the joined SSID 2 s after the picker closes.
 */
package com.taltara.YKTCProject.ui.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.widget.WifiInfoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.tj24.easywifi.wifi.WifiUtil;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.bean.WIfiBean;
import com.taltara.YKTCProject.callbacks.ChooseGatawayWifi;
import com.taltara.YKTCProject.dialog.ChooseGatawayWifiDialog;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.SblWifiUtils;
import com.taltara.YKTCProject.util.Utils;
import com.taltara.YKTCProject.util.permission.PermissionUtils;
import com.taltara.YKTCProject.view.PopupUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class InputNetHintActivity3 extends BaseActivity {

    /**
     * Bound by the generated binding class; it anchors the location popup and shows its text.
     */
    @BindView(R.id.tv_hint)
    TextView tvHint;
    public String TAG = "InputNetHintActivity";
    /**
     * type and isMyFragment are read from the launching intent and forwarded in every handoff
     * bundle; a non-empty isMyFragment also picks the title.
     */
    private String type, nameType, isMyFragment;
    private ChooseGatawayWifiDialog chooseWifiDialog;
    private RxPermissions rxPermissions;
    /**
     * SSID of the gateway that was found, picked or adopted; gonext sends it as "gateway_name",
     * and onWifiConnect compares the joined network against it.
     */
    private String deviceWifiName;
    /**
     * SSID the phone is on now, refreshed in onResume and again after the system picker closes.
     */
    private String currentWifiName;
    private WifiUtil wifiUtil;
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.ACCESS_WIFI_STATE
    };
    /**
     * Filled by initData and passed on by gonext as "wifi_save"; if the request has not answered
     * yet, the list that is sent is empty.
     */
    private ArrayList<WIfiBean.DataBean> savelist = new ArrayList<>();
    /**
     * The gateway networks the choice dialog shows now; its picks index this list.
     */
    private List<ScanResult> gatewayWifis;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_net_hint);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            isMyFragment = getIntent().getStringExtra("isMyFragment");
        }
        if (!TextUtils.isEmpty(isMyFragment)) {
            setTitle("网关配网");
        } else {
            setTitle("网关入网");
        }
        // The saved-network request starts before permissions are handled, so it loads while the
        // user reads the dialog.
        initData();
        // When PermissionUtils reports the group as granted, the request runs straight away;
        // otherwise a rationale dialog comes first, and only its confirm button asks.
        if (PermissionUtils.isGranted(permissionsGroup)) {
            getPermission();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mCurrentActivity);
            builder.setTitle("权限请求说明");
            builder.setMessage("app需要位置权限搜索附近的wifi设备，拒绝该功能无法正常搜索到附近的设备，请同意授权");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getPermission();
                }
            });
            // Cancel does nothing, so the screen stays usable without the permissions.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume; onWifiConnect and onActivityResult read SSIDs through this
        // instance as well.
        wifiUtil = new WifiUtil(mCurrentActivity);
        // Drops the first and last character, the quote marks around the SSID, so "\"TC_12\""
        // becomes TC_12.
        currentWifiName = wifiUtil.getSSID().substring(1, wifiUtil.getSSID().length() - 1);
        Log.e(TAG, "onResume:currentWifiName " + currentWifiName);
    }

    private void getPermission() {
        rxPermissions = new RxPermissions(this);
        // The grant result is ignored, because accept is empty; a refusal does not stop the flow.
        rxPermissions.request(permissionsGroup
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
            }
        });
    }

    /**
     * Checks the current network against the stored gateway, adopts any TC network, or otherwise
     * needs location services on before a search can start.
     */
    @OnClick(R.id.btn_ok)
    public void onClick() {
        // deviceWifiName is null on the first tap, so equals is false; for example, current
        // "TC_12" is adopted by the startsWith branch and gonext runs.
        if (!currentWifiName.equals(deviceWifiName)) {
            if (currentWifiName.startsWith("TC")) {
                deviceWifiName = currentWifiName;
                gonext();
            } else {
                // While Utils.isOPen is false, no search starts on this tap; the popup's confirm
                // only opens the location settings.
                if (!Utils.isOPen(mCurrentActivity)) {
                    tvHint.setText(R.string.dialog_location_content);
                    PopupUtil.getInstance().showPopWindow(mCurrentActivity, tvHint, R.string.dialog_location, R.string.dialog_location_content, 0, R.string.pop_wifi_ok, new IClick() {
                        @Override
                        public void Success() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // onActivityResult ignores request code 0; only 100 is handled.
                            startActivityForResult(intent, 0);
                        }

                        @Override
                        public void Fail() {

                        }
                    });
                } else {
                    // The timer goes first because handleWifi schedules another scan only while
                    // mTimer is non-null.
                    timeC();
                    showProgress(true);
                    search();
                }
            }
        } else {
            gonext();
        }
    }

    public void search() {
        // Reads the results of the last system scan; this call starts no new scan.
        List<ScanResult> results = WifiInfoUtils.getInstance(mCurrentActivity).getWifiManager().getScanResults();
        Log.e(TAG, "search: " + results.size());
        handleWifi(results);
    }

    /**
     * An empty result list retries search after 5 s. A non-empty list with no gateway SSID starts
     * an active scan 5 s later, while the 30 s timer runs. One match connects directly, and several
     * matches let the user pick. The "TC_" prefix already covers "TC_5".
     */
    private void handleWifi(List<ScanResult> results) {
        final List<ScanResult> gatewayResults = new ArrayList<>();
        if (results.size() == 0) {
            if (handler != null) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessageDelayed(message, 5000);
            }
        } else {
            for (ScanResult result : results) {
                if (result.SSID.startsWith("TC5") || result.SSID.startsWith("TC_5") || result.SSID.startsWith("TC_")) {
                    gatewayResults.add(result);
                }
            }
            Log.e(TAG, "gatewayResults.size(): " + gatewayResults.size());

            // One gateway is joined straight away with no prompt.
            if (gatewayResults.size() == 1) {
                showProgress(false);
                connect(gatewayResults.get(0));
            } else if (gatewayResults.size() == 0) {
                // Once the timer is gone (timed out, moved on or destroyed) scanning stops.
                if (mTimer != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanWifi();
                        }
                    }, 5000);
                }
            } else {
                showProgress(false);
                // Replaced on each pass so that a position chosen in the dialog indexes the list
                // it is showing.
                gatewayWifis = gatewayResults;
                if (chooseWifiDialog == null)
                    chooseWifiDialog = new ChooseGatawayWifiDialog(mCurrentActivity, gatewayResults, new ChooseGatawayWifi() {
                        @Override
                        public void getSelect(int position) {
                            connect(gatewayWifis.get(position));
                        }
                    });
                else {
                    chooseWifiDialog.setData(gatewayResults);
                    chooseWifiDialog.show();
                }
            }
        }
    }

    /**
     * The active scan feeds back into handleWifi, so the two repeat until a gateway is found, the
     * timer is cleared, or an empty result switches to the handler retry.
     */
    public void scanWifi() {
        WifiUtils.withContext(mCurrentActivity).scanWifi(new ScanResultsListener() {
            @Override
            public void onScanResults(List<ScanResult> results) {
                Log.e(TAG, "mWifiList.size(): " + results.size());
                handleWifi(results);
            }
        }).start();
    }


    /**
     * When the phone already reports this SSID, it hands off at once; otherwise it joins with a
     * fixed passphrase and a 40 s timeout, calling gonext on success and connect29 on failure.
     */
    public void connect(final ScanResult result) {
        deviceWifiName = result.SSID;
        if (WifiInfoUtils.getInstance(mCurrentActivity).getSSID().equals(deviceWifiName)) {
            showProgress(false);
            Log.e("ConnectWifi", "切换到指定wifi成功");
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("name", nameType);
            bundle.putString("gateway_name", result.SSID);

            if (!TextUtils.isEmpty(isMyFragment)) {
                bundle.putString("isMyFragment", isMyFragment);
            }
            // The top activity of the running task is checked, so the handoff happens only while
            // this screen is in front.
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            String runningActivity = am.getRunningTasks(1).get(0).topActivity
                    .getClassName();
            Log.e("sasasasa", "connect: " + runningActivity);
            if (runningActivity.equals("com.taltara.YKTCProject.ui.activity.InputNetHintActivity3")) {
                // This bundle has no "wifi_save" entry, unlike the one gonext builds.
                openActivityAndCloseThis(SetNetworkActivity2.class, bundle);
            }
        } else {
            WifiUtils.withContext(getApplicationContext())
                    .connectWith(deviceWifiName, "tc119119")
                    .setTimeout(40000)
                    .onConnectionResult(new ConnectionSuccessListener() {
                        @Override
                        public void success() {
                            showProgress(false);
                            Log.e("connect", "connect 切换到指定wifi成功");
                            gonext();

                        }

                        @Override
                        public void failed(ConnectionErrorCode errorCode) {
                            showProgress(false);
                            Log.e("connect", "connect 切换到指定wifi失败" + errorCode);
                            Log.e("connect", "mCurrentActivity.getClass().getName()" + mCurrentActivity.getClass().getName());
                            // The fallback runs only when mCurrentActivity's class name is this
                            // activity's.
                            if (mCurrentActivity.getClass().getName().equals("com.taltara.YKTCProject.ui.activity.InputNetHintActivity3")) {
                                connect29();
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * SblWifiUtils reports the outcome through onWifiConnect, which passes it on to gonext or
     * link.
     */
    private void connect29() {
        SblWifiUtils.getInstance().connect29(deviceWifiName, mCurrentActivity, onWifiConnect);
    }

    /**
     * A success counts only when the joined SSID, without its quotes, equals deviceWifiName; a
     * mismatch or a failure falls back to the system picker through link.
     */
    private SblWifiUtils.OnWifiConnect onWifiConnect = new SblWifiUtils.OnWifiConnect() {
        @Override
        public void onsuccess(Network network) {
            Log.e(TAG, "onAvailable: " + mCurrentActivity.getClass().getName());
            Log.e("SblWifiUtils", "有网络了，" + deviceWifiName);
            Log.e("SblWifiUtils", "有网络了，" + wifiUtil.getSSID().substring(1, wifiUtil.getSSID().length() - 1));

            if (deviceWifiName.equals(wifiUtil.getSSID().substring(1, wifiUtil.getSSID().length() - 1))) {
                Log.e("SblWifiUtils", "onAvailable 切换到指定wifi成功" + network);
                gonext();

                if (onWifiConnect != null) {
                    // After the field is cleared, any later connect29 call passes null as its
                    // listener.
                    onWifiConnect = null;
                }
            } else {
                Log.e("SblWifiUtils", "没切换到指定wifi" + network);
                link();
            }
        }

        @Override
        public void onfail() {
            Log.e("SblWifiUtils", "onUnavailable 切换到指定wifi失败");
            link();
        }
    };

    /**
     * Cancelling the timer first keeps onFinish from opening the picker after the handoff, and it
     * also stops handleWifi from scheduling further scans.
     */
    public void gonext() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("name", nameType);
        bundle.putString("gateway_name", deviceWifiName);
        bundle.putParcelableArrayList("wifi_save", savelist);
        if (!TextUtils.isEmpty(isMyFragment)) {
            bundle.putString("isMyFragment", isMyFragment);
        }

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        String runningActivity = am.getRunningTasks(1).get(0).topActivity
                .getClassName();
        Log.e("sasasasa", "connect: " + runningActivity);
        if (runningActivity.equals("com.taltara.YKTCProject.ui.activity.InputNetHintActivity3")) {
            openActivityAndCloseThis(SetNetworkActivity2.class, bundle);
        }
    }

    /**
     * Every message reruns search. Only the delayed retry with what = 1 is ever sent (the delayed
     * active scan is posted as a Runnable and does not come here). Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            search();
            return false;
        }
    });

    /**
     * Drops any pending 5 s retry or scan and stops the timer, so neither search nor link runs
     * after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (onWifiConnect != null) {
            onWifiConnect = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Non-null only while a search is armed: timeC sets it, gonext, link and onDestroy clear it,
     * and handleWifi checks it before each rescan.
     */
    private MyCountDownTimer mTimer;

    private void timeC() {
        // A second tap restarts the timer; the earlier one must not fire link() later.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // 30 000 ms in all with 1 000 ms ticks; onTick is empty, so only onFinish has an effect.
        mTimer = new MyCountDownTimer(30000, 1000);
        mTimer.start();
    }

    @Override
    public void onBackPressedSupport() {

        super.onBackPressedSupport();
    }

    /**
     * Stops the timer so that onFinish cannot call link a second time, then opens the system Wi‑Fi
     * picker.
     */
    private void link() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        Intent intent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
        intent.putExtra("only_access_points", true);
        intent.putExtra("extra_prefs_show_button_bar", true);
        intent.putExtra("extra_prefs_set_back_text", "");
        intent.putExtra("extra_prefs_set_next_text", "下一步");
        intent.putExtra("wifi_enable_next_on_connect", true);
        // Request code 100 is the only one that onActivityResult acts on.
        startActivityForResult(intent, 100);
    }

    /**
     * Requests the saved networks with signed parameters and appends them to savelist; it runs
     * once, from initView.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        HttpUtil.getBeforService().getWiFiList(RequestSigner.getParamsMap(mCurrentActivity, map))
                .enqueue(new CustomCallBack<WIfiBean>() {
                    @Override
                    public void onSuccess(Response<WIfiBean> response) {
                        WIfiBean wIfiBean = response.body();
                        savelist.addAll(wIfiBean.data);

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

    /**
     * 倒计时类
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每 1000 毫秒调用一次 onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        /**
         * Reached 30 s after the last timeC if no handoff cancelled the timer; the user is told to
         * connect manually, and the picker opens.
         */
        @Override
        public void onFinish() {
            Log.e(TAG, "结束了？ ");
            toastS("请去设置页面手动连接网关WiFi");
            link();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("wifiName", " wifiName = " + deviceWifiName + " nameType = " + nameType);
        // Waits 2 s after the picker closes before reading the SSID, so a fresh connection has
        // time to settle. This path sends the joined network as "gateway_name", but no
        // "wifi_save".
        if (requestCode == 100) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The prefix check is looser than the scan filter: any SSID starting with "TC"
                    // is accepted, for example "TC9" too, while a non-TC network leaves the user
                    // on this screen.
                    currentWifiName = wifiUtil.getSSID().substring(1, wifiUtil.getSSID().length() - 1);
                    if (currentWifiName.startsWith("TC")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        bundle.putString("name", nameType);
                        bundle.putString("gateway_name", currentWifiName);
                        if (!TextUtils.isEmpty(isMyFragment)) {
                            bundle.putString("isMyFragment", isMyFragment);
                        }
                        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                        String runningActivity = am.getRunningTasks(1).get(0).topActivity
                                .getClassName();
                        Log.e("sasasasa", "connect: " + runningActivity);
                        if (runningActivity.equals("com.taltara.YKTCProject.ui.activity.InputNetHintActivity3")) {
                            openActivityAndCloseThis(SetNetworkActivity2.class, bundle);
                        }
                    }
                }
            }, 2000);
        }

    }

    @Override
    public void onLeftListener() {
        super.onLeftListener();
        // Also calls SblWifiUtils.setNull when the left listener fires.
        SblWifiUtils.getInstance().setNull();
    }
}
