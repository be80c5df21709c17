/*
 * Lets the user choose on/off actions for each channel of a multi-channel switch, plus a delay in
 * hours and minutes, then posts the edited action on the default EventBus and closes. The intent
 * carries either a device ("bean"), from which a fresh action is built, or an existing action
 * ("data"). getData fills the option labels from the device type before the adapter is built from
 * those labels and the action's prior state. The picker listeners keep hours and minute current,
 * and the save handler copies the adapter's selection and the delay into the action, then
 * validates it before posting.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.SwitchMoreAdapter;
import com.taltara.YKTCProject.bean.LinkageDetailBean;
import com.taltara.YKTCProject.bean.LinkageDeviceBean;
import com.taltara.YKTCProject.bean.eventbus.EveBusLianDong;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.EveBusUtil;
import com.taltara.YKTCProject.util.TimeHelp;
import com.taltara.YKTCProject.view.PickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 开关多选
 */
public class SwitchMoreActivity extends BaseActivity {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.pv_hours)
    PickerView pvHours;
    @BindView(R.id.pv_minute)
    PickerView pvMinute;
    @BindView(R.id.ll_timer)
    LinearLayout llTimer;
    /**
     * Option labels shown in the list; getData fills them, and the adapter receives this same list
     * at construction.
     */
    private List<String> sList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private SwitchMoreAdapter mAdapter;
    private LinkageDeviceBean linkageDeviceBean;
    private LinkageDetailBean.DataBean.ActionBean data;
    private Map<String, Boolean> map;
    /**
     * Current picker text; the "00" defaults are what a newly built action's delay is computed
     * from.
     */
    private String hours = "00", minute = "00";
    private List<String> hoursList = new ArrayList<>(); //时for循环
    private List<String> minuteList = new ArrayList<>();//分for循环
    private List<LinkageDetailBean.DataBean.ActionBean.StateBeanX> state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_tasks);
        ButterKnife.bind(this);
        setRightText("保存");
        initView();
        initData();

    }

    private void initView() {
        //是否是新增
        linkageDeviceBean = (LinkageDeviceBean) getIntent().getSerializableExtra("bean");
        data = (LinkageDetailBean.DataBean.ActionBean) getIntent().getSerializableExtra("data");
        // A "bean" extra takes precedence: any "data" extra is discarded and a new action is built
        // from the device's type, name and sub-device id.
        if (linkageDeviceBean != null) {
            data = new LinkageDetailBean.DataBean.ActionBean();
            data.setDevice_type(linkageDeviceBean.getDevice_type());
            data.setName(linkageDeviceBean.getName());
            data.setSub_device_id(linkageDeviceBean.getSub_device_id());
            data.setDelay(TimeHelp.getSeconds(hours, minute));
        }
        if (data != null) {
            // Prior selections of the action, handed to the adapter together with the labels.
            state = data.getState();
        }
        // Must run before the adapter is created, since the adapter is given sList and the labels
        // must already be in it.
        getData();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        mAdapter = new SwitchMoreAdapter(R.layout.item_recycler_condition, sList, state);
        rvContent.setAdapter(mAdapter);
    }

    private void getData() {
        if (data == null) {
            return;
        }
        // Type "21" yields four labels (two channels × on/off) and "18" yields six; any other type
        // leaves sList empty and the title unchanged.
        switch (data.getDevice_type()) {
            case "21":
                setTitle("2位智能开关");
                sList.add("1位开");
                sList.add("1位关");
                sList.add("2位开");
                sList.add("2位关");
                break;
            case "18":
                setTitle("3位智能开关");
                sList.add("1位开");
                sList.add("1位关");
                sList.add("2位开");
                sList.add("2位关");
                sList.add("3位开");
                sList.add("3位关");
                break;
        }
    }

    private void initData() {
        //时for循环
        for (int i = 0; i < 60; i++) {
            // Both lists hold the zero-padded strings "00" to "59", e.g. 7 becomes "07" and 42
            // stays "42".
            hoursList.add(i < 10 ? "0" + i : "" + i);
        }
        //分for循环
        for (int i = 0; i < 60; i++) {
            minuteList.add(i < 10 ? "0" + i : "" + i);
        }
        pvMinute.setData(minuteList);
        // The listeners keep the minute and hours fields in step with the pickers, so the save
        // handler reads the latest choice.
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

        // With no stored delay, the pickers show "00" and the fields keep their "00" defaults;
        // otherwise TimeHelp splits the stored delay into hour and minute text for both the
        // pickers and the fields.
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
        // The selection and the delay are written into the action before validation, so after a
        // rejected save the action already holds them.
        data.setState(mAdapter.getSelectedItems());
        data.setDelay(TimeHelp.getSeconds(hours, minute));
        // The map is keyed by event label only, so duplicate events collapse into one key.
        map = new HashMap<>();
        for (int i = 0; i < data.getState().size(); i++) {
            map.put(data.getState().get(i).getEvent(), true);
        }

        // For each channel, "on" and "off" exclude each other; pairs are checked from channel 1 to
        // 3, and the first conflict found shows a toast and stops the save.
        if (map.containsKey("1位开") && map.containsKey("1位关")) {
            toastS("1位开和1位关为互斥条件,不能同时选择");
            return;
        }
        if (map.containsKey("2位开") && map.containsKey("2位关")) {
            toastS("2位开和2位关为互斥条件,不能同时选择");
            return;
        }
        if (map.containsKey("3位开") && map.containsKey("3位关")) {
            toastS("3位开和3位关为互斥条件,不能同时选择");
            return;
        }
        // An empty selection is only reported when no conflict was found first.
        if (data.getState().size() == 0) {
            toastS("请选择执行任务");
            return;
        }
        // The edited action is posted under the EveBusUtil.DongZuo tag, and the screen closes only
        // after a successful post.
        EventBus.getDefault().post(new EveBusLianDong(EveBusUtil.DongZuo, data));
        finish();
    }
}
