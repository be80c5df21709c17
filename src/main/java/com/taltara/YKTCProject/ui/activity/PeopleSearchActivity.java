/*
 * Shows the users returned by getShareUser and hands the chosen user's uid to CancelShareActivity.
 * bindView sets up the RecyclerView with a ShareUserAdapter backed by mList, then sends the
 * request through HttpUtil's service with parameters from RequestSigner. A reply with errcode 0
 * appends its data to mList and refreshes the adapter. Tapping a row opens CancelShareActivity
 * with that row's uid under "share_uid" and closes this screen.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norbenix.util.net.BaseCallModel;
import com.taltara.YKTCProject.R;
import com.taltara.YKTCProject.adapter.ShareUserAdapter;
import com.taltara.YKTCProject.bean.ShareDeviceBean;
import com.taltara.YKTCProject.bean.ShareUserBean;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class PeopleSearchActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The adapter is given this same list instance, so a row position in the click handler indexes
     * straight into it.
     */
    private List<ShareUserBean.DataBean> mList;
    private List<ShareDeviceBean> shareDeviceList = new ArrayList<>();
    private ShareUserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_layout);
        ButterKnife.bind(this);
        setTitle("选择分享人");
        bindView();
    }

    private void bindView() {
        mList = new ArrayList<>();
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ShareUserAdapter(R.layout.item_account, mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The uid comes from mList at the tapped position, which matches the adapter's
                // rows because both use one list.
                Bundle bundle = new Bundle();
                bundle.putString("share_uid", mList.get(i).uid);
                openActivity(CancelShareActivity.class, bundle);
                // Because finish() follows openActivity, going back from CancelShareActivity skips
                // this list.
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The request has no parameters of its own; everything sent comes from
        // RequestSigner.getParamsMap.
        HashMap<String, String> map = new HashMap<>();
        HttpUtil.getBeforService()
                .getShareUser(RequestSigner.getParamsMap(this, map))
                .enqueue(new CustomCallBack<BaseCallModel<ShareUserBean.DataBean>>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel<ShareUserBean.DataBean>> response) {
                        BaseCallModel<ShareUserBean.DataBean> body = response.body();
                        // A non-zero errcode leaves the list empty and shows no message.
                        if (body.getErrcode() == 0) {
                            List<ShareUserBean.DataBean> data = body.getData();
                            mList.addAll(data);
                            // setNewData receives mList itself, which keeps the adapter and the
                            // click handler on the same list.
                            mAdapter.setNewData(mList);
                        }
                    }

                    @Override
                    public void onFail(String err) {
                        // Failure handling is left entirely to CustomCallBack.
                        super.onFail(err);
                    }
                });
    }
}
