/*
 * Shows device models in five grouped grids (gateway, wireless, Wi-Fi, ZigBee, NB), filters them
 * all from one search box, and routes a tapped model to the screen that adds it. Each group keeps
 * a fixed master list and a shown list. The shown list is both the grid adapter's data and what
 * the click handlers index into. On creation the views are bound and the grids are built, then the
 * permission flow runs, showing a hint bar while the request is pending.
 */
package com.taltara.YKTCProject.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.SelectModeAdapter;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.Utils;
import com.taltara.YKTCProject.util.permission.PermissionUtils;
import com.taltara.YKTCProject.view.MyGridView;
import com.taltara.YKTCProject.view.PopupUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SelectModelActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.gv_gateway)
    MyGridView gvGateway;
    @BindView(R.id.gv_wireless)
    MyGridView gvWireless;
    @BindView(R.id.gv_wifi)
    MyGridView gvWifi;
    @BindView(R.id.gv_zigbee)
    MyGridView gvZigbee;
    @BindView(R.id.gv_nb)
    MyGridView gvNb;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    /**
     * Reassigned for every grid and again on every search keystroke; each grid keeps the adapter
     * it was given, so this field only refers to the most recently created one.
     */
    private SelectModeAdapter adapter;
    /**
     * Each pair is a fixed master list plus the filtered list shown in the grid; the shown list is
     * refilled from the master on every search keystroke.
     */
    private List<String> gatewayList, gatewayListShow;
    private List<String> wirelessList, wirelessListShow;
    private List<String> wifiList, wifiListShow;
    private List<String> zigbeeList, zigbeeListShow;
    private List<String> nbList, nbListShow;
    /**
     * Reused for each navigation; every branch that uses it builds a fresh Bundle before filling
     * it.
     */
    Bundle bundle;
    /**
     * Requested together as one group, so the RxPermissions request reports a single result for
     * all of them.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE
    };
    /**
     * Created anew on each getPermission call.
     */
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_model);
        ButterKnife.bind(this);
        setTitle("选择设备型号");
        initView();
        // Runs after ButterKnife.bind because getPermission touches llHint.
        checkPermission();
    }

    /**
     * When every permission is already granted, the request runs straight away. Otherwise an
     * explanation dialog comes first, and only its confirm button starts the request; cancel just
     * closes the dialog and nothing is requested.
     */
    private void checkPermission() {
        if (PermissionUtils.isGranted(permissionsGroup)) {
            getPermission();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mCurrentActivity);
            builder.setTitle("权限请求说明");
            builder.setMessage("app需要位置等权限搜索附近的设备并添加，拒绝该功能无法正常搜索到附近的设备，请同意授权");
            builder.setPositiveButton("确认", (dialog, which) -> {
                getPermission();
            });
            builder.setNegativeButton("取消", (dialog, which) -> {

            });
            builder.show();
        }

    }

    private void initView() {
        //网关
        gatewayList = new ArrayList<>();
        gatewayListShow = new ArrayList<>();
        gatewayList.add("智能网关");
        gatewayList.add("无屏网关");
        // Starts with every model shown; the search watcher later replaces the contents of the
        // shown list.
        gatewayListShow.addAll(gatewayList);
        adapter = new SelectModeAdapter(this, gatewayListShow);
        gvGateway.setAdapter(adapter);
        // Position indexes the shown list, so a tap after filtering picks the visible model, not
        // the master entry at that index.
        gvGateway.setOnItemClickListener((parent, view, position, id) -> {
            addDevice(gatewayListShow.get(position));
        });
        //无线设备
        wirelessList = new ArrayList<>();
        wirelessListShow = new ArrayList<>();
        wirelessList.add("手动报警开关");
        wirelessList.add("烟雾报警器");
        wirelessList.add("温度报警器");
        wirelessList.add("可燃气体探测器");
        wirelessList.add("声光警报器");
        wirelessList.add("故障电弧探测器");
        wirelessList.add("电气火灾探测器");
        wirelessList.add("消火栓按钮");
        wirelessList.add("输入模块");
        wirelessList.add("输入输出模块");
        wirelessListShow.addAll(wirelessList);
        adapter = new SelectModeAdapter(this, wirelessListShow);
        gvWireless.setAdapter(adapter);
        // Wireless models skip addDevice and its Wi-Fi check, going straight to gateway selection
        // with the model name and type "wireless".
        gvWireless.setOnItemClickListener((parent, view, position, id) -> {
            bundle = new Bundle();
            bundle.putString("name", wirelessListShow.get(position));
            bundle.putString("type", "wireless");
            openActivity(SelectGatewayActivity.class, bundle);
        });
        //wifi
        wifiList = new ArrayList<>();
        wifiListShow = new ArrayList<>();
        wifiList.add("摄像头");
        wifiList.add("萤石摄像头");
        wifiList.add("可燃气体探测器");
        wifiList.add("故障电弧探测器");
        wifiList.add("电气火灾探测器");
        wifiListShow.addAll(wifiList);
        adapter = new SelectModeAdapter(this, wifiListShow);
        gvWifi.setAdapter(adapter);
        // Wi-Fi models pass through addDevice; apart from the two camera entries they fall to its
        // WifiHintActivity branch.
        gvWifi.setOnItemClickListener((parent, view, position, id) -> {
            addDevice(wifiListShow.get(position));
        });
        //zigbee
        zigbeeList = new ArrayList<>();
        zigbeeListShow = new ArrayList<>();
        zigbeeList.add("温度传感器");
        zigbeeList.add("水侵探测器");
        zigbeeList.add("门窗传感器");
        zigbeeList.add("人体传感器");
        zigbeeList.add("智能开关(一位)");
        zigbeeList.add("智能开关(二位)");
        zigbeeList.add("智能开关(三位)");
        zigbeeList.add("调光开关");
        zigbeeList.add("智能插座");
        zigbeeListShow.addAll(zigbeeList);
        adapter = new SelectModeAdapter(this, zigbeeListShow);
        gvZigbee.setAdapter(adapter);
        gvZigbee.setOnItemClickListener((parent, view, position, id) -> {
            // ZigBee devices also pair through a gateway, so they take the wireless route.
            bundle = new Bundle();
            bundle.putString("name", zigbeeListShow.get(position));
            bundle.putString("type", "wireless");
            openActivity(SelectGatewayActivity.class, bundle);
        });
        //nb
        nbList = new ArrayList<>();
        nbListShow = new ArrayList<>();
        nbList.add("智能断路器");
        nbListShow.addAll(nbList);
        adapter = new SelectModeAdapter(this, nbListShow);
        gvNb.setAdapter(adapter);
        // The NB entry opens AddSwitchActivity with no extras, whatever position was tapped.
        gvNb.setOnItemClickListener((parent, view, position, id) -> {
            openActivity(AddSwitchActivity.class);
        });
        // Only onTextChanged does work; the other two callbacks are empty.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入内容", "输入:" + s.toString());
                gatewayListShow.clear();
                for (int i = 0; i < gatewayList.size(); i++) {
                    // Matching is exact substring with no trimming, so a trailing space, as in "智能
                    // ", hides every model.
                    if (gatewayList.get(i).contains(s.toString())) {
                        gatewayListShow.add(gatewayList.get(i));
                    }
                }
                // A new adapter per grid per keystroke makes each grid redraw from its refilled
                // list.
                adapter = new SelectModeAdapter(mCurrentActivity, gatewayListShow);
                gvGateway.setAdapter(adapter);

                wirelessListShow.clear();
                for (int i = 0; i < wirelessList.size(); i++) {
                    if (wirelessList.get(i).contains(s.toString())) {
                        wirelessListShow.add(wirelessList.get(i));
                    }
                }
                adapter = new SelectModeAdapter(mCurrentActivity, wirelessListShow);
                gvWireless.setAdapter(adapter);
                wifiListShow.clear();
                for (int i = 0; i < wifiList.size(); i++) {
                    if (wifiList.get(i).contains(s.toString())) {
                        wifiListShow.add(wifiList.get(i));
                    }
                }
                adapter = new SelectModeAdapter(mCurrentActivity, wifiListShow);
                gvWifi.setAdapter(adapter);
                zigbeeListShow.clear();
                for (int i = 0; i < zigbeeList.size(); i++) {
                    if (zigbeeList.get(i).contains(s.toString())) {
                        zigbeeListShow.add(zigbeeList.get(i));
                    }
                }
                adapter = new SelectModeAdapter(mCurrentActivity, zigbeeListShow);
                gvZigbee.setAdapter(adapter);

                nbListShow.clear();
                for (int i = 0; i < nbList.size(); i++) {
                    if (nbList.get(i).contains(s.toString())) {
                        nbListShow.add(nbList.get(i));
                    }
                }
                adapter = new SelectModeAdapter(mCurrentActivity, nbListShow);
                gvNb.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Requires Wi-Fi first. When Utils.getWifiStatus returns false, it shows a popup anchored on
     * the gateway grid whose confirm opens the system Wi-Fi picker, and it returns without
     * routing. Otherwise the model name picks the destination.
     */
    private void addDevice(String str) {
        if (!Utils.getWifiStatus(mCurrentActivity)) {
            PopupUtil.getInstance().showPopWindow(mCurrentActivity, gvGateway, R.string.pop_wifi,
                    0, 0, R.string.pop_wifi_ok, new IClick() {
                        @Override
                        public void Success() {
                            Intent wifiIntent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                            wifiIntent.putExtra("only_access_points", true);
                            wifiIntent.putExtra("extra_prefs_show_button_bar", true);
                            wifiIntent.putExtra("extra_prefs_set_back_text", "");
                            wifiIntent.putExtra("extra_prefs_set_next_text", "下一步");
                            wifiIntent.putExtra("wifi_enable_next_on_connect", true);
                            startActivity(wifiIntent);
                        }

                        @Override
                        public void Fail() {

                        }
                    });
            return;
        }
        // Names are compared exactly, so these branches match only the literal master-list
        // strings. The two gateways share InputNetHintActivity3 and differ only by the type code,
        // 2 or 10.
        if (str.equals("智能网关")) {
            bundle = new Bundle();
            bundle.putString("type", "2");
            openActivity(InputNetHintActivity3.class, bundle);
        } else if (str.equals("无屏网关")) {
            bundle = new Bundle();
            bundle.putString("type", "10");
            openActivity(InputNetHintActivity3.class, bundle);
        } else if (str.equals("摄像头")) {
            openActivity(CameraInputNetActivity.class);
        } else if (str.equals("萤石摄像头")) {
            openActivity(AddCameraActivity.class);
        } else {
            bundle = new Bundle();
            bundle.putString("name", str);
            openActivity(WifiHintActivity.class, bundle);
        }
    }

    /**
     * 获取权限
     */
    private void getPermission() {
        // The hint stays visible until the request reports back; the consumer then hides it
        // whatever the result, since aBoolean is never read.
        llHint.setVisibility(View.VISIBLE);
        rxPermissions = new RxPermissions(SelectModelActivity.this);
        rxPermissions.request(permissionsGroup).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                llHint.setVisibility(View.GONE);
            }
        });
    }
}
