/*
 * Shows a vertical, divided list of link numbers for one device. Tapping a row opens
 * LinkManagerActivity with the device id and serial number this screen received, plus the chosen
 * link number.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.LinkNumberAdapter;
import com.taltara.YKTCProject.bean.LinkNumberBean;
import com.taltara.YKTCProject.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LinkListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private String deviceId;
    private List<LinkNumberBean> mList;
    private LinkNumberAdapter mAdapter;
    private String serial_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_layout);
        ButterKnife.bind(this);
        setTitle("链路列表");
        // Both extras are read once and only forwarded. Either one is null if the caller did not
        // supply it.
        deviceId = getIntent().getStringExtra("id");
        serial_no = getIntent().getStringExtra("serial_no");
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_item_divider));
        recyclerView.addItemDecoration(dividerItemDecoration); //添加分隔线
        // The list is fixed at eight link numbers, "1" to "8", and does not depend on any device
        // data.
        mList = new ArrayList<>();
        LinkNumberBean linkNumberBean = new LinkNumberBean("1");
        mList.add(linkNumberBean);
         linkNumberBean = new LinkNumberBean("2");
        mList.add(linkNumberBean);
         linkNumberBean = new LinkNumberBean("3");
        mList.add(linkNumberBean);
         linkNumberBean = new LinkNumberBean("4");
        mList.add(linkNumberBean);
         linkNumberBean = new LinkNumberBean("5");
        mList.add(linkNumberBean);
         linkNumberBean = new LinkNumberBean("6");
        mList.add(linkNumberBean);
         linkNumberBean = new LinkNumberBean("7");
        mList.add(linkNumberBean);
        linkNumberBean = new LinkNumberBean("8");
        mList.add(linkNumberBean);

        mAdapter = new LinkNumberAdapter(R.layout.item_linknumber, mList);
        mAdapter.setNewData(mList);
        recyclerView.setAdapter(mAdapter);
        // position indexes mList directly, so tapping the third row passes link_number "3".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle =new Bundle();
            bundle.putString("id",deviceId);
            bundle.putString("serial_no",serial_no);
            bundle.putString("link_number",mList.get(position).id);
            openActivity(LinkManagerActivity.class,bundle);
        });


    }
}
