/*
 * Loads a device list from the server with the request parameter type "2", shows it in a vertical
 * RecyclerView, and opens a follow-up screen chosen by the device type of the tapped row. onCreate
 * binds the views and then calls initView, which sets up the layout manager and enqueues the
 * signed request. The adapter and its click listener are created only inside the success callback,
 * after a reply with errcode 0. mList is the list handed to the adapter and is also the list the
 * click listener indexes, so a tapped position maps straight into it.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.AddStartConditionAdapter;
import com.taltara.YKTCProject.bean.LinkageDeviceBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 执行任务
 */
public class ExecutionTasksActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled from the response data; the click listener reads it by adapter position, so its order
     * must match what the adapter shows.
     */
    private List<LinkageDeviceBean> mList;
    private AddStartConditionAdapter addStartConditionAdapter;
    /**
     * Rebuilt on each qualifying tap to carry the chosen device, as a Serializable under the key
     * "bean", to the next screen.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_layout);
        // Must run before initView, because initView dereferences recyclerView.
        ButterKnife.bind(this);
        setTitle("执行任务");
        initView();
    }

    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mList = new ArrayList<>();

        Map<String, String> params = new HashMap<>();
        // The map goes through RequestSigner.getParamsMap with this activity as context, and the
        // call is made on whatever that method returns.
        params.put("type", "2");
        HttpUtil.getBeforService().getLinkageDevice(RequestSigner.getParamsMap(this, params)).enqueue(new CustomCallBack<BaseCallModel<LinkageDeviceBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<LinkageDeviceBean>> response) {
                BaseCallModel<LinkageDeviceBean> body = response.body();
                // On errcode 0 the list is cleared and refilled, so a repeated reply does not
                // duplicate rows; 40001 closes the screen; any other code leaves the list empty
                // and attaches no adapter.
                if (body.getErrcode() == 0) {
                    mList.clear();
                    List<LinkageDeviceBean> data = body.getData();
                    mList.addAll(data);
                    // Both the constructor and setNewData are given the same mList instance.
                    addStartConditionAdapter = new AddStartConditionAdapter(R.layout.item_start_condition, mList);
                    addStartConditionAdapter.setNewData(mList);
                    recyclerView.setAdapter(addStartConditionAdapter);
                    // Routing by device type: "5", "17", "20", "25", "27" and "61" open
                    // DeviceTasksActivity, while "18" and "21" open SwitchMoreActivity. For
                    // example, a row whose type is "21" opens SwitchMoreActivity; a type not in
                    // either group does nothing.
                    addStartConditionAdapter.setOnItemClickListener((adapter, view, position) -> {
                        String deviceType = mList.get(position).getDevice_type();

                        switch (deviceType) {
                            case "5":
                            case "17":
                            case "20":
                            case "25":
                            case "27":
                            case "61":
                                bundle = new Bundle();
                                bundle.putSerializable("bean", mList.get(position));
                                openActivity(DeviceTasksActivity.class, bundle);
                                break;

                            case "18":
                            case "21":
                                bundle = new Bundle();
                                bundle.putSerializable("bean", mList.get(position));
                                openActivity(SwitchMoreActivity.class, bundle);
                                break;
                        }
                    });
                } else if (body.getErrcode() == 40001) {
                    // Errcode 40001 closes this screen.
                    finish();
                }
            }
            @Override
            public void onFail(String errorMsg) {
                // Failure handling is left entirely to CustomCallBack.
                super.onFail(errorMsg);
            }
        });
    }
}
