/*
 * Lets the user pick which events of one linked device form a linkage trigger, then hands that
 * trigger to the rest of the app over EventBus. onCreate binds the views and calls initData.
 * initData builds the trigger from the intent extras, fills the row labels through getData for the
 * device type, and sets up the list and its adapter. For type 13, the first two rows instead open
 * AlertSetActivity, whose result sets operator and value through onActivityResult.
 * onRightListener, the save button, builds the trigger state, checks how many entries it has,
 * posts it and finishes.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.DeviceConditionAdapter;
import com.taltara.YKTCProject.bean.LinkageDetailBean;
import com.taltara.YKTCProject.bean.LinkageDeviceBean;
import com.taltara.YKTCProject.bean.eventbus.EveBusLianDong;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.EveBusUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceConditionActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DeviceConditionAdapter mAdapter;
    /**
     * When passed under the "bean" extra, this device takes precedence over the "data" extra and
     * seeds a fresh trigger.
     */
    private LinkageDeviceBean linkageDeviceBean;

    /**
     * Trigger being edited; its state list is replaced on save and the whole object is posted over
     * EventBus.
     */
    private LinkageDetailBean.DataBean.TriggerBean data;
    //回显
    private List<LinkageDetailBean.DataBean.TriggerBean.StateBean> state;

    /**
     * Row labels filled by getData before the adapter is built, so the order of the adds fixes
     * each row's position and the event label that selectIndex later picks.
     */
    private List<String> sList = new ArrayList<>();
    /**
     * Set only when a row below MaxClick is clicked; on save it selects the event label stored
     * with the threshold.
     */
    private int selectIndex;//当前项
    /**
     * Operator code chosen from the AlertSetActivity result code; stays null until one of the
     * three known codes arrives.
     */
    private String operator;
    /**
     * Threshold text returned by AlertSetActivity; it is also sent back to that screen on the next
     * click, and an empty value skips the threshold entry on save.
     */
    private String value;//返回值
    private LinkageDetailBean.DataBean.TriggerBean.StateBean bean;

    /**
     * Number of state entries at save time, checked against the limit of five.
     */
    private int length;//已有选中数量


    //0选中多条 1 选中1条
    private int MaxClick = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_layout);
        // Binding must come after setContentView and before initData, which uses recyclerView.
        ButterKnife.bind(this);
        setRightText("保存");
        initData();

    }

    private void initData() {
        // A "bean" extra wins: the trigger is rebuilt from that device's type, name and sub-device
        // id, and whatever arrived under "data" is dropped.
        linkageDeviceBean = (LinkageDeviceBean) getIntent().getSerializableExtra("bean");
        data = (LinkageDetailBean.DataBean.TriggerBean) getIntent().getSerializableExtra("data");
        if (linkageDeviceBean != null) {
            data = new LinkageDetailBean.DataBean.TriggerBean();
            data.setDevice_type(linkageDeviceBean.getDevice_type());
            data.setName(linkageDeviceBean.getName());
            data.setSub_device_id(linkageDeviceBean.getSub_device_id());
        }

        // state is the earlier saved selection, passed to the adapter so it can be shown again; it
        // stays null when no trigger is available.
        if (data != null) {
            state = data.getState();
        }
        // getData has to run before the adapter is created, because it fills sList and may change
        // MaxClick.
        getData();
        /**
         * 设置布局管理器
         */
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        /**
         * 添加分割线
         */
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat
                .getColor(this, R.color.ashes)));

        // The adapter receives MaxClick and the earlier state together with the labels.
        mAdapter = new DeviceConditionAdapter(R.layout.item_recycler_condition, sList, MaxClick, state);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows below MaxClick open the threshold screen. With MaxClick 0 no row does;
            // with 2 (type 13) rows 0 and 1 do, each sent with its index and the current value
            // under request code 0.
            if (position < MaxClick) {
                selectIndex = position;

                startActivityForResult(new Intent(mCurrentActivity, AlertSetActivity.class).putExtra("type",
                        data.getDevice_type()).putExtra("index", position).putExtra("value", value), 0);
            }
        });
    }

    /**
     * Chooses the title and the ordered row labels from the device type string. An unknown type or
     * a null trigger leaves the list empty and the title unset. Only type 13 changes MaxClick,
     * setting it to 2; every other type keeps 0, so its rows are picked through the adapter's own
     * selection.
     */
    private void getData() {
        if (data != null) {
            switch (data.getDevice_type()) {
                case "1":
                    //手报
                    setTitle("手动报警开关");
                    sList.add("按下");
                    sList.add("电压正常");
                    sList.add("电量低");
                    break;
                case "2":
                    //烟雾
                    setTitle("烟雾报警器");
                    sList.add("火警");
                    sList.add("烟室污染");
                    sList.add("电压正常");
                    sList.add("电量低");
                    break;
                case "3":
                    //温度
                    setTitle("温度报警器");
                    sList.add("火警");
                    sList.add("电压正常");
                    sList.add("电量低");
                    break;
                case "4":
                    //可燃气
                    setTitle("可燃气体探测器");
                    sList.add("燃气泄漏");
                    sList.add("传感器故障");
                    sList.add("电压正常");
                    sList.add("电量低");
                    break;
                case "10":
                    setTitle("可燃气体探测器");
                    sList.add("燃气泄漏");
                    sList.add("传感器故障");
                    break;
                case "6":
                    setTitle("故障电弧探测器");
                    sList.add("电弧报警");
                    sList.add("过压故障");
                    sList.add("欠压故障");
                    sList.add("过流故障");
                    sList.add("过压故障恢复");
                    sList.add("欠压故障恢复");
                    sList.add("过流故障恢复");
                    break;
                case "11":
                    setTitle("故障电弧探测器");
                    sList.add("电弧报警");
                    sList.add("过压故障");
                    sList.add("欠压故障");
                    sList.add("过流故障");
                    sList.add("过压故障恢复");
                    sList.add("欠压故障恢复");
                    sList.add("过流故障恢复");
                    break;

                case "7":
                    setTitle("电气火灾探测器");
                    sList.add("漏电报警");
                    sList.add("温度报警");
                    sList.add("电压正常");
                    sList.add("电量低");
                    sList.add("通道漏电断路故障");
                    sList.add("通道漏电断路恢复");
                    sList.add("通道漏电短路故障");
                    sList.add("通道漏电短路恢复");
                    sList.add("通道温度断路故障");
                    sList.add("通道温度断路恢复");
                    sList.add("通道温度短路故障");
                    sList.add("通道温度短路恢复");
                    break;
                case "12":
                    setTitle("电气火灾探测器");
                    sList.add("漏电报警");
                    sList.add("温度报警");
                    sList.add("通道漏电断路故障");
                    sList.add("通道漏电断路恢复");
                    sList.add("通道漏电短路故障");
                    sList.add("通道漏电短路恢复");
                    sList.add("通道温度断路故障");
                    sList.add("通道温度断路恢复");
                    sList.add("通道温度短路故障");
                    sList.add("通道温度短路恢复");
                    break;
                case "15":
                    setTitle("门窗传感器");
                    sList.add("开");
                    sList.add("关");
                    sList.add("电压正常");
                    sList.add("电量低");
                    sList.add("底座分离");
                    sList.add("底座分离恢复");
                    break;
                case "16":
                    setTitle("人体传感器");
                    sList.add("正常");
                    sList.add("有人入侵");
                    sList.add("电压正常");
                    sList.add("电量低");
                    sList.add("底座分离");
                    sList.add("底座分离恢复");
                    break;
                case "13":
                    setTitle("温湿度传感器");
                    sList.add("温度信息");
                    sList.add("湿度信息");
                    sList.add("电压正常");
                    sList.add("电量低");
                    MaxClick = 2;
                    break;
                case "14":
                    setTitle("水浸探测器");
                    sList.add("正常");
                    sList.add("检测到水");
                    sList.add("电压正常");
                    sList.add("电量低");
                    sList.add("底座分离");
                    sList.add("底座分离恢复");
                    break;

                case "25":
                    setTitle("消火栓");
                    sList.add("启动");
                    sList.add("停止");
                    sList.add("反馈");
                    sList.add("反馈撤销");
                    sList.add("电压正常");
                    sList.add("电量低");
                    sList.add("设备正常");
                    sList.add("设备离线");
                    sList.add("设备在线");
                    break;
                case "27":
                    setTitle("无线输入输出模块");
                    sList.add("启动");
                    sList.add("停止");
                    sList.add("监管");
                    sList.add("监管撤销");
                    sList.add("反馈");
                    sList.add("反馈撤销");
                    sList.add("输入故障");
                    sList.add("输入故障恢复");
                    sList.add("输出故障");
                    sList.add("输出故障恢复");
                    sList.add("设备正常");
                    sList.add("设备离线");
                    sList.add("设备在线");
                    sList.add("底座分离");
                    sList.add("底座分离恢复");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Save handler. It turns the current choices into the trigger's state, rejects an empty or
     * oversized state, and otherwise posts the trigger and closes.
     */
    @Override
    public void onRightListener() {
        super.onRightListener();
        // With MaxClick 0, the rows selected in the adapter become the state as they are.
        if (MaxClick == 0) {
            data.setState(mAdapter.getSelectedItems());
        }
        if (MaxClick == 1) {
            // The threshold path keeps exactly one entry: the label of the last clicked row, plus
            // the operator and value from AlertSetActivity. If no value has come back, the
            // trigger's existing state is left untouched.
            state = new ArrayList<>();
            bean = new LinkageDetailBean.DataBean.TriggerBean.StateBean();
            if (!TextUtils.isEmpty(value)) {
                bean.setEvent(sList.get(selectIndex));
                bean.setOperator(operator);
                bean.setValue(value);
                state.add(bean);
                data.setState(state);
            }
        } else if (MaxClick == 2) {
            state = new ArrayList<>();
            bean = new LinkageDetailBean.DataBean.TriggerBean.StateBean();
            if (!TextUtils.isEmpty(value)) {
                bean.setEvent(sList.get(selectIndex));
                bean.setOperator(operator);
                bean.setValue(value);
                state.add(bean);
                data.setState(state);
            }
        }

        // An empty state blocks the save and keeps the screen open.
        if (data.getState().size() == 0) {
            toastS("请选择设备启动条件");
            return;
        }
        length = data.getState().size();
        // At most five entries pass. With 5 selected rows, the trigger is posted under the ChuMo
        // tag and the activity finishes; with 6, only a toast is shown and the screen stays.
        if (length < 6) {
            if (data != null) {
                EventBus.getDefault().post(new EveBusLianDong(EveBusUtil.ChuMo, data));
                finish();
            }
        } else {
            toastS("启动条件最多添加5条");
        }


    }

    /**
     * Receives the threshold chosen in AlertSetActivity; requestCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 maps to operator "3", 200 to "1" and 300 to "2". Any other code,
        // including a cancel, leaves operator as it was.
        switch (resultCode) {
            case 100:
                operator = "3";
                break;
            case 200:
                operator = "1";
                break;
            case 300:
                operator = "2";
                break;

        }
        // The parameter data hides the trigger field; this reads the returned Intent's "data"
        // extra into value.
        if (data != null) {
            value = data.getStringExtra("data");
        }
    }


}
