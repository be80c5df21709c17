/*
 * Shows a vertical list of gateways that can be shared and passes the ones the user picks on to
 * ContactsActivity. onCreate binds the views and builds the list, layout manager and adapter.
 * onResume calls getData, which refills the shared list from the server and attaches the adapter.
 * The "确认" title action reads the adapter's selection and either asks the user to pick a gateway
 * or opens ContactsActivity with the selection in a bundle.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.NShareGatewayAdapter;
import com.taltara.YKTCProject.bean.ShareDeviceBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.SpacesItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * 分享设备
 */

public class NewShareGatewayActivity extends BaseActivity {

    /**
     * ButterKnife fills this in onCreate, so it is null until bind runs.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private NShareGatewayAdapter mAdapter;
    /**
     * The same list instance is given to the adapter and refilled by getData, so the adapter picks
     * up new rows without being rebuilt.
     */
    private List<ShareDeviceBean> mList;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_layout);
        ButterKnife.bind(this);
        setTitle("设备分享");
        setRightText("确认");
        bindView();
    }


    private void bindView() {
        mList = new ArrayList<>();
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is only created here; it is attached to the RecyclerView in getData after a
        // successful response, so the list stays blank until data arrives.
        mAdapter = new NShareGatewayAdapter(R.layout.item_newshare_gateway, mList, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the list each time the user comes back to this screen, not
        // only the first time.
        getData();
    }

    private void getData() {
        showProgress(true);
        HashMap<String, String> map = new HashMap<>();

        // The parameter map is empty, so the request carries only what RequestSigner.getParamsMap
        // adds.
        HttpUtil.getBeforService().gatewayListForShare(RequestSigner.getParamsMap(this, map)).enqueue(new CustomCallBack<BaseCallModel<ShareDeviceBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<ShareDeviceBean>> body) {
                BaseCallModel<ShareDeviceBean> callModel = body.body();
                showProgress(false);
                // Only errcode 0 changes the list; any other code just hides the progress
                // indicator and keeps the previous rows.
                if (callModel.getErrcode() == 0) {
                    mList.clear();
                  List<ShareDeviceBean> data = callModel.getData();

                    mList.addAll(data);
                    // setAdapter runs on every successful load and rebinds the adapter to the
                    // refilled list.
                    recyclerView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFail(String err) {
                super.onFail(err);
                showProgress(false);
            }
        });

    }

    @Override
    public void onRightListener() {
        super.onRightListener();
        List<ShareDeviceBean> selectedItems = mAdapter.getSelectedItems();
        Log.e("onRightListener: ","mList.size()"+selectedItems.size());
        if ( selectedItems.size()==0){
            toastS("请选择网关");
        }else{
           // The selection is copied into a new ArrayList, which is Serializable, so the cast
           // below holds whatever list type the adapter returns.
           List<ShareDeviceBean> list = new ArrayList<>();
            for (int i = 0; i <selectedItems.size() ; i++) {
                list.add(selectedItems.get(i));
            }
            Bundle bundle = new Bundle();
            // ContactsActivity receives the selected gateways under the key "list".
            bundle.putSerializable("list",(Serializable)list);
            openActivity(ContactsActivity.class,bundle);
        }

    }

}
