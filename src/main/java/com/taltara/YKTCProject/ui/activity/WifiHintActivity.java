/*
 * Instruction screen shown before Wi-Fi setup of a detector. The "name" extra selects
 * device-specific images, or the alternative layout, and fixes a type code. Location and network
 * permissions are requested on creation. onResume reads the SSID of the current connection each
 * time the screen comes to the front. On OK the screen checks that location services are on and a
 * network name is known, then opens MyWifiActivity with the type code and the name and closes
 * itself.
 */
package com.taltara.YKTCProject.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj24.easywifi.wifi.WifiUtil;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.Utils;
import com.taltara.YKTCProject.view.PopupUtil;

import io.reactivex.functions.Consumer;

/**
 * wifi连接提示
 * onResume中去获取当前手机连接wif名称
 */
public class WifiHintActivity extends BaseActivity {
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.iv_next_device)
    ImageView ivNextDevice;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_electrical_fire)
    LinearLayout llElectricalFire;
    private String deviceName,wifiName;
    /**
     * Location permissions are included because, as the onResume comment notes, the SSID is not
     * available until location access is granted.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE};
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_hint);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            deviceName = getIntent().getStringExtra("name");
            setTitle("添加" + deviceName);
            // Only three device names are matched: two swap the images, and electrical fire hides
            // llOther and shows its own layout instead; other names keep the default images.
            if ("可燃气体探测器".equals(deviceName)) {
                ivDevice.setImageResource(R.mipmap.icon_wifikrqt_top);
                ivNextDevice.setImageResource(R.mipmap.icon_wifi_krqt);
            } else if ("故障电弧探测器".equals(deviceName)) {
                ivDevice.setImageResource(R.mipmap.icon_wifigzdh_top);
                ivNextDevice.setImageResource(R.mipmap.icon_wifi_gzdh);
            } else if ("电气火灾探测器".equals(deviceName)) {
                llOther.setVisibility(View.GONE);
                llElectricalFire.setVisibility(View.VISIBLE);
            }
        }
        getPermission();
    }

    private void getPermission() {
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissionsGroup)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume means that returning from the system settings after changing the
        // connection refreshes wifiName.
        WifiUtil wifiUtil = new WifiUtil(mCurrentActivity);
        //连接的wifi名称
        // With no network, or before location is granted, the system gives a placeholder (or
        // nothing) instead of a quoted name; that counts as no name.
        String ssid = wifiUtil.getSSID();
        // A quoted name such as "Home" (6 characters with the quotes) gives substring(1, 5) =
        // Home; the length guard keeps substring from getting an end before its start.
        wifiName = ssid == null || ssid.length() < 2 || WifiManager.UNKNOWN_SSID.equals(ssid)
                ? "" : ssid.substring(1, ssid.length() - 1);
        Log.e("当前连接的网络名称","wifiName = "+wifiName);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_ok:
                //定位服务未开启时提示去设置
                if (!Utils.isOPen(mCurrentActivity)) {
                    // The popup is anchored on llOther; confirming opens the location settings
                    // screen, and coming back triggers onResume again.
                    PopupUtil.getInstance().showPopWindow(mCurrentActivity, llOther, R.string.dialog_location, R.string.dialog_location_content, 0, R.string.pop_wifi_ok, new IClick() {
                        @Override
                        public void Success() {
                            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(locationIntent, 0);
                        }

                        @Override
                        public void Fail() {

                        }
                    });
                } else {
                    // An empty wifiName means onResume found no usable network name.
                    if (TextUtils.isEmpty(wifiName)) {
                        toastS("请连接路由器");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Type codes are "3" for the gas detector, "5" for the arc fault detector and
                    // "4" for the electrical fire detector; an unmatched name sends no type, only
                    // the network name.
                    if ("可燃气体探测器".equals(deviceName)) {
                        bundle.putString("type", "3");
                    } else if ("故障电弧探测器".equals(deviceName)) {
                        bundle.putString("type", "5");
                    } else if ("电气火灾探测器".equals(deviceName)){
                        bundle.putString("type", "4");
                    }
                    bundle.putString("name", wifiName);
                    openActivityAndCloseThis(MyWifiActivity.class, bundle);
                }
                break;
        }
    }

}
