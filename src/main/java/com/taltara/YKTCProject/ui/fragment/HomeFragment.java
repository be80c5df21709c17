/*
 * Shows the home screen: a horizontal strip of scenes and a vertical, swipeable list of devices,
 * both filled from backend calls and kept current by many refresh paths. The device list is loaded
 * either for all devices or for one group, chosen by the isGroupSelect flag, and pull-to-refresh,
 * local broadcasts, EventBus MQTT messages, onResume, the adapter's finish callback and the delete
 * and rename results all read that flag to pick the same loader. Pushed data broadcasts patch
 * items of aList in place instead of reloading. Tapping a device opens a gateway, camera, breaker
 * or detail screen depending on its type and sys_state, and the swipe menu starts rename or
 * delete. initView must run after ButterKnife binding, and onDestroy undoes the EventBus and
 * broadcast registrations made there.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbenix.util.net.BaseCallModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZAreaInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.MyApplication;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.AllDeviceAdapter;
import com.taltara.YKTCProject.adapter.MainSceneAdapter;
import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.bean.SceneListBean;
import com.taltara.YKTCProject.bean.eventbus.EveBusMessage;
import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.callbacks.DiaNameCallk;
import com.taltara.YKTCProject.callbacks.SwitchCall;
import com.taltara.YKTCProject.interf.ClickItem;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.interf.timeFinishhCallback;
import com.taltara.YKTCProject.mqtt.App;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.activity.CameraActivity;
import com.taltara.YKTCProject.ui.activity.CircuitBreakerActivity;
import com.taltara.YKTCProject.ui.activity.DeviceInfoActivity;
import com.taltara.YKTCProject.ui.activity.EZRealPlayActivity;
import com.taltara.YKTCProject.ui.activity.GatewayInfoActivity;
import com.taltara.YKTCProject.ui.activity.NotConnectedActivity;
import com.taltara.YKTCProject.ui.base.BaseFragment;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.CheckedUtil;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.EveBusUtil;
import com.taltara.YKTCProject.util.Logger;
import com.taltara.YKTCProject.util.PreferenceUtils;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.util.Utils;
import com.taltara.YKTCProject.util.camera.ActivityUtils;
import com.taltara.YKTCProject.util.camera.WaitDialog;
import com.taltara.YKTCProject.util.permission.DialogHelper;
import com.taltara.YKTCProject.util.permission.PermissionUtils;
import com.taltara.YKTCProject.view.GallerySnapHelper;
import com.taltara.YKTCProject.view.InputDialog;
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

public class HomeFragment extends BaseFragment {

    @BindView(R.id.rv_scene)
    RecyclerView rvScene;
    @BindView(R.id.rv_all_device)
    SwipeMenuRecyclerView rvAllDevice;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;

    private static final String TAG = "HomeFragment";

    /**
     * isHidden and isResume are combined by isSetResume: setResume runs only while both say the
     * fragment is resumed and not hidden.
     */
    public boolean isHidden;
    public boolean isResume;
    private LinearLayoutManager linearLayoutManager;
    private int time = 12;
    /**
     * Adapter position of the last swiped item. del, the rename dialogs and DeleteDeviceTask read
     * aList at this position when their callbacks run later, so the list must still hold the same
     * item at that index by then.
     */
    private int index;
    /**
     * "0" selects the all-devices loader and "1" the loader for Constants.GROUPID. The GROUP and
     * ALLDEVICE broadcasts switch it; every refresh path tests only these two values, so any other
     * value would make them load nothing.
     */
    private String isGroupSelect = "0";

    public HomeFragment() {

    }

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private MainSceneAdapter sceneAdapter;
    private AllDeviceAdapter allDeviceAdapter;
    /**
     * Backing list handed to allDeviceAdapter. Loaders clear and refill this same instance rather
     * than replacing it, so the adapter, the push patches and the position-based lookups all work
     * on one list.
     */
    private List<AllGroupDeviceBean.DataBean> aList;
    /**
     * Backing list of sceneAdapter, refilled in place by getSceneList; the scene click reads it by
     * position.
     */
    private List<SceneListBean.DataBean> sList;
    private List<SceneListBean.DataBean.ActionBean> actionBeanList;

    /**
     * Requested together by getPermission after the first load of all devices that returns at
     * least one device. RECEIVE_USER_PRESENT is given as a plain string because it has no
     * Manifest.permission constant.
     */
    private static final String[] permissionsGroup = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_WIFI_STATE,
            "android.permission.RECEIVE_USER_PRESENT",
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /** Set once permissionsGroup has been requested, so that later loads do not ask again. */
    private boolean permissionsAsked;


    /**
     * Arguments bundle is empty; the fragment takes no parameters.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come before initView, which reads the bound views right away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // initView on a recreated view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(Color.parseColor("#999999"));
        refreshLayout.setHeaderView(headerView);
        // Load-more is disabled, so only the pull-down gesture triggers onRefresh.
        refreshLayout.setHeaderHeight(40);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The spinner is force-closed after 4000 ms even if the load never answers; a
                // successful load closes it earlier through finishRefreshing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束下拉刷新...
                        refreshLayout.finishRefreshing();
                    }
                }, 4000);

                // Reload with whichever loader matches the current mode.
                if ("0".equals(isGroupSelect)) {
                    getGroupALLDEVICE();
                } else if ("1".equals(isGroupSelect)) {
                    getGroupALLDEVICE(Constants.GROUPID);
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
            }
        });
        sList = new ArrayList<>();
        aList = new ArrayList<>();
        rvAllDevice.setSwipeMenuCreator(swipeMenuCreator);
        rvAllDevice.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // 创建LinearLayoutManager 对象 这里使用 LinearLayoutManager 是线性显示 类似于ListView
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAllDevice.setLayoutManager(linearLayoutManager);

        /**
         * 场景布局
         */
        sceneAdapter = new MainSceneAdapter(getActivity(), sList);
        // Tapping a scene sends its id to operateScene's endpoint; MyCallBack only shows the
        // server message and the lists are not reloaded.
        sceneAdapter.setClick(new ClickItem() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, String> map = new HashMap<>();
                // The position indexes sList directly, which holds because sceneAdapter was built
                // on this same list.
                map.put("scene_id", sList.get(position).getId());

                HttpUtil.getBeforService().operateOneScene(RequestSigner.getParamsMap(getContext(), map)).enqueue(new MyCallBack());
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvScene.setLayoutManager(manager);
        rvScene.setAdapter(sceneAdapter);

        // 初始化一个SnapHelper
        mGallerySnapHelper = new GallerySnapHelper();
        // 打开SnapHelper的功能
        mGallerySnapHelper.attachToRecyclerView(rvScene);

        // The adapter reports switch toggles through SwitchCall and the end of an item's timer
        // through timeFinishhCallback.
        allDeviceAdapter = new AllDeviceAdapter(R.layout.item_recycler_device, aList, new SwitchCall() {
            @Override
            public void getSelect(AllGroupDeviceBean.DataBean item, String deviceId, boolean isChecked, int key) {
                //防止连续点击
                if (CheckedUtil.isFastClick(5000)) {
                    //操作子设备
                    operateDevice(item, deviceId, isChecked, key);
                } else {
                    // Shown when CheckedUtil.isFastClick(5000) returns false, in which case no
                    // command is sent.
                    toastS(R.string.toast_click);
                }
            }
        }, new timeFinishhCallback() {
            @Override
            public void getFinish(AllGroupDeviceBean.DataBean item) {
                // When the adapter reports an item finished, the whole list is reloaded so the
                // item shows the state the server now holds.
                if ("0".equals(isGroupSelect)) {
                    getGroupALLDEVICE();
                } else if ("1".equals(isGroupSelect)) {
                    getGroupALLDEVICE(Constants.GROUPID);
                }
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_item_divider));
        rvAllDevice.addItemDecoration(dividerItemDecoration);
        // Only clicks on child views reach here; the position equals the aList index because the
        // adapter was given aList itself.
        allDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onClickItemJump(position);
            }
        });


        // First load in all-devices mode, since isGroupSelect starts at "0"; onResume loads again
        // shortly after.
        getGroupALLDEVICE();

        /**
         * 注册广播
         */
        broadcastManager = LocalBroadcastManager
                .getInstance(getActivity());
        intentFilter = new IntentFilter();
        // Five actions are handled by the receiver below: pushed data, all-devices mode, device
        // update, gateway delete and group mode.
        intentFilter.addAction("android.intent.action.JPDATA");
        intentFilter.addAction(Constants.ALLDEVICE);
        intentFilter.addAction(Constants.UPDATEDEVICDE);
        intentFilter.addAction(Constants.GATEWAYDELETE);
        intentFilter.addAction(Constants.GROUP);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Update and gateway-delete broadcasts reload the list after a 1000 ms delay. The
                // Handler is created inside onReceive, which runs on the main thread for local
                // broadcasts, so the reload also runs there.
                if (Constants.GATEWAYDELETE.equals(intent.getAction()) || Constants
                        .UPDATEDEVICDE.equals(intent.getAction())) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if ("0".equals(isGroupSelect)) {
                                getGroupALLDEVICE();
                            } else if ("1".equals(isGroupSelect)) {
                                getGroupALLDEVICE(Constants.GROUPID);
                            }
                        }
                    }, 1000);

                } else if (Constants.GROUP.equals(intent.getAction())) {

                    // The mode is switched before loading so that every later refresh keeps
                    // loading the group; Constants.GROUPID is read at the moment of the call.
                    isGroupSelect = "1";
                    getGroupALLDEVICE(Constants.GROUPID);

                } else if ("android.intent.action.JPDATA".equals(intent.getAction())) {
                    /**
                     * 通过比对设备的状态码、状态值对应文档代码， 然后在获取到的子设备集合里找 对应的item 执行对应的操作。
                     */
                    Log.e("极光推送的消息", intent.getStringExtra("data"));
                    // The pushed JSON in the "data" extra is first rebroadcast as
                    // Constants.JPUSHDATA under "Jpushdata" for other screens, then used to patch
                    // matching items in aList.
                    JSONObject object;
                    try {
                        object = new JSONObject(intent.getStringExtra("data"));
                        Intent i = new Intent(Constants.JPUSHDATA);
                        i.putExtra("Jpushdata", object.toString());
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);

                        //根据id判断是否需要刷新界面数据
                        if (object.has("id")) {
                            // Each item whose id equals the payload's "id" gets param1, param2,
                            // param3, parts_state_str and alarm_type_value copied over only when
                            // present. sub_device_alert "1" or "0" sets alert; any other value
                            // leaves alert as it was. Example:
                            // {"id":"7","param1":"on","sub_device_alert":"1"} sets param1 to "on"
                            // and alert to "1" on the item with id "7" and touches nothing else.
                            String id = object.getString("id");
                            for (int z = 0; z < aList.size(); z++) {
                                if (id.equals(aList.get(z).getId())) {
                                    //动态改变列表中的值
                                    if (object.has("param1")) {
                                        aList.get(z).setParam1(object.getString("param1"));
                                    }
                                    if (object.has("param2")) {
                                        aList.get(z).setParam2(object.getString("param2"));
                                    }
                                    if (object.has("param3")) {
                                        aList.get(z).setParam3(object.getString("param3"));
                                    }
                                    if (object.has("parts_state_str")) {
                                        aList.get(z).setParts_state_str(object.getString
                                                ("parts_state_str"));
                                    }
                                    if (object.has("alarm_type_value")) {
                                        aList.get(z).setAlarm_type_value(object.getString
                                                ("alarm_type_value"));
                                    }
                                    //设备警报
                                    if (object.has("sub_device_alert") && "1".equals(object
                                            .getString("sub_device_alert"))) {
                                        aList.get(z).setAlert("1");
                                    } else if (object.has("sub_device_alert") && "0".equals
                                            (object.getString("sub_device_alert"))) {
                                        aList.get(z).setAlert("0");
                                    }
                                }
                            }

                        }
                        //网关警报
                        if (object.has("device_id")) {
                            // A payload keyed by "device_id" only changes alert, and only on
                            // matching items of type "2", the type that onClickItemJump opens in
                            // GatewayInfoActivity.
                            String device_id = object.getString("device_id");
                            for (int z = 0; z < aList.size(); z++) {
                                if (device_id.equals(aList.get(z).getDevice_id())) {
                                    if ("2".equals(aList.get(z).getType())) {
                                        if (object.has("alert")) {
                                            aList.get(z).setAlert(object.getString("alert"));
                                        }
                                    }
                                }
                            }
                        }

                        // The same list is handed back so the adapter redraws with the patched
                        // values.
                        allDeviceAdapter.setNewData(aList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (Constants.ALLDEVICE.equals(intent.getAction())) {
                    // The ALLDEVICE broadcast returns to all-devices mode, so later refreshes stop
                    // using the group.
                    isGroupSelect = "0";
                    getGroupALLDEVICE();
                }

            }
        };

        // Unregistered in onDestroy with the same broadcastManager and mReceiver.
        broadcastManager.registerReceiver(mReceiver, intentFilter);

        rvAllDevice.setAdapter(allDeviceAdapter);

        // Runs after every view is set up, because it may show or hide llHint.
        checkPermission();
    }

    /**
     * 检查电话状态的权限
     */
    private void checkPermission() {

        // With READ_PHONE_STATE already granted the hint bar stays hidden and no dialog appears.
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            //如果权限同意了。就隐藏
            Log.e(TAG, "initView: 没有权限？");
            llHint.setVisibility(View.GONE);
        } else {
            //今天没请求过的，记录当前时间并弹窗
            if (!Utils.isSameData(String.valueOf(PreferenceUtils.getLong(Constants.HOMEPHONEXX)),
                    String.valueOf(System.currentTimeMillis()))) {
                Log.e(TAG, "initView:  今天没请求过");
                PreferenceUtils.putLong(Constants.HOMEPHONEXX, System.currentTimeMillis());
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("权限请求说明");
                builder.setMessage("app需要电话权限用于通知用户添加设备、设备联动" +
                        "及异地登录强制下线功能，" +
                        "拒绝后该功能无法正常使用，请同意授权");
                // Confirming goes to requestPermission, which shows the hint bar until the
                // permission is granted.
                builder.setPositiveButton("确认", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //弹确认，请求执行
                        requestPermission();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消的话，展示红条
                        llHint.setVisibility(View.VISIBLE);
                    }
                });
                builder.show();
            } else {
                //表示已经请求过了，不用给用户弹窗。
                Log.e(TAG, "initView:  今天请求过");
                // Already prompted in this period: only the hint bar is shown, no dialog.
                llHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Type is checked before sys_state: every type "2" item opens GatewayInfoActivity with its
     * device_id whatever its sys_state. Example: a type "1" item with sys_state "61" reaches the
     * breaker branch and passes serial_no as "id".
     */
    private void onClickItemJump(int position) {
        /**
         * 根据不同设备状态码跳转。
         */
        if ("2".equals(aList.get(position).getType())) {
            intent = new Intent(getActivity(), GatewayInfoActivity.class);
            intent.putExtra("id", aList.get(position).getDevice_id());
            startActivity(intent);

        } else {

            // sys_state "19" does nothing on tap.
            if ("19".equals(aList.get(position).getSys_state())) {
                //不跳转

            } else {
                if ("9".equals(aList.get(position).getSys_state())) {
                    // sys_state "9" first asks for the microphone group; the camera screen opens
                    // only from onGranted. A rationale dialog is shown when the system asks for
                    // one.
                    PermissionUtils.permission(Manifest.permission_group.MICROPHONE).rationale(new
                                                                                               PermissionUtils.OnRationaleListener() {
                                                                                                   @Override
                                                                                                   public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest
                                                                                                                                 shouldRequest) {
                                                                                                       Log.e("权限状态",
                                                                                                               "onDenied: " +
                                                                                                                       "权限被拒绝后弹框提示");
                                                                                                       DialogHelper
                                                                                                               .showRationaleDialog
                                                                                                               (shouldRequest,
                                                                                                                       getActivity(),
                                                                                                                       R.string.permission_denied_hint);
                                                                                                   }
                                                                                               }).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            Log.e("权限状态", "onGranted: 同意权限的回调");

                            intent = new Intent(getActivity(), CameraActivity.class);

                            // An item without a serial number shows a toast and opens nothing,
                            // since CameraActivity needs the uid.
                            if (TextUtils.isEmpty(aList.get(position).getSerial_no())) {
                                ToastUtil.showMessage("数据缺失");
                            } else {

                                // CameraActivity gets the serial number as its uid along with the
                                // item's name, id and password.
                                intent.putExtra("cameraUid", aList.get(position).getSerial_no());
                                intent.putExtra("name", aList.get(position).getName());
                                intent.putExtra("id", aList.get(position).getId());
                                intent.putExtra("password", aList.get(position).getPassword());

                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {
                            Log.e("权限状态", "onDenied: 权限被拒绝");

                            // Only a permanent denial offers the app settings dialog; an ordinary
                            // denial just logs.
                            if (!permissionsDeniedForever.isEmpty()) {
                                DialogHelper.showOpenAppSettingDialog(getActivity(),
                                        R.string.permission_denied_forever_hint);
                            }
                        }
                    }).request();

                } else if ("13".equals(aList.get(position).getSys_state()) || "18".equals(aList
                        .get(position).getSys_state()) || "21".equals(aList.get(position)
                        .getSys_state()) || "20".equals(aList.get(position)
                        .getSys_state()) || "17".equals(aList.get(position).getSys_state())
                        || "22".equals(aList.get(position).getSys_state())) {
                    //这些设备不跳转

                } else if ("36".equals(aList.get(position).getSys_state())) {
                    //萤石摄像
                    cameraIndex = position;
                    // The tapped position is saved in cameraIndex because GetCamersInfoList and
                    // loadDeviceList read the item later on other callbacks; the progress shown
                    // here is hidden by that task.
                    showProgress(true);
                    new GetCamersInfoList().execute();

                } else if ("61".equals(aList.get(position).getSys_state())) {
                    //智能断路器
                    intent = new Intent(getActivity(), CircuitBreakerActivity.class);
                    intent.putExtra("id", aList.get(position).getSerial_no());
                    startActivity(intent);
                } else {
                    //其他设备
                    intent = new Intent(getActivity(), DeviceInfoActivity.class);
                    intent.putExtra("id", aList.get(position).getId());
                    intent.putExtra("name", aList.get(position).getName());
                    intent.putExtra("type", aList.get(position).getSys_state());
                    intent.putExtra("group_name", aList.get(position).getGroup_name());
                    //把选中的子设备集合对象传过去
                    intent.putExtra("data", aList.get(position));
                    startActivity(intent);
                }

            }

        }
    }

    /**
     * Deletes the sub-device at index. On errcode 0 it broadcasts UPDATEDEVICDE, which this
     * fragment's own receiver also handles with a reload after 1000 ms, and it reloads immediately
     * as well. The server's message is shown whether or not it succeeded.
     */
    private void del() {
        Map<String, String> map = new HashMap<>();
        map.put("sub_device_id", aList.get(index).getId());
        HttpUtil.getBeforService().delSubDevice(RequestSigner.getParamsMap(getContext(), map))
                .enqueue(new CustomCallBack<BaseCallModel>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {
                        BaseCallModel b = response.body();
                        if (b.getErrcode() == 0) {

                            /**
                             * 删除，是给子界面发送删除的数据了。
                             */
                            Intent intent = new Intent(Constants.UPDATEDEVICDE);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);


                            if ("0".equals(isGroupSelect)) {
                                getGroupALLDEVICE();

                            } else if ("1".equals(isGroupSelect)) {
                                getGroupALLDEVICE(Constants.GROUPID);

                            }
                        }
                        ToastUtil.showMessage(b.getErrmsg());
                    }

                    @Override
                    public void onFail(String result) {
                        super.onFail(result);
                    }
                });
    }

    /**
     * Removes the device through the Tuya SDK by its id. Success shows a toast; failure is only
     * logged, and neither path reloads aList.
     */
    private void removeDevice(String deviceId) {
        Logger.e("要删除的智能断路器设备id", deviceId);
        TuyaHomeSdk.newDeviceInstance(deviceId).removeDevice(new IResultCallback() {
            @Override
            public void onSuccess() {
                Logger.e("智能断路器设备删除成功", "智能断路器设备删除成功!!!");
                ToastUtil.showMessage("删除成功");
            }

            @Override
            public void onError(String code, String error) {

                Logger.e("智能断路器设备移除失败", "code = " + code + " error = " + error);
            }
        });
    }

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener
            () {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();
            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // Item在列表中的Position：
            index = menuBridge.getAdapterPosition();

            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();
            // 右侧菜单（-1）：
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // Item 0 renames. Type "2" items go through gatewayRename keyed by device_id and
                // then broadcast GATEWAY_RENAME; type "1" items go through rename keyed by
                // sub_device_id; other types open no dialog.
                if (menuPosition == 0) {
                    //0修改信息 1删除

                    if ("2".equals(aList.get(index).getType())) {
                        //名称修改
                        new InputDialog(getActivity(), new DiaNameCallk() {
                            @Override
                            public void getDtata(String str) {
                                // An empty name closes the dialog without a request.
                                if (TextUtils.isEmpty(str)) {
                                    return;
                                }
                                Map<String, String> map = new HashMap<>();
                                map.put("device_id", aList.get(index).getDevice_id());
                                map.put("name", str);
                                HttpUtil.getBeforService().gatewayRename(RequestSigner.getParamsMap
                                        (getContext(), map)).enqueue(new CustomCallBack<BaseCallModel>() {
                                    @Override
                                    public void onSuccess(Response<BaseCallModel> response) {
                                        BaseCallModel b = response.body();
                                        if (b.getErrcode() == 0) {
                                            // GATEWAY_RENAME is not in this fragment's own filter,
                                            // so only other receivers hear it; this screen reloads
                                            // directly below.
                                            Intent intent = new Intent(Constants.GATEWAY_RENAME);
                                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast
                                                    (intent);

                                            if ("0".equals(isGroupSelect)) {
                                                getGroupALLDEVICE();

                                            } else if ("1".equals(isGroupSelect)) {
                                                getGroupALLDEVICE(Constants.GROUPID);

                                            }
                                        }
                                        ToastUtil.showMessage(b.getErrmsg());

                                    }
                                });
                            }
                        }, "请输入信息", "修改信息");
                    } else if ("1".equals(aList.get(index).getType())) {
                        //子设备名称修改
                        new InputDialog(getActivity(), new DiaNameCallk() {
                            @Override
                            public void getDtata(String str) {
                                if (TextUtils.isEmpty(str)) {
                                    return;
                                }
                                Map<String, String> map = new HashMap<>();
                                map.put("sub_device_id", aList.get(index).getId());
                                map.put("name", str);
                                HttpUtil.getBeforService().rename(RequestSigner.getParamsMap(getContext(), map))
                                        .enqueue(new CustomCallBack<BaseCallModel>() {
                                            @Override
                                            public void onSuccess(Response<BaseCallModel> response) {
                                                BaseCallModel b = response.body();
                                                if (b.getErrcode() == 0) {

                                                    if ("0".equals(isGroupSelect)) {
                                                        getGroupALLDEVICE();

                                                    } else if ("1".equals(isGroupSelect)) {
                                                        getGroupALLDEVICE(Constants.GROUPID);

                                                    }
                                                }
                                                ToastUtil.showMessage(b.getErrmsg());
                                            }
                                        });
                            }
                        }, "请输入信息", "修改信息");
                    }
                } else if (menuPosition == 1) {
                    // Item 1 deletes. Type "2" items are refused with a toast, and other items
                    // only proceed when their sys_state is in the list below; anything else gets
                    // the not-allowed toast.
                    if ("2".equals(aList.get(index).getType())) {
                        ToastUtil.showMessage("请在网关信息界面进行删除");
                    } else {
                        if ("13".equals(aList.get(index).getSys_state()) || "9".equals(aList.get(index)
                                .getSys_state()) || "10".equals(aList.get(index).getSys_state()) || "11"
                                .equals(aList.get(index).getSys_state()) || "12".equals
                                (aList.get(index).getSys_state()) || "13".equals(aList.get(index)
                                .getSys_state()) || "14".equals(aList.get(index).getSys_state()) || "15"
                                .equals(aList.get(index).getSys_state()) || "16".equals(aList.get
                                (index).getSys_state()) || "17".equals(aList.get(index).getSys_state()) || "18"
                                .equals(aList.get(index).getSys_state()) || "19".equals(aList.get(index)
                                .getSys_state()) || "20".equals(aList.get(index).getSys_state()) || "21"
                                .equals(aList.get(index).getSys_state()) || "22".equals(aList.get(index)
                                .getSys_state()) || "36".equals(aList.get(index).getSys_state()) || "61"
                                .equals(aList.get(index).getSys_state())) {


                            // The confirmation popup is anchored on rvScene; only Success calls
                            // del, which reads index, so index must not change while the popup is
                            // open.
                            PopupUtil.getInstance().showPopWindow(getActivity(), rvScene, R.string
                                    .dialog_title, R.string.dialog_content, 0, 0, new IClick() {
                                @Override
                                public void Success() {
                                    del();
                                }

                                @Override
                                public void Fail() {

                                }
                            });

                        } else {
                            ToastUtil.showMessage("该类型不允许被删除");
                        }
                    }

                }

            }
        }
    };

    /**
     * For every view type, one right-side item with the rename text is added, in zero_gray with
     * main_color text, spacing_60 wide and as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu,
                                 int viewType) {
            SwipeMenuItem renameItem = new SwipeMenuItem(getActivity()).setBackgroundColor
                    (getResources().getColor(R.color.zero_gray)).setText
                    ("重命名")
                    .setTextColor(getResources().getColor(R.color.main_color))
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.spacing_60)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 各种文字和图标属性设置。
            swipeRightMenu.addMenuItem(renameItem);
        }
    };
    BroadcastReceiver mReceiver;
    IntentFilter intentFilter;
    LocalBroadcastManager broadcastManager;
    /**
     * Reused by onClickItemJump for every screen it starts.
     */
    Intent intent;

    /**
     * deviceInfoList receives the camera SDK's first page of at most 20 devices; deviceInfo holds
     * the record for the tapped camera's serial number.
     */
    private List<EZDeviceInfo> deviceInfoList = new ArrayList<>();
    private List<EZDeviceInfo> deviceList = new ArrayList<>();
    private EZDeviceInfo deviceInfo;
    private int cameraIndex;

    /**
     * Fetches the camera list and the tapped camera's record off the main thread. onPostExecute
     * sends the user to NotConnectedActivity when the fetch failed (null) or returned no devices,
     * otherwise hands over to loadDeviceList. A nonzero error code is then also passed to onError.
     */
    private class GetCamersInfoList extends AsyncTask<Void, Void, List<EZDeviceInfo>> {
        private int mErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<EZDeviceInfo> doInBackground(Void... params) {
            try {
                deviceInfoList = MyApplication.getOpenSDK().getDeviceList(0, 20);
                // The serial number comes from aList at cameraIndex, set when the camera row was
                // tapped.
                deviceInfo = MyApplication.getOpenSDK().getDeviceInfo(aList.get(cameraIndex).getSerial_no());
            } catch (BaseException e) {
                showProgress(false);
                // On failure the SDK exception carries an ErrorInfo whose code is kept for
                // onPostExecute.
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                mErrorCode = errorInfo.errorCode;
                LogUtil.e("TAG", errorInfo.toString());
                return null;
            }
            // Returned only when both calls succeeded, so deviceInfo is set whenever
            // loadDeviceList runs.
            return deviceInfoList;
        }

        @Override
        protected void onPostExecute(List<EZDeviceInfo> devList) {
            super.onPostExecute(devList);
            if (devList == null) {
                showProgress(false);
                Intent intent = new Intent(getActivity(), NotConnectedActivity.class);
                startActivity(intent);
            } else if (devList.size() == 0) {
                // 没有设备，前去添加一个
                showProgress(false);
                Intent intent = new Intent(getActivity(), NotConnectedActivity.class);
                startActivity(intent);
            } else {
                loadDeviceList();
            }
            // Runs after the screen has already been started, so a session error both opens
            // NotConnectedActivity and the login page.
            if (mErrorCode != 0) {
                onError(mErrorCode);
            }
        }

        /**
         * Codes 110002, 110003 and 120004 start the SDK login flow on a new thread, since fetching
         * the area list is a network call. The first area's login page is opened; an empty area
         * list does nothing, and a failing area lookup falls back to the single-region login page.
         * Other codes only hide the progress.
         */
        protected void onError(int errorCode) {
            showProgress(false);
            switch (errorCode) {
                // 会话失效，重新登录
                case 110002:
                case 110003:
                case 120004:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                List<EZAreaInfo> list = EZGlobalSDK.getInstance().getAreaList();
                                if (list.size() == 0) {
                                    return;
                                }
                                LogUtil.e("application", "list count: " + list.size());
                                EZAreaInfo info = list.get(0);
                                EZGlobalSDK.getInstance().openLoginPage(info.getId());
                            } catch (BaseException e) {
                                e.printStackTrace();
                                EZOpenSDK.getInstance().openLoginPage();
                            }
                        }
                    }).start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Deletes the camera at index from the camera SDK behind a wait dialog that cannot be
     * cancelled. No network sets code 120006 and skips the call; an SDK failure stores its error
     * code. onPostExecute dismisses the dialog and shows success or picks a message from the code,
     * sending 110002 and 120004 to the session handler.
     */
    private class DeleteDeviceTask extends AsyncTask<Void, Void, Boolean> {
        private int mErrorCode = 0;
        private Dialog mWaitDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mWaitDialog = new WaitDialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            mWaitDialog.setCancelable(false);
            mWaitDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean ret = false;
            // Checked before the SDK call so the offline case gets its own message instead of an
            // SDK error.
            boolean isNetworkConnected = ConnectionDetector.isNetworkAvailable(getActivity());
            if (!isNetworkConnected) {
                // 无网络
                mErrorCode = 120006;
                return ret;
            }
            try {
                MyApplication.getOpenSDK().deleteDevice(aList.get(index).getSerial_no());
                ret = true;
            } catch (BaseException e) {
                ErrorInfo errorInfo = (ErrorInfo) e.getObject();
                mErrorCode = errorInfo.errorCode;
                LogUtil.e(TAG, errorInfo.toString());
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            super.onPostExecute(ret);
            mWaitDialog.dismiss();
            if (ret) {
                ToastUtil.showMessage(R.string.detail_del_device_success);
            } else {

                switch (mErrorCode) {
                    case 110002:
                        ActivityUtils.handleSessionException(getActivity());
                        break;
                    case 120004:
                        ActivityUtils.handleSessionException(getActivity());
                        break;
                    case 120006:
                        toastS(R.string.alarm_message_del_fail_network_exception);
                        break;
                    case 120010:
                        toastS(R.string.verify_code_error);
                    default:
                        toastS(R.string.alarm_message_del_fail_txt);
                        break;
                }
            }
        }
    }

    /**
     * Sends one switch command: state "1" when checked and "2" when unchecked, plus key as text.
     * Example: isChecked false with key 3 sends sub_device_id, state "2" and key "3". On success
     * the tapped item is marked and redrawn, and the list is reloaded after 4000 ms; a nonzero
     * errcode only shows the server message.
     */
    private void operateDevice(AllGroupDeviceBean.DataBean item, String deviceId, boolean isChecked, int key) {
        Map map = new HashMap<>();
        map.put("sub_device_id", deviceId);
        if (!isChecked) {
            map.put("state", "2");
        } else {
            map.put("state", "1");
        }

        map.put("key", String.valueOf(key));

        HttpUtil.getBeforService().operateOneDevice(RequestSigner.getParamsMap(getContext(),
                map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                BaseCallModel b = response.body();
                if (b.getErrcode() == 0) {
                    // These fields are set on the item object itself, so the adapter shows them at
                    // once; the reload 4000 ms later replaces aList's contents with fresh server
                    // data.
                    item.time = 12;
                    item.isSend = true;
                    time = 12000;
                    allDeviceAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ("0".equals(isGroupSelect)) {
                                getGroupALLDEVICE();

                            } else if ("1".equals(isGroupSelect)) {
                                getGroupALLDEVICE(Constants.GROUPID);

                            }
                        }
                    }, 4000);
                } else {
                    ToastUtil.showMessage(b.getErrmsg());

                }
            }
        });
    }

    /**
     * 获取所有设备
     */
    private void getGroupALLDEVICE() {
        HashMap<String, String> param = new HashMap<>();
        HttpUtil.getBeforService().getAllGroupDevice(RequestSigner.getParamsMap(getContext(),
                param)).enqueue(new CustomCallBack<AllGroupDeviceBean>() {
            @Override
            public void onSuccess(Response<AllGroupDeviceBean> response) {
                AllGroupDeviceBean b = response.body();
                if (b.getErrcode() == 0) {
                    // Clearing and refilling keeps the single list instance that the adapter and
                    // all position lookups share.
                    aList.clear();
                    List<AllGroupDeviceBean.DataBean> li = b.getData();
                    aList.addAll(li);
                    allDeviceAdapter.setNewData(aList);
                    refreshLayout.finishRefreshing();
                    // The permission group is requested once, after the first successful load that
                    // returns at least one device: the request screen's return resumes this
                    // fragment, which loads again.
                    if (aList.size() > 0 && !permissionsAsked) {
                        permissionsAsked = true;
                        getPermission();
                    }
                } else {
                    ToastUtil.showMessage(b.getErrmsg());
                }

            }

            @Override
            public void onFail(String result) {
                super.onFail(result);
            }
        });
    }

    /**
     * 根据组获取设备
     *
     * @param id
     */
    public void getGroupALLDEVICE(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        HttpUtil.getBeforService().getOneGroupDevice(RequestSigner.getParamsMap(getContext(), param))
                .enqueue(new CustomCallBack<AllGroupDeviceBean>() {
                    @Override
                    public void onSuccess(Response<AllGroupDeviceBean> response) {

                        AllGroupDeviceBean b = response.body();
                        if (b.getErrcode() == 0) {
                            aList.clear();
                            List<AllGroupDeviceBean.DataBean> li = b.getData();
                            aList.addAll(li);
                            allDeviceAdapter.setNewData(aList);
                            refreshLayout.finishRefreshing();
                        } else {
                            ToastUtil.showMessage(b.getErrmsg());
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        super.onFail(result);
                    }
                });
    }

    /**
     * 加载设备列表
     */
    private void loadDeviceList() {
        showProgress(false);
        if (deviceInfoList.size() == 0) {
            startActivity(new Intent(getActivity(), NotConnectedActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), EZRealPlayActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
            intent.putExtra("name", aList.get(cameraIndex).getName());
            intent.putExtra("id", aList.get(cameraIndex).getId());
            startActivity(intent);
        }
    }

    GallerySnapHelper mGallerySnapHelper;

    /**
     * 判断是否可见的方法
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isHidden = true;
            isSetResume();
        } else {
            isHidden = false;
            isSetResume();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        if ("0".equals(isGroupSelect)) {
            getGroupALLDEVICE();

        } else if ("1".equals(isGroupSelect)) {
            getGroupALLDEVICE(Constants.GROUPID);

        }
        getSceneList();
        isResume = true;
        isSetResume();
    }

    public void isSetResume() {
        if (isResume && !isHidden) {
            setResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MQTTMessage event) {
        Log.e("home+mqtt", event.getMessage());
        try {
            JSONObject object = new JSONObject(event.getMessage());
            if (object.has("operate")) {
                if ("reset".equals(object.getString("operate"))) {
                    Log.e(TAG, "mq收到消息，设备正在复位 ");
                    if ("0".equals(isGroupSelect)) {
                        getGroupALLDEVICE();

                    } else if ("1".equals(isGroupSelect)) {
                        getGroupALLDEVICE(Constants.GROUPID);

                    }
                    //场景刷新
                    getSceneList();
                } else if ("erasure".equals(object.getString("operate"))) {

                    Log.e(TAG, "mq收到消息，设备正在消音  ");
                    if ("0".equals(isGroupSelect)) {
                        getGroupALLDEVICE();

                    } else if ("1".equals(isGroupSelect)) {
                        getGroupALLDEVICE(Constants.GROUPID);

                    }
                    //场景刷新
                    getSceneList();
                } else if ("self_test".equals(object.getString("operate"))) {

                    Log.e(TAG, "mq收到消息，设备正在自检");
                    if ("0".equals(isGroupSelect)) {
                        getGroupALLDEVICE();

                    } else if ("1".equals(isGroupSelect)) {
                        getGroupALLDEVICE(Constants.GROUPID);

                    }
                    //场景刷新
                    getSceneList();
                } else if ("out".equals(object.getString("operate"))) {

                    Log.e(TAG, "mq收到消息，小设备退网");
                    //小设备退网
                    if ("0".equals(isGroupSelect)) {
                        getGroupALLDEVICE();

                    } else if ("1".equals(isGroupSelect)) {
                        getGroupALLDEVICE(Constants.GROUPID);

                    }
                    //场景刷新
                    getSceneList();
                }
            }
            if (object.has("state_type")) {
                if ("0".equals(isGroupSelect)) {
                    getGroupALLDEVICE();

                } else if ("1".equals(isGroupSelect)) {
                    getGroupALLDEVICE(Constants.GROUPID);

                }
                //场景刷新
                getSceneList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from App.getInstance().check() are caught and logged so they cannot break
     * onResume or onHiddenChanged.
     */
    public void setResume() {
        try {
            App.getInstance().check();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * broadcastManager and mReceiver are set in initView, so this relies on onCreateView having
     * run for this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        broadcastManager.unregisterReceiver(mReceiver);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EveBusMessage event) {
        if (event.getType().equals(EveBusUtil.AddChuangjing)) {
            getSceneList();
        } else if (event.getType().equals(EveBusUtil.DleChuangjing)) {
            getSceneList();
        }
    }

    /**
     * On errcode 0 sList's contents are replaced and sceneAdapter redrawn; otherwise the server
     * message is shown and the old scenes stay.
     */
    private void getSceneList() {
        HashMap<String, String> param = new HashMap<>();
        HttpUtil.getBeforService().sceneList(RequestSigner.getParamsMap(getContext(),
                param)).enqueue(new CustomCallBack<SceneListBean>() {
            @Override
            public void onSuccess(Response<SceneListBean> response) {
                SceneListBean b = response.body();
                if (b.getErrcode() == 0) {
                    sList.clear();
                    List<SceneListBean.DataBean> li = b.getData();
                    sList.addAll(li);
                    sceneAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showMessage(b.getErrmsg());
                }

            }

            @Override
            public void onFail(String result) {
                super.onFail(result);
            }
        });
    }


    /**
     * 权限获取
     */
    private void getPermission() {


        com.blankj.utilcode.util.PermissionUtils.permissionGroup(permissionsGroup).rationale(new
                                                                                                     com.blankj.utilcode.util.PermissionUtils.OnRationaleListener() {
                                                                                                         @Override
                                                                                                         public void rationale(final UtilsTransActivity activity,
                                                                                                                               final ShouldRequest shouldRequest) {
                                                                                                             Log
                                                                                                                     .e("权限提示",
                                                                                                                             "onDenied: 权限被拒绝后弹框提示");
                                                                                                         }
                                                                                                     }).request();
    }

    /**
     * Shows the server's message for any response, success or error code alike.
     */
    private class MyCallBack extends CustomCallBack<BaseCallModel> {

        @Override
        public void onSuccess(Response<BaseCallModel> response) {
            ToastUtil.showMessage(response.body().getErrmsg());
        }
    }

    /**
     * 权限获取
     */
    public void requestPermission() {
        llHint.setVisibility(View.VISIBLE);

        PermissionUtils.permission(Manifest.permission_group.PHONE).rationale(new PermissionUtils
                                                                                      .OnRationaleListener() {
                                                                                  @Override
                                                                                  public void
                                                                                  rationale(PermissionUtils.OnRationaleListener.ShouldRequest
                                                                                                    shouldRequest) {
                                                                                      Log.e("mqtt权限", "onDenied: 权限被拒绝后弹框提示");
                                                                                      DialogHelper
                                                                                              .showRationaleDialog
                                                                                              (shouldRequest,
                                                                                                      getActivity(),
                                                                                                      R
                                                                                                              .string.permission_mqtt_hint);
                                                                                  }
                                                                              }).callback(new PermissionUtils
                .FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                Log.e("mqtt权限", "onGranted: 权限已同意");
                llHint.setVisibility(View.GONE);


            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String>
                    permissionsDenied) {
                Log.e("mqtt权限", "onDenied: 权限被拒绝");
                if (!permissionsDeniedForever.isEmpty()) {
                    DialogHelper.showOpenAppSettingDialog(getActivity(),
                            R.string.permission_mqtt_forever_hint);
                }
            }
        }).request();


    }
}
