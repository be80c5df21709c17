/*
 * Lists the sub-devices the server returns and lets the user tap one to open DeviceSwitchActivity.
 * When that screen comes back with result code 100, this one passes the returned state and the
 * tapped item to its own caller with the same code, then closes. onCreate binds the views,
 * initView ties the list to aList and records the tapped position, and initData fills aList
 * asynchronously. aList is shared by the adapter, the click handler and the result path, so its
 * order must not change between a tap and its result.
 */
package com.taltara.YKTCProject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.MapUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbenix.util.net.BaseCallModel;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.AddSceneDeviceAdapter;
import com.taltara.YKTCProject.bean.SceneListBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * @ClassName SceneDeviceActivity
 * @Description 选择场景设备
 */
public class SceneDeviceActivity extends BaseActivity {

    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.rv_content) RecyclerView rvContent;
    private AddSceneDeviceAdapter adapter;
    /**
     * Backs the adapter and is cleared and refilled in place, so the adapter and the click handler
     * always index the same list.
     */
    private List<SceneListBean.DataBean.ActionBean> aList = new ArrayList<>();
    /**
     * Position of the last tapped row; onActivityResult uses it to pick the bean to return.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_device);
        ButterKnife.bind(this);
        setTitle("选择设备");
        initView();
        initData();
    }

    private void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(
                new DefaultItemDecoration(ContextCompat.getColor(this, R.color.ashes)));
        // Assigns the same view that ButterKnife already bound to this field.
        tvStatus = findViewById(R.id.tv_status);
        adapter = new AddSceneDeviceAdapter(R.layout.item_recycler_scene_device, aList);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The request code 0 is sent, but onActivityResult checks only the result code.
                startActivityForResult(new Intent(SceneDeviceActivity.this, DeviceSwitchActivity.class).putExtra("bean",
                        (Serializable) aList.get(position)), 0);
                // The result can only arrive after this handler returns, so index is already set
                // by then.
                index = position;
            }
        });
    }

    private void initData() {
        HttpUtil.getBeforService().getSceneSubDevice(RequestSigner.getParamsMap(mCurrentActivity, MapUtils.newHashMap())).enqueue(new CustomCallBack<BaseCallModel<SceneListBean.DataBean.ActionBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<SceneListBean.DataBean.ActionBean>> response) {
                BaseCallModel<SceneListBean.DataBean.ActionBean> body = response.body();
                // Only errcode 0 replaces the list; any other code leaves the previous rows and
                // status text as they were.
                if (body.getErrcode() == 0) {
                    aList.clear();
                    List<SceneListBean.DataBean.ActionBean> data = body.getData();
                    aList.addAll(data);
                    // With an empty reply the status text says no devices were added; later loads
                    // that return rows do not reset this text.
                    if (aList.size() == 0) {
                        tvStatus.setText("没有设备添加");
                    }
                    adapter.setNewData(aList);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Only result code 100 forwards a result; any other code, including a cancelled child,
        // leaves this screen open.
        if (resultCode == 100) {
            Intent intent = new Intent();
            intent.putExtra("state", i.getStringExtra("state"));
            // The bean at the tapped position, the same one that was sent to DeviceSwitchActivity.
            intent.putExtra("bean", aList.get(index));
            setResult(100, intent);
            finish();
        }
    }
}
