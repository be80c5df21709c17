/*
 * Main screen for one connected device, chosen by the "model" extra. getList builds parallel name,
 * image and type lists for that model, and the grid opens the screen whose type constant matches
 * the tapped item's id. ConnService is started when the screen is created and stopped when it is
 * destroyed, so the service lives as long as the screen. The bottom buttons open the system Wi-Fi
 * picker or SetActivity. jump opens a screen only after a password check, and remembers success in
 * `isSuccess`.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.MainGridAdapter;
import com.taltara.YKTCProject.interf.IClickCallback;
import com.taltara.YKTCProject.receiver.ConnService;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.ConnManager;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.view.MyGridView;
import com.taltara.YKTCProject.view.PopupUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DhtMainActivity extends BaseActivity {
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.btn_equipment)
    TextView btnEquipment;
    @BindView(R.id.btn_wifi)
    TextView btnWifi;
    @BindView(R.id.btn_setting)
    TextView btnSetting;
    @BindView(R.id.main_grid)
    MyGridView mainGrid;
    @BindView(R.id.main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_device)
    ImageView ivDevice;

    private MainGridAdapter adapter;
    /**
     * Parallel lists: the i-th name, image and type describe one grid item, so they must stay the
     * same length and order.
     */
    private List<Integer> imageList;
    private List<String> nameList;
    private List<Integer> typeList;

    private String model, deviceName, wifiName;
    private String[] names;
    private Integer[] images;
    /**
     * Set by jump after a correct password, so later jump calls open the screen without asking
     * again.
     */
    private boolean isSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dht_main);
        ButterKnife.bind(this);
        initView();
        // Runs after initView because `model` is only read from the intent there.
        setTitle(model);
        initData();
        // Paired with stopService in onDestroy.
        startService(new Intent(mCurrentActivity, ConnService.class));
    }

    private void initView() {
        model = getIntent().getStringExtra("model");
        deviceName = getIntent().getStringExtra("deviceName");
        wifiName = getIntent().getStringExtra("wifiName");
        tvState.setText(getResources().getString(R.string.main_linkage) + deviceName);

        // Both buttons get their highlighted icon and text colour, while btnSetting keeps its
        // layout style.
        btnEquipment.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.equipment_s, 0, 0);
        btnEquipment.setTextColor(getResources().getColor(R.color.main_text_color_s));
        btnWifi.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.wifi_s, 0, 0);
        btnWifi.setTextColor(getResources().getColor(R.color.main_text_color_s));
        nameList = new ArrayList<>();
        imageList = new ArrayList<>();
        typeList = new ArrayList<>();
    }

    private void initData() {
        getList();
        adapter = new MainGridAdapter(nameList, imageList, typeList);
        mainGrid.setAdapter(adapter);
        // The scroll view takes focus instead of the grid, and the grid is scrolled to the top.
        mainScroll.setFocusable(true);
        mainScroll.setFocusableInTouchMode(true);
        mainGrid.setFocusable(false);
        mainGrid.scrollTo(0, 0);
        mainGrid.setOnItemClickListener((parent, view, position, id) -> {
            // The row id is compared with the Constants type values; an id matching none of them
            // does nothing.
            switch ((int) id) {
                case Constants.PARAMETER_TYPE:
                    openActivity(ParameterActivity.class);
                    break;
                case Constants.REAL_TIME_TYPE:
                    openActivity(RealTimeActivity.class);
                    break;
                case Constants.OPERATION_TYPE:
                    openActivity(OperationActivity.class);
                    break;
                case Constants.LINKAGE_TYPE:
                    openActivity(IpSetActivity.class);
                    break;
                case Constants.WIRELESS_PARAMETERS_TYPE:
                    openActivity(WirelessParametersActivity.class);
                    break;

                case Constants.FIRE_DETECTOR_WIFI_TYPE:
                    openActivity(FireDetectorWifiActivity.class);
                    break;

            }

        });
    }

    private void getList() {
        // Clearing first keeps repeated calls from adding items twice.
        nameList.clear();
        imageList.clear();
        typeList.clear();

        // Model "20" gets five items whose types follow the image order (parameter, fire-detector
        // Wi-Fi, real-time, operation, wireless parameters). Models "1" and "6" to "10" get one
        // linkage item, which opens IpSetActivity. Any other model leaves the grid empty and the
        // device image unchanged.
        switch (model) {
            case "20":
                ivDevice.setImageResource(R.mipmap.fire_detector_home);
                names = getResources().getStringArray(R.array.main_fire_detector);
                images = new Integer[]{R.mipmap.information, R.mipmap.wifi_s1, R.mipmap.configuration, R.mipmap.debug, R.mipmap.linkage};
                nameList.addAll(Arrays.asList(names));
                imageList.addAll(Arrays.asList(images));
                typeList.addAll(Arrays.asList(Constants.PARAMETER_TYPE, Constants.FIRE_DETECTOR_WIFI_TYPE,
                        Constants.REAL_TIME_TYPE, Constants.OPERATION_TYPE, Constants.WIRELESS_PARAMETERS_TYPE));

                break;
            case "1":
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
                ivDevice.setImageResource(R.mipmap.host);
                names = getResources().getStringArray(R.array.main_gateway_title);
                images = new Integer[]{R.mipmap.linkage};
                nameList.addAll(Arrays.asList(names));
                imageList.addAll(Arrays.asList(images));
                typeList.addAll(Arrays.asList(Constants.LINKAGE_TYPE));

                break;
        }
    }

    private void jump(Class<?> clz) {
        if (isSuccess) {
            openActivity(clz);
        } else {
            // The password window is anchored to btnWifi; its result arrives in Success with the
            // text entered.
            PopupUtil.getInstance().showInputWindow(mCurrentActivity, btnWifi, R.string.hint_password_num, R.string.hint_password, 0, 0, new IClickCallback() {
                @Override
                public void Success(String str) {
                    // An empty ConnManager.password shows toast_content instead of comparing.
                    if (!TextUtils.isEmpty(ConnManager.password)) {
                        // Only the first six characters of the stored password are compared with
                        // the input.
                        if (ConnManager.password.substring(0, 6).equals(str)) {
                            isSuccess = true;
                            openActivity(clz);
                        } else {
                            isSuccess = false;
                            toastS(R.string.password_error);
                        }
                    } else {
                        toastS(R.string.toast_content);
                    }

                }

                @Override
                public void Fail() {

                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_wifi, R.id.btn_setting})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_wifi:
                // Opens the system Wi-Fi picker for result with request code 50. The extras ask
                // for access points only, a button bar, an empty back label and a "下一步" next
                // label, and enable next once connected.
                Intent i = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                i.putExtra("only_access_points", true);
                i.putExtra("extra_prefs_show_button_bar", true);
                i.putExtra("extra_prefs_set_back_text", "");
                i.putExtra("extra_prefs_set_next_text", "下一步");
                i.putExtra("wifi_enable_next_on_connect", true);
                startActivityForResult(i, 50);
                break;

            case R.id.btn_setting:
                // SetActivity receives the same model and device name this screen was started
                // with.
                Bundle bundle = new Bundle();
                bundle.putString("model", model);
                bundle.putString("deviceName", deviceName);
                openActivity(SetActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(mCurrentActivity, ConnService.class));
    }
}
