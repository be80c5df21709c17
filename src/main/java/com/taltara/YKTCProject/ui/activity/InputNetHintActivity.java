/*
 * Guides the user through joining a gateway to the network, checking location, Wi-Fi state and the
 * connected SSID. Extras "type" and "isMyFragment" set the title and are forwarded later. onResume
 * reads the Wi-Fi state value and SSID, and the OK button branches on them: location off leads to
 * location settings, a missing SSID gives a toast, and state values 2 and 3 show a dialog offering
 * the Wi-Fi picker. Otherwise jump decides whether to ask for a gateway reset before opening the
 * picker. Back from the picker with code 100, an SSID starting with "TC" opens SetNetworkActivity;
 * any other SSID goes through jump again.
 */
package com.taltara.YKTCProject.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.widget.WifiInfoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.interf.DiaCallback;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.interf.IClickCallback;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.Utils;
import com.taltara.YKTCProject.view.PopupUtil;
import com.taltara.YKTCProject.view.PublicCallPoliceDialog;

import io.reactivex.functions.Consumer;

/**
 * @Desc 网关入网提示.
 */
public class InputNetHintActivity extends BaseActivity {

    @BindView(R.id.tv_hint)
    TextView tvHint;
    private String type;
    private String isMyFragment;
    private RxPermissions rxPermissions;
    /**
     * Location permissions are requested along with network and Wi-Fi state because reading the
     * SSID depends on them on newer Android versions.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE
    };
    private String wifiName;
    private String nameType;
    /**
     * State value read from WifiInfoUtils in onResume. Only 2 and 3 get special handling in
     * onClick.
     */
    private int wifiInfo;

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
        // Any non-empty "isMyFragment" extra gives the configure title and is forwarded to
        // SetNetworkActivity later.
        if (!TextUtils.isEmpty(isMyFragment)) {
            setTitle("网关配网");
        } else {
            setTitle("网关入网");
        }
        getPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume so that the values are refreshed each time the user comes back from
        // settings or the Wi-Fi picker.
        wifiInfo = WifiInfoUtils.getInstance(mCurrentActivity).getWifiInfo();
        tvHint.setText(R.string.tv_gateway_hint);
        wifiName = WifiInfoUtils.getInstance(mCurrentActivity).getSSID();
        Log.e("当前连接的网络名称", "wifiName = " + wifiName + " 网络类型 = " + wifiInfo);
    }

    private void showPop(int c) {
        PopupUtil.getInstance().showInputWindow(mCurrentActivity, tvHint, R.string.tips, c, 0, 0, new IClickCallback() {
            @Override
            public void Success(String result) {
            }

            @Override
            public void Fail() {
            }
        });
    }

    private void getPermission() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissionsGroup)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                    }
                });
    }


    @OnClick(R.id.btn_ok)
    public void onClick() {
        // A false result from Utils.isOPen sends the user to the system location settings. That
        // result (request code 0) is not handled in onActivityResult.
        if (!Utils.isOPen(mCurrentActivity)) {
            tvHint.setText(R.string.dialog_location_content);
            PopupUtil.getInstance().showPopWindow(mCurrentActivity, tvHint, R.string.dialog_location,
                    R.string.dialog_location_content, 0, R.string.pop_wifi_ok, new IClick() {
                        @Override
                        public void Success() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        }

                        @Override
                        public void Fail() {

                        }
                    });
        } else {
            if (TextUtils.isEmpty(wifiName)) {
                toastS("请连接路由器");
            } else {
                // Both dialogs open the Wi-Fi picker with request code 50, which onActivityResult
                // does not handle. Only dialog 3 lets cancel go on to jump.
                switch (wifiInfo) {
                    case 2:
                        new PublicCallPoliceDialog(mCurrentActivity, new DiaCallback() {
                            @Override
                            public void getOk(String result) {
                                // These extras ask the system picker for an access-point-only list
                                // with a button bar and a "下一步" next button.
                                Intent wifi = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                                wifi.putExtra("only_access_points", true);
                                wifi.putExtra("extra_prefs_show_button_bar", true);
                                wifi.putExtra("extra_prefs_set_back_text", "");
                                wifi.putExtra("extra_prefs_set_next_text", "下一步");
                                wifi.putExtra("wifi_enable_next_on_connect", true);
                                startActivityForResult(wifi, 50);
                            }

                            @Override
                            public void getCancel(String result) {

                            }
                        }, R.string.tips, R.string.dialog_input_net_hint_5).show();
                        break;
                    case 3:
                        new PublicCallPoliceDialog(mCurrentActivity, new DiaCallback() {
                            @Override
                            public void getOk(String result) {
                                Intent wifi = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                                wifi.putExtra("only_access_points", true);
                                wifi.putExtra("extra_prefs_show_button_bar", true);
                                wifi.putExtra("extra_prefs_set_back_text", "");
                                wifi.putExtra("extra_prefs_set_next_text", "下一步");
                                wifi.putExtra("wifi_enable_next_on_connect", true);
                                startActivityForResult(wifi, 50);
                            }

                            @Override
                            public void getCancel(String result) {
                                jump(wifiName);
                            }
                        }, R.string.tips, R.string.dialog_input_net_hint).show();
                        break;
                    default:
                        jump(wifiName);
                        break;
                }
            }
        }
    }

    /**
     * Keeps the SSID in nameType; it is later sent as the "name" extra. For example, "TC_1234"
     * goes straight to link, while "HomeNet" first shows the reset prompt.
     */
    private void jump(String name) {
        nameType = name;
        if (!wifiName.startsWith("TC")) {
            PopupUtil.getInstance().showPopWindow(mCurrentActivity, tvHint, R.string.dialog_reset,
                    R.string.dialog_link, 0, 0, new IClick() {
                        @Override
                        public void Success() {
                            link();
                        }

                        @Override
                        public void Fail() {

                        }
                    });
        } else {
            link();
        }
    }

    private void link() {
        Intent wifi = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
        wifi.putExtra("only_access_points", true);
        wifi.putExtra("extra_prefs_show_button_bar", true);
        wifi.putExtra("extra_prefs_set_back_text", "");
        wifi.putExtra("extra_prefs_set_next_text", "下一步");
        wifi.putExtra("wifi_enable_next_on_connect", true);
        // Request code 100 is the only one onActivityResult acts on.
        startActivityForResult(wifi, 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("wifiName", " wifiName = " + wifiName + " nameType = " + nameType);
        if (requestCode == 100) {
            showProgress(true);
            // onActivityResult runs before onResume, so by the time this runnable fires two
            // seconds later, wifiName holds the SSID read on resume after the picker closed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);
                    // Still not on a "TC" network means jump runs again, which shows the reset
                    // prompt and can reopen the picker.
                    if (wifiName.startsWith("TC")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        bundle.putString("name", nameType);
                        if (!TextUtils.isEmpty(isMyFragment)) {
                            bundle.putString("isMyFragment", isMyFragment);
                        }
                        openActivityAndCloseThis(SetNetworkActivity.class, bundle);
                    } else {
                        jump(nameType);
                    }
                }
            }, 2000);

        }
    }

}
