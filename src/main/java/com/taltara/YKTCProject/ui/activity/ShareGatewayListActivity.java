/*
 * Shows a list of devices handed in by the intent and, when the title bar's right-hand button is
 * tapped, asks the server to share all of them with one user. If the server reports an error code,
 * it shows a second list of the devices it says were not shared. bindView reads the extras
 * "share_uid", "name" and "list" and sets up both RecyclerViews. onRightListener builds the
 * request from mList, signs it through RequestSigner and enqueues phoneShare. The callback either
 * closes the screen or refills rList, the list the failure adapter was built around.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.NShareGatewayAdapter;
import com.taltara.YKTCProject.adapter.ShareResultAdapter;
import com.taltara.YKTCProject.bean.ShareDeviceBean;
import com.taltara.YKTCProject.bean.ShareResultBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ShareGatewayListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fail_recycler_view)
    RecyclerView failRecyclerView;
    @BindView(R.id.sn_phone)
    TextView snPhone;

    private LinearLayoutManager linearLayoutManager;
    private List<ShareDeviceBean> mList;
    private List<ShareResultBean.DataBean.Device> rList;//分享结果的列表
    private NShareGatewayAdapter mAdapter;
    private ShareResultAdapter rAdapter;
    private String share_uid;
    private String share_name;

    @BindView(R.id.fail_title)
    TextView failTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharelist_view_layout);
        ButterKnife.bind(this);

        setTitle("设备分享");
        setRightText("分享");

        // Must run after ButterKnife.bind, because it writes to the bound views.
        bindView();
    }

    private void bindView() {
        share_uid = getIntent().getStringExtra("share_uid");
        share_name = getIntent().getStringExtra("name");
        snPhone.setText("待分享人:"+share_name);
        mList = new ArrayList<>();
        // The "list" extra is cast to a raw Collection; if it is absent, ArrayList.addAll(null)
        // throws a NullPointerException.
        mList.addAll((Collection) getIntent().getSerializableExtra("list"));
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps mList itself, so the shared devices are exactly the rows shown.
        mAdapter = new NShareGatewayAdapter(R.layout.item_newshare_gateway, mList, 1);
        recyclerView.setAdapter(mAdapter);

        rList = new ArrayList<>();
        failRecyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        failRecyclerView.setLayoutManager(linearLayoutManager1);
        // rAdapter starts on the empty rList; the failure callback refills this same list object
        // rather than replacing it.
        rAdapter = new ShareResultAdapter(R.layout.item_newshare_gateway_fail, rList, 1);
        failRecyclerView.setAdapter(rAdapter);

    }

    @Override
    public void onRightListener() {
        super.onRightListener();

        showProgress(true);
        Map<String, String> params = new HashMap<>();
        // Joins entries as id-name separated by commas, for example ids 5 and 7 named A and B give
        // "5-A,7-B"; an empty mList sends "".
        String devices="";
        for (int i=0 ;i<mList.size();i++){
            devices=devices+mList.get(i).getId()+"-"+mList.get(i).getName();
            if(i!=mList.size()-1){
                devices=devices+",";
            }
        }
        params.put("devices", devices);
        params.put("share_uid", share_uid);
        HttpUtil.getBeforService().phoneShare(RequestSigner.getParamsMap(mCurrentActivity, params))
                .enqueue(new CustomCallBack<ShareResultBean>() {

                    @Override
                    public void onSuccess(Response<ShareResultBean> response) {
                        ShareResultBean bean = response.body();
                        showProgress(false);
                        // The server message is toasted whatever the error code.
                        toastS(bean.errmsg);
                        if(bean.errcode==0){
                            finish();
                        }else {
                            failTitle.setVisibility(View.VISIBLE);
                            failRecyclerView.setVisibility(View.VISIBLE);
                            rList.clear();
                            rList.addAll(bean.data.error_device);//不成功的设备
                            // Setting the same adapter again makes the RecyclerView redraw from
                            // the refilled rList.
                            failRecyclerView.setAdapter(rAdapter);
                        }
                    }
                    @Override
                    public void onFail(String data) {
                        showProgress(false);
                      super.onFail(data);
                    }

                });
    }

}
