/*
 * Lists the analog-quantity types of one device in a vertical RecyclerView with custom dividers.
 * The data comes from a DataBean passed as the serializable "data" extra. Tapping a row opens
 * SimulateActivity with the device id, that row's type string and the whole type object. initView
 * dereferences data, so the "data" extra must be present when the screen starts.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.ElectricalFireAdapter;
import com.taltara.YKTCProject.bean.AllGroupDeviceBean;
import com.taltara.YKTCProject.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ElectricalFireActivity extends BaseActivity {
    private RecyclerView rvContent;
    private LinearLayoutManager linearLayoutManager;
    private ElectricalFireAdapter adapter;
    /**
     * A copy of the bean's type list. The click handler indexes it by adapter position, so it must
     * keep the same contents and order as the adapter's data.
     */
    private List<AllGroupDeviceBean.DataBean.AnalogQuantityTypeBean> mList;
    private String deviceId;
    private AllGroupDeviceBean.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electrical_fire);
        ButterKnife.bind(this);
        setTitle("模拟量采集");
        // The device id is not used here. It is only forwarded to SimulateActivity on each row
        // click.
        deviceId = getIntent().getStringExtra("id");
        data = (AllGroupDeviceBean.DataBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        rvContent = findViewById(R.id.rv_content);
        mList = new ArrayList<>();
        // getAnalog_quantity_type must return a non-null list, since addAll reads it directly.
        mList.addAll(data.getAnalog_quantity_type());
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        adapter = new ElectricalFireAdapter(R.layout.item_electrical_fire, mList);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration
                (mCurrentActivity, DividerItemDecoration.VERTICAL);
        // The shape drawable replaces the default divider line between rows.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_item_divider));
        rvContent.addItemDecoration(dividerItemDecoration);
        // position indexes mList directly. For example, tapping the third row sends mList.get(2)'s
        // type and object.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", deviceId);
            bundle.putString("type", mList.get(position).getAnalog_quantity_type());
            bundle.putSerializable("Analog_quantity_type", mList.get(position));//传递模拟量对象
            openActivity(SimulateActivity.class, bundle);
        });
        rvContent.setAdapter(adapter);
    }

    // 绑定类给 btn_temperature、btn_current 接的点击; 列表项已按类型打开曲线, 这里无事可做
    public void onClick(View view) {
    }
}
