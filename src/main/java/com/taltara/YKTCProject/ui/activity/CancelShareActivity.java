/*
 * Lists the devices shared with the user given by the "share_uid" extra and cancels sharing for
 * the ones selected. bindView builds mList and the adapter but leaves the adapter unattached. Each
 * onResume reloads the list through getData, which fills that same mList and attaches the adapter
 * once a response succeeds. The "确认" right-side text calls onRightListener, which joins the
 * selected ids and sends the cancel request, closing the screen when errcode is 0.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class CancelShareActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private List<ShareDeviceBean> mList;
    private LinearLayoutManager linearLayoutManager;
    private NShareGatewayAdapter mAdapter;
    private String share_uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_layout);
        ButterKnife.bind(this);
        setTitle("取消分享");
        setRightText("确认");
        bindView();
    }

    private void bindView() {
        if (getIntent() != null) {
            share_uid = getIntent().getStringExtra("share_uid");
        }
        mList = new ArrayList<>();
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps the same mList that getData clears and refills. It is attached to the
        // RecyclerView only after a successful load, so the list stays empty until then.
        mAdapter = new NShareGatewayAdapter(R.layout.item_newshare_gateway, mList,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list whenever the screen comes back to the
        // front.
        getData();
    }

    private void getData() {
        showProgress(true);
        Map<String, String> map = new HashMap<>();
        map.put("share_uid", share_uid);
        CustomCallBack<BaseCallModel<ShareDeviceBean>> callback = new CustomCallBack<BaseCallModel<ShareDeviceBean>>() {
            @Override
            public void onSuccess(Response<BaseCallModel<ShareDeviceBean>> response) {
                BaseCallModel<ShareDeviceBean> body = response.body();
                showProgress(false);
                // On a nonzero errcode the spinner is hidden, the old list is kept and no message
                // is shown.
                if (body.getErrcode() == 0) {
                    mList.clear();
                    List<ShareDeviceBean> data = body.getData();
                    mList.addAll(data);
                    // Setting the adapter again makes the RecyclerView rebind every row from the
                    // refilled mList, which works as the refresh step.
                    recyclerView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showProgress(false);
            }
        };
        // The share_uid parameter goes through RequestSigner.getParamsMap before gatewayListShare
        // is called.
        HttpUtil.getBeforService().gatewayListShare(RequestSigner.getParamsMap(this, map)).enqueue(callback);
    }

    @Override
    public void onRightListener() {
        super.onRightListener();
        List<ShareDeviceBean> selectedItems = mAdapter.getSelectedItems();
        Log.e("onRightListener: ", "mList.size()" + selectedItems.size());
        // This guard makes sure devices is non-empty, so the trailing-comma trim below cannot go
        // out of range.
        if (selectedItems.size() == 0) {
            toastS("请选择网关");
            return;
        }
        String devices = "";
        for (int i = 0; i < selectedItems.size(); i++) {
            devices += selectedItems.get(i).getId() + ",";
        }
        Map<String, String> params = new HashMap<>();
        // For example, ids 3 and 7 build "3,7," here, and dropping the last character gives "3,7".
        devices = devices.substring(0, devices.length() - 1);
        params.put("devices", devices);
        params.put("share_uid", share_uid);
        HttpUtil.getBeforService().cancelShare(RequestSigner.getParamsMap(CancelShareActivity.this, params))
                .enqueue(new CustomCallBack<BaseCallModel>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel> response) {
                        BaseCallModel body = response.body();
                        // The server's errmsg is shown whatever the result, and only errcode 0
                        // closes the screen.
                        toastS(body.errmsg);
                        if (body.getErrcode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failure handling is left to the base callback, so the screen stays open
                        // with the selection kept.
                        super.onFail(msg);
                    }
                });

    }
}
