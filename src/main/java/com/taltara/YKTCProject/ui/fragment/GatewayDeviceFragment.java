/*
 * Shows the sub-devices listed under one parent id in a pull-to-refresh swipe list, and lets the
 * user switch, rename, delete or open each one. Nearly every path ends in getData, which fetches
 * the list for deviceId and refills mList in place, so the adapter, the swipe menu and the click
 * handlers all read the same list object. Reloads come from resume, pull-down, MQTT events over
 * EventBus, local broadcasts, a row's countdown ending and successful server operations. initView
 * must run before any of these because it builds mList, the adapter and the receiver, and
 * onDestroy undoes its EventBus and broadcast registrations.
 */
package com.taltara.YKTCProject.ui.fragment;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbenix.util.net.BaseCallModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.GatewayDeviceAdapter;
import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.bean.eventbus.MQTTMessage;
import com.taltara.YKTCProject.callbacks.DiaNameCallk;
import com.taltara.YKTCProject.callbacks.SwitchCall;
import com.taltara.YKTCProject.interf.IClick;
import com.taltara.YKTCProject.interf.timeFinishhCallback;
import com.taltara.YKTCProject.mqtt.App;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.activity.DeviceInfoActivity;
import com.taltara.YKTCProject.ui.base.BaseFragment;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.CheckedUtil;
import com.taltara.YKTCProject.util.Constants;
import com.taltara.YKTCProject.util.ToastUtil;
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

public class GatewayDeviceFragment extends BaseFragment {

    @BindView(R.id.noData)
    RelativeLayout noData;
    @BindView(R.id.rv_content)
    SwipeMenuRecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    Intent intent;
    private LinearLayoutManager linearLayoutManager;
    private List<AllGroupDeviceBean.DataBean> mList;
    private GatewayDeviceAdapter mAdapter;
    private int time = 12000;
    /**
     * Parent id read from the "id" argument. It is sent as the list query and compared with
     * device_id in MQTT messages, and it stays null if no arguments were set.
     */
    private String deviceId;

    IntentFilter intentFilter;
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver;
    public String TAG = "GatewayDeviceFragment";

    /**
     * Stores id under the "id" key that initView reads back into deviceId, which is the only way
     * the fragment gets its parent id.
     */
    public static GatewayDeviceFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        GatewayDeviceFragment fragment = new GatewayDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads the list on every resume, including on return from DeviceInfoActivity; any exception
     * from check() is only printed so the screen still shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume: ", "走了吗？");
        getData();
        try {
            App.getInstance().check();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread for each MQTT message posted to EventBus. Three separate checks may
     * each call getData, so one message can cause up to three reloads; a payload that is not JSON
     * is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MQTTMessage messageEvent) {
        Log.e("mqttFragment收到了", messageEvent.getMessage());
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(messageEvent.getMessage());
            if (jsonObject.has("operate")) {
                if ("out".equals(jsonObject.getString("operate"))) {
                    Log.e(TAG, "mq收到消息，小设备退网");
                    // This fragment's own receiver also listens for UPDATEDEVICDE, so this
                    // broadcast leads to a second reload here besides the getData below.
                    Intent intent = new Intent(Constants.UPDATEDEVICDE);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    getData();
                }
            }

            if (jsonObject.has("device_id")) {
                // Only messages for this fragment's parent id count, and reset, erasure and
                // self_test all lead to the same reload.
                if (deviceId.equals(jsonObject.getString("device_id"))) {
                    // getString throws when device_id is present without operate, which jumps to
                    // the catch and skips the state_type check below.
                    if ("reset".equals(jsonObject.getString("operate"))) {
                        getData();
                    } else if ("erasure".equals(jsonObject.getString("operate"))) {
                        getData();
                    } else if ("self_test".equals(jsonObject.getString("operate"))) {
                        getData();
                    }
                }
            }
            if (jsonObject.has("state_type")) {
                getData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refresh_swipe_menu_recycler_layout, container, false);
        // The @BindView fields are filled here, before initView touches them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Reads deviceId, registers with EventBus, sets up the refresh header, swipe menus, list and
     * adapter, then registers the local broadcast receiver. The isRegistered guard stops a second
     * EventBus registration when the view is created again for the same fragment.
     */
    private void initView() {
        if (getArguments() != null) {
            deviceId = getArguments().getString("id");
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置下拉刷新的样式
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.ic_arrow);
        headerView.setTextColor(Color.parseColor("#999999"));
        refreshLayout.setHeaderView(headerView);

        refreshLayout.setHeaderHeight(40);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Closes the header after 4000 ms even if the request fails or never answers; a
                // successful getData closes it sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 4000);
                getData();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });

        rvContent.setSwipeMenuCreator(swipeMenuCreator);
        rvContent.setSwipeMenuItemClickListener(mMenuItemClickListener);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);

        mList = new ArrayList<AllGroupDeviceBean.DataBean>();

        // The adapter shares mList, gets a switch callback that sends the operation, and a
        // countdown-finished callback that resets the row.
        mAdapter = new GatewayDeviceAdapter(R.layout.item_recycler_device, mList, new SwitchCall() {
            @Override
            public void getSelect(final AllGroupDeviceBean.DataBean item, String subDeviceId, boolean isChecked, int select) {
                // Taps that isFastClick rejects get a toast and send nothing.
                if (CheckedUtil.isFastClick()) {
                    operatedItem = item;
                    operateDevice(item, subDeviceId, isChecked, select);
                } else {
                    toastS(R.string.toast_click);
                }
            }
        }, new timeFinishhCallback() {
            // Called when a row's countdown ends. Only when the top task's activity is
            // GatewayInfoActivity does it reset the row to 12 with isSend false and reload;
            // otherwise nothing changes, and any exception, such as an empty task list, is
            // swallowed.
            @Override
            public void getFinish(AllGroupDeviceBean.DataBean item) {
                Log.e(TAG, "getFinish: 外面");
                try {
                    if (GatewayDeviceFragment.this.getActivity() != null) {
                        ActivityManager am = (ActivityManager) GatewayDeviceFragment.this.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                        String shortName = cn.getClassName();   //获取顶部Activity类名
                        if (shortName.equals("com.taltara.YKTCProject.ui.activity.GatewayInfoActivity")) {
                            Log.e(TAG, "getFinish: 里面");
                            // 12 matches the start value operateDevice sets, so the row is ready
                            // for its next countdown.
                            item.time = 12;
                            item.isSend = false;
                            mAdapter.notifyDataSetChanged();
                            getData();
                        }
                    }

                } catch (Exception e) {
                }
            }
        });
        rvContent.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        rvContent.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child view tap in a row goes to onClickItemJump with that row's adapter
                // position.
                onClickItemJump(position);
            }
        });

        broadcastManager = LocalBroadcastManager.getInstance(getActivity());

        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.JPDATA");
        intentFilter.addAction(Constants.UPDATEDEVICDE);
        intentFilter.addAction(Constants.UPDATEDESHENG);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("收到极光推送的消息", "可能会刷新数据");
                //设备列表有变化时刷新列表数据
                if (Constants.GATEWAYDELETE.equals(intent.getAction()) || Constants.UPDATEDEVICDE.equals(intent.getAction()) || Constants.UPDATEDESHENG.equals(intent.getAction())) {
                    getData();
                } else if ("android.intent.action.JPDATA".equals(intent.getAction())) {   //收到推送数据时刷新列表
                    Log.e("极光推送的消息", intent.getStringExtra("data"));
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(intent.getStringExtra("data"));
                        // JSONObject.toString of a parsed object is at least "{}", so any payload
                        // that parses leads to a reload; data that fails to parse is only printed.
                        if (!TextUtils.isEmpty(jsonObject.toString())) {
                            getData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts sent within this app process
        // arrive.
        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * isChecked true sends state "1" and false sends "2". select is sent as the decimal string
     * "key". On errcode 0 the row starts its 12-unit countdown, and the list reloads 5000 ms later
     * to pick up the device's new state.
     */
    private void operateDevice(final AllGroupDeviceBean.DataBean item, String subDeviceId, boolean isChecked, int select) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_device_id", subDeviceId);
        if (!isChecked) {
            map.put("state", "2");
        } else {  //开
            map.put("state", "1");
        }
        map.put("key", "" + select);
        // There is no onFail override here, so a failed request gets only CustomCallBack's default
        // handling and the row keeps its state.
        HttpUtil.getBeforService().operateOneDevice(RequestSigner.getParamsMap(getContext(), map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                BaseCallModel basemodel = response.body();
                if (basemodel.getErrcode() == 0) {
                    item.time = 12;
                    item.isSend = true;
                    mAdapter.startTime(item);
                    time = 12000;
                    mAdapter.notifyDataSetChanged();

                    // Runs once, 5000 ms after a successful send, through a Handler on the current
                    // thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    }, 5000);

                } else {
                    ToastUtil.showMessage(basemodel.getErrmsg());
                }
            }
        });
    }


    /**
     * Fetches the sub-devices of deviceId. On errcode 0 it clears and refills mList instead of
     * replacing it, because the adapter, the swipe-menu listener and the click handler all hold
     * this same list. Any other errcode leaves the list and the refresh header as they were.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", deviceId);
        HttpUtil.getBeforService().subDeviceList(RequestSigner.getParamsMap(getActivity(), params)).enqueue(new CustomCallBack<BaseCallModel<AllGroupDeviceBean.DataBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<AllGroupDeviceBean.DataBean>> response) {
                BaseCallModel<AllGroupDeviceBean.DataBean> basemodel = response.body();
                if (basemodel.getErrcode() == 0) {
                    mList.clear();
                    mList.addAll(basemodel.getData());
                    mAdapter.setNewData(mList);
                    refreshLayout.finishRefreshing();
                    // Switches the empty view: 0 rows gives VISIBLE, 3 rows gives GONE.
                    if (mList.size() == 0 || mList == null) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
            }
        });
    }

    /**
     * Opens DeviceInfoActivity for the tapped row, passing id, name, sys_state as type, group_name
     * and the whole bean as data. Rows whose sys_state is 9, 13, 17, 18, 19, 20, 21 or 22 return
     * without opening anything.
     */
    private void onClickItemJump(int position) {
        //这些类型不跳转详情
        if ("19".equals(mList.get(position).getSys_state()) || "9".equals(mList.get(position).getSys_state()) ||
                "13".equals(mList.get(position).getSys_state()) ||
                "18".equals(mList.get(position).getSys_state()) || "21".equals(mList.get(position).getSys_state()) || "20".equals(mList.get(position).getSys_state())
                || "17".equals(mList.get(position).getSys_state()) || "22".equals(mList.get(position).getSys_state())) {
            return;
        }
        intent = new Intent(getActivity(), DeviceInfoActivity.class);
        intent.putExtra("id", mList.get(position).getId());
        intent.putExtra("name", mList.get(position).getName());
        intent.putExtra("type", mList.get(position).getSys_state());
        intent.putExtra("group_name", mList.get(position).getGroup_name());
        intent.putExtra("data", mList.get(position));
        startActivity(intent);


    }

    /**
     * Undoes both registrations made in initView; broadcastManager is set only there, so initView
     * must have run first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        broadcastManager.unregisterReceiver(mReceiver);
    }

    /**
     * Set to the row last passed to operateDevice from a switch tap.
     */
    private AllGroupDeviceBean.DataBean operatedItem;
    /**
     * Gives every row the same two right-side items, each spacing_60 wide and full row height.
     * Their add order sets the menu positions 0 and 1 that mMenuItemClickListener branches on.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.spacing_60);
            SwipeMenuItem rename = new SwipeMenuItem(getActivity())
                    .setText("重命名")
                    .setTextColor(getResources().getColor(R.color.main_color))
                    .setWidth(width)
                    .setBackgroundColor(getResources().getColor(R.color.zero_gray))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(rename);

            SwipeMenuItem delete = new SwipeMenuItem(getActivity())
                    .setText("删除")
                    .setTextColor(getResources().getColor(R.color.red))
                    .setWidth(width)
                    .setBackgroundColor(getResources().getColor(R.color.hint_color))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(delete);

        }
    };


    /**
     * Deletes the sub-device whose row's menu was tapped, even if the list reloaded since. On
     * success it broadcasts UPDATEDEVICDE and reloads. errmsg is toasted whatever errcode is.
     */
    private void del(String subDeviceId) {
        Map<String, String> map = new HashMap<>();
        map.put("sub_device_id", subDeviceId);
        // showProgress(false) is called in both onSuccess and onFail, so the indicator closes on
        // either outcome.
        showProgress(true);
        HttpUtil.getBeforService().delSubDevice(RequestSigner.getParamsMap(getContext(), map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                showProgress(false);
                BaseCallModel basemodel = response.body();
                if (basemodel.getErrcode() == 0) {
                    Intent intent = new Intent(Constants.UPDATEDEVICDE);
                    // This fragment's receiver also gets UPDATEDEVICDE, so a successful delete
                    // reloads the list twice.
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    getData();
                }
                ToastUtil.showMessage(basemodel.getErrmsg());
            }

            @Override
            public void onFail(String t) {
                super.onFail(t);
                showProgress(false);
            }
        });
    }

    /**
     * Adapter position of the row whose swipe menu was last tapped. Rename and delete take that
     * row's id when the menu is tapped, as a reload may move the rows before they send it.
     */
    private int index;

    /**
     * Closes the menu and reads the tapped row's id, then for the right side opens a naming dialog
     * at position 0 or a delete confirmation at position 1. Taps on any other side or position do
     * nothing.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单
            menuBridge.closeMenu();
            // 左侧还是右侧菜单
            int direction = menuBridge.getDirection();
            // Item的position
            index = menuBridge.getAdapterPosition();
            final String subDeviceId = mList.get(index).getId();
            // 菜单的Position
            int menuPosition = menuBridge.getPosition();

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition == 0) {//重命名
                    new InputDialog(getActivity(), new DiaNameCallk() {
                        @Override
                        public void getDtata(String name) {
                            // An empty or null name sends no request.
                            if (TextUtils.isEmpty(name)) {
                                return;
                            }
                            Map<String, String> stringMap = new HashMap<>();
                            stringMap.put("sub_device_id", subDeviceId);
                            stringMap.put("name", name);
                            // A successful rename reloads the list, and the server's errmsg is
                            // toasted on success and failure.
                            HttpUtil.getBeforService().rename(RequestSigner.getParamsMap(getContext(), stringMap)).enqueue(new CustomCallBack<BaseCallModel>() {
                                @Override
                                public void onSuccess(Response<BaseCallModel> response) {
                                    BaseCallModel basemodel = response.body();
                                    if (basemodel.getErrcode() == 0) {
                                        getData();
                                    }
                                    ToastUtil.showMessage(basemodel.getErrmsg());
                                }
                            });
                        }
                    }, "请输入信息", "修改信息");
                } else if (menuPosition == 1) {//删除
                    // Deleting is allowed only for sys_state 13 through 22. Any other value,
                    // including null, gets a toast and stops before the confirmation.
                    if (!"13".equals(mList.get(index).getSys_state()) && !"14".equals(mList.get(index).getSys_state()) && !"15".equals(mList.get(index).getSys_state())
                            && !"16".equals(mList.get(index).getSys_state())
                            && !"17".equals(mList.get(index).getSys_state())
                            && !"18".equals(mList.get(index).getSys_state())
                            && !"19".equals(mList.get(index).getSys_state()) && !"20".equals(mList.get(index).getSys_state())
                            && !"21".equals(mList.get(index).getSys_state()) && !"22".equals(mList.get(index).getSys_state())) {
                        ToastUtil.showMessage("该类型不允许被删除");
                        return;
                    }
                    // The popup is anchored to noData; Success sends the delete, and Fail does
                    // nothing.
                    PopupUtil.getInstance().showPopWindow(getActivity(), noData, R.string.dialog_title, R.string.dialog_content, 0, 0, new IClick() {
                        @Override
                        public void Success() {
                            del(subDeviceId);
                        }

                        @Override
                        public void Fail() {

                        }
                    });
                }
            }
        }
    };
}
