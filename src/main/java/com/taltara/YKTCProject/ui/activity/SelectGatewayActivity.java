/*
 * Fills a spinner with the gateways the server returns and, for the "wireless" type, goes on to
 * AddWifiDeviceActivity with the device name and the chosen gateway's serial number. initView
 * reads the name and type extras and ties the spinner to mList. onResume reloads the list each
 * time the screen is shown. The selection listener and each reload both write gatewayAddress, and
 * onClick checks that value before moving on.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.SelectGatewayPlatAdapter;
import com.taltara.YKTCProject.bean.GatewayListBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * @ClassName SelectGatewayActivity
 * @Description 选择网关
 */
public class SelectGatewayActivity extends BaseActivity {

    private String deviceName;
    /**
     * Built only in onClick, right before it is handed to the next screen.
     */
    Bundle            bundle;
    private String type;
    /**
     * serial_no of the chosen gateway; empty until a load or a selection sets it, and checked by
     * onClick.
     */
    private String gatewayAddress;
    private List<GatewayListBean>      mList;
    @BindView(R.id.sp_gateway)  Spinner spGateway;
    private SelectGatewayPlatAdapter   mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gateway);
        ButterKnife.bind(this);
        setTitle("所属网关");
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            deviceName = getIntent().getStringExtra("name");
            type = getIntent().getStringExtra("type");
        }
        mList = new ArrayList<>();
        mAdapter = new SelectGatewayPlatAdapter(mCurrentActivity, mList);
        spGateway.setAdapter(mAdapter);
        spGateway.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("选择的数据", "选择的数据 = " + mList.get(position).getName());
                // position indexes mList, the same list the spinner adapter shows.
                gatewayAddress = mList.get(position).getSerial_no();
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up gateways added while this screen was in the
        // background.
        getData();
    }

    private void getData() {
        // Emptied before the request and refilled only by a reply with errcode 0; on failure the
        // list stays empty.
        if (mList != null) {
            mList.clear();
        }
        HashMap<String,String> map = new HashMap<>();
        HttpUtil.getBeforService().gatewayList(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel<GatewayListBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<GatewayListBean>> response) {
                BaseCallModel<GatewayListBean> body = response.body();
                if (body.getErrcode() == 0) {
                    List<GatewayListBean> data = body.getData();
                    mList.addAll(data);
                    if (mList.size() > 0) {
                        // Preselects the gateway at the spinner's position (the first one before
                        // any choice) so Next works even before onItemSelected fires, and a reload
                        // keeps the user's choice. On an empty reply the previous value is kept.
                        int shown = spGateway.getSelectedItemPosition();
                        // For example, with five gateways and the spinner at position 3, the
                        // fourth serial is used; if a reload then returns only two gateways,
                        // position 3 is out of range and the first one is used.
                        gatewayAddress = mList.get(shown > 0 && shown < mList.size() ? shown : 0).getSerial_no();
                    }
                    // Called after the list is filled so the spinner redraws with the new rows.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    @OnClick(R.id.btn_next) public void onClick() {
        // Blocks Next until a load or a selection has set a gateway.
        if (TextUtils.isEmpty(gatewayAddress)) {
            toastS("请选择网关");
            return;
        }
        // Only the "wireless" type moves on; any other type, including null when the extra is
        // missing, does nothing after the check.
        if ("wireless".equals(type)) {
            bundle = new Bundle();
            bundle.putString("name", deviceName);
            bundle.putString("gatewayAddress", gatewayAddress);
            openActivityAndCloseThis(AddWifiDeviceActivity.class, bundle);
        }
    }
}
