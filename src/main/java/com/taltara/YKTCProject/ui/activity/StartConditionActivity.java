/*
 * Lists devices that can serve as a start condition for a linkage. initView sets up the list and
 * requests getLinkageDevice with type "1". On error code 0 it fills mList, builds the adapter and
 * opens DeviceConditionActivity with the tapped bean. Error code 40001 closes the screen; any
 * other code leaves the list empty.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class StartConditionActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AddStartConditionAdapter addStartConditionAdapter;
    private List<LinkageDeviceBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_layout);
        ButterKnife.bind(this);
        setTitle("启动条件");
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Created before the request so the callback always has a list to fill.
        mList = new ArrayList<>();

        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        HttpUtil.getBeforService().getLinkageDevice(RequestSigner.getParamsMap(this, params))
                .enqueue(new CustomCallBack<BaseCallModel<LinkageDeviceBean>>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel<LinkageDeviceBean>> response) {

                        BaseCallModel<LinkageDeviceBean> baseCallModel = response.body();
                        if (baseCallModel.getErrcode() == 0) {
                            mList.clear();
                            List<LinkageDeviceBean> data = baseCallModel.getData();
                            mList.addAll(data);
                            // A new adapter is built on every successful response, so the click
                            // listener must be set again each time.
                            addStartConditionAdapter = new AddStartConditionAdapter(R.layout.item_start_condition, mList);
                            addStartConditionAdapter.setNewData(mList);
                            recyclerView.setAdapter(addStartConditionAdapter);
                            addStartConditionAdapter.setOnItemClickListener((adapter, view, position) -> {
                                Bundle bundle = new Bundle();
                                // The bean is cast to Serializable for the Bundle; a
                                // LinkageDeviceBean that does not implement it would throw
                                // ClassCastException.
                                bundle.putSerializable("bean", (Serializable) mList.get(position));
                                openActivity(DeviceConditionActivity.class, bundle);
                            });
                        } else if (baseCallModel.getErrcode() == 40001) {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String data) {
                        super.onFail(data);
                    }
                });
    }
}
