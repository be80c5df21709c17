/*
 * Shows the tasks a linkage sub-device can run and saves the chosen ones with a delay. In
 * initView, `data` comes from the "bean" extra when adding a device or the "data" extra when
 * editing one. getData then fills the option list from the device type, and initData fills the
 * hour and minute pickers. On save, the selected items and the picker time are written into
 * `data`, posted on EventBus with EveBusUtil.DongZuo, and the screen closes.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.DeviceTasksAdapter;
import com.taltara.YKTCProject.bean.LinkageDetailBean;
import com.taltara.YKTCProject.bean.LinkageDeviceBean;
import com.taltara.YKTCProject.bean.eventbus.EveBusLianDong;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.EveBusUtil;
import com.taltara.YKTCProject.util.TimeHelp;
import com.taltara.YKTCProject.view.PickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看模块的允许的执行任务;
 */
public class DeviceTasksActivity extends BaseActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.pv_hours)
    PickerView pvHours;
    @BindView(R.id.pv_minute)
    PickerView pvMinute;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    /**
     * Shared by every method: the action being created or edited. It must be non-null before
     * initData and onRightListener read it.
     */
    private LinearLayoutManager linearLayoutManager;
    private DeviceTasksAdapter mAdapter;
    /**
     * Task labels for the current device type, filled by getData and handed to the adapter.
     */
    private List<String> sList = new ArrayList<>();
    private LinkageDetailBean.DataBean.ActionBean data;
    private LinkageDeviceBean linkageDeviceBean;
    private String name;
    /**
     * Two-digit strings that the pickers overwrite on selection and onRightListener turns into
     * seconds; "00" is used until a picker or a stored delay changes them.
     */
    private String hours = "00";
    private String minute = "00";

    private List<String> hoursList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_tasks);
        ButterKnife.bind(this);
        // The right-side text acts as the save button handled by onRightListener.
        setRightText("保存");
        initView();
        initData();
    }


    private void initView() {
        // The timer row is hidden, but the pickers are still filled, and their hours/minute values
        // are saved with the action.
        llTimer.setVisibility(View.GONE);
        linkageDeviceBean = (LinkageDeviceBean) getIntent().getSerializableExtra("bean");

        // 从添加子设备中获取的模块数据创建
        data = (LinkageDetailBean.DataBean.ActionBean) getIntent().getSerializableExtra("data");

        // A "bean" extra means a new action, so it replaces any "data" extra and takes its type,
        // name and id from the device bean; the delay is built from the "00"/"00" defaults.
        if (linkageDeviceBean != null) {
            data = new LinkageDetailBean.DataBean.ActionBean();
            data.setDevice_type(linkageDeviceBean.getDevice_type());
            data.setName(linkageDeviceBean.getName());
            data.setSub_device_id(linkageDeviceBean.getSub_device_id());
            data.setDelay(TimeHelp.getSeconds(hours, minute));
        }
        // 从修改子设备中获取数据传入
        if (data != null) {
            // Only an edited action has a previous state; the event of its first state becomes
            // `name`, which goes to the adapter's constructor.
            if (linkageDeviceBean == null) {
                name = data.getState().get(0).getEvent();
            }

            hours = TimeHelp.getHours(data.getDelay());
            minute = TimeHelp.getMinute(data.getDelay());
        }
        // Must run after `data` is resolved, because it switches on the device type, and before
        // the adapter is built, because the adapter gets `sList`.
        getData();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        mAdapter = new DeviceTasksAdapter(R.layout.item_recycler_condition, sList, name);
        rvContent.setAdapter(mAdapter);
        // Each tap records the tapped label as the click name and redraws every row, so the
        // adapter can update any row affected by the change.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setClickName(sList.get(position));
            mAdapter.notifyDataSetChanged();
        });
    }

    private void getData() {
        if (data != null) {
            // The device type is a string code. A code not listed leaves `sList` empty and the
            // title unchanged.
            switch (data.getDevice_type()) {
                case "20":
                    setTitle("一位智能开关");
                    sList.add("开");
                    sList.add("关");
                    break;
                case "5":
                    setTitle("声光报警器");
                    sList.add("启动");
                    sList.add("停止");
                    break;
                case "61":
                    setTitle("智能断路器");
                    sList.add("启动");
                    sList.add("停止");
                    break;
                case "17":
                    setTitle("智能插座");
                    sList.add("开");
                    sList.add("关");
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
            }
        }
    }

    private void initData() {
        // Both pickers get 60 two-digit strings from "00" to "59"; for example, i = 7 gives "07"
        // and i = 42 gives "42".
        for (int i = 0; i < 60; i++) {
            hoursList.add(i < 10 ? "0" + i : "" + i);
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(i < 10 ? "0" + i : "" + i);
        }
        pvMinute.setData(minuteList);
        pvMinute.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                minute = text;
            }
        });
        pvHours.setData(hoursList);
        pvHours.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                hours = text;
            }
        });
        // With no stored delay, both pickers show "00". Otherwise the pickers and the fields are
        // set from the delay, so saving keeps that delay even if the user never moves a picker.
        if (data.getDelay() == null) {
            pvMinute.setSelected("00");
            pvHours.setSelected("00");
        } else {
            pvMinute.setSelected(TimeHelp.getMinute(data.getDelay()));
            pvHours.setSelected(TimeHelp.getHours(data.getDelay()));
            hours = TimeHelp.getHours(data.getDelay());
            minute = TimeHelp.getMinute(data.getDelay());

        }
    }


    @Override
    public void onRightListener() {
        super.onRightListener();
        // State and delay are written into `data` before the empty check, so `data` is changed
        // even when saving is refused.
        data.setState(mAdapter.getSelectedItems());
        data.setDelay(TimeHelp.getSeconds(hours, minute));
        // With nothing selected, a toast is shown and the screen stays open; nothing is posted.
        if (data.getState().size() == 0) {
            toastS("请选择执行任务");
            return;
        }
        // Posting before finish lets the screen that opened this one receive the finished action.
        EventBus.getDefault().post(new EveBusLianDong(EveBusUtil.DongZuo, data));
        finish();
    }
}
