/*
 * Lists devices that can be attached to one device's link and sends the user's selection to the
 * server. bindView reads the device id, link number and serial number from the intent, sets up a
 * vertical list, and loads devices from getNoLinkDevice into mList. The title bar's save button
 * joins the adapter's selected items into a comma-separated string, adds the three intent values,
 * signs the map and posts it through setGatewayRelay. The screen closes only when errcode is 0.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.AddLinkDeviceAdapter;
import com.taltara.YKTCProject.bean.LinkDeviceBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 添加网关可控制的设备
 */
public class AddLinkDeviceActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private AddLinkDeviceAdapter mAdapter;
    private String deviceId;
    private String serial_no;
    private List<LinkDeviceBean> mList;
    private String linkid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_layout);
        ButterKnife.bind(this);
        setTitle("添加设备");
        setRightText("保存");
        bindView();
    }

    private void bindView() {
        // The three extras are stored as read and are sent unchanged with the save request.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("id");
            linkid = getIntent().getStringExtra("link_number");
            serial_no = getIntent().getStringExtra("serial_no");
        }
        mList = new ArrayList<>();
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        linearLayoutManager = new LinearLayoutManager(AddLinkDeviceActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new AddLinkDeviceAdapter(R.layout.item_share_gateway, mList);
        recyclerView.setAdapter(mAdapter);

        Map<String, String> map = new HashMap<>();
        // The device list is requested with device_id only. The request runs without a progress
        // indicator.
        map.put("device_id", deviceId);
        HttpUtil.getBeforService().getNoLinkDevice(RequestSigner.getParamsMap(this, map)).enqueue(new CustomCallBack<BaseCallModel<LinkDeviceBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<LinkDeviceBean>> response) {

                BaseCallModel<LinkDeviceBean> mBean = response.body();
                // With a nonzero errcode mList stays empty, so saving is refused later.
                if (mBean.getErrcode() == 0) {
                    List<LinkDeviceBean> list = mBean.getData();
                    mList.addAll(list);
                    // mList holds the loaded devices and is passed as the adapter's new data after
                    // they are appended.
                    mAdapter.setNewData(mList);

                }

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);

            }
        });
    }


    @Override
    public void onRightListener() {
        super.onRightListener();
        // This guard checks that devices were loaded, not that any were selected. With nothing
        // selected, the request still goes out, just without parts_address_address.
        if (mList.size() == 0) {
            toastS("请添加设备");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("device_id", deviceId);
        map.put("relay_link", linkid);
        map.put("serial_no", serial_no);


        StringBuffer linkedSb = new StringBuffer();
        List<Integer> selectedItems = mAdapter.getSelectedItems();
        // Joins the selected values with commas and no trailing comma. For example, [3, 7, 12]
        // becomes "3,7,12": the last element is appended alone and the loop breaks.
        for (int i = 0; i < selectedItems.size(); i++) {
            if (i == selectedItems.size() - 1) {
                linkedSb.append(selectedItems.get(i));
                break;
            }
            linkedSb.append(selectedItems.get(i));
            linkedSb.append(",");
        }
        // An empty selection gives an empty string, so the key is left out rather than sent empty.
        if (!TextUtils.isEmpty(linkedSb.toString()))
            map.put("parts_address_address", linkedSb.toString());
        Log.e("onRightListener: ", map.toString());

        HttpUtil.getBeforService().setGatewayRelay(RequestSigner.getParamsMap(mCurrentActivity, map)).enqueue(new CustomCallBack<BaseCallModel>() {
            @Override
            public void onSuccess(Response<BaseCallModel> response) {
                BaseCallModel mBean = response.body();
                // The server's message is toasted before the errcode check, so it shows whether or
                // not the screen then finishes.
                toastS(mBean.getErrmsg());
                if (mBean.getErrcode() == 0) {
                    finish();
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });

    }
}
