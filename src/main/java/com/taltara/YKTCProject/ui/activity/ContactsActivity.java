/*
 * Lets the user choose whom to share devices with. The devices arrive as the serializable "list"
 * extra. On create the screen loads share users from the server into mList, which the adapter
 * displays. The right-hand "查询" button opens a dialog that looks up a user by username and appends
 * the result to the same list. Tapping a row passes that user's uid and name, plus the device
 * list, to ShareGatewayListActivity and closes this screen.
 */
package com.taltara.YKTCProject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.taltara.YKTCProject.callbacks.DiaNameCallk;
import com.taltara.YKTCProject.net.CustomCallBack;
import com.taltara.YKTCProject.net.HttpUtil;
import com.taltara.YKTCProject.ui.base.BaseActivity;
import com.taltara.YKTCProject.util.RequestSigner;
import com.taltara.YKTCProject.util.SpacesItemDecoration;
import com.taltara.YKTCProject.util.ToastUtil;
import com.taltara.YKTCProject.view.PhoneDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ContactsActivity extends BaseActivity{

    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShareUserAdapter mAdapter;
    private List<ShareUserBean.DataBean> mList;
    private PhoneDialog phoneDialog;
    /**
     * Created up front, so it is non-null even without an intent. The extra's cast to
     * List<ShareDeviceBean> is unchecked.
     */
    private List<ShareDeviceBean> deviceList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_layout);
        ButterKnife.bind(this);
        setTitle("选择分享人");
        setRightText("查询");
        bindView();
    }

    private void bindView() {
        if(getIntent()!=null){
            // The caller must supply "list": getSerializableExtra returns null when the extra is
            // absent, and addAll(null) throws a NullPointerException.
            deviceList.addAll((List<ShareDeviceBean>)getIntent().getSerializableExtra("list"));
        }
        mList=new ArrayList<>();
        recyclerView.addItemDecoration(new  SpacesItemDecoration(2,false));
        linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the same mList instance, so both the server load and the search
        // results appear in it once the adapter is notified.
        mAdapter=new ShareUserAdapter(R.layout.item_account,mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // position indexes mList, which lines up with the rows because the adapter was
                // built on mList.
                bundle.putString("share_uid",mList.get(position).uid);//分享人ID
                bundle.putString("name",mList.get(position).username);
                bundle.putSerializable("list",(Serializable)deviceList);
                openActivity(ShareGatewayListActivity.class,bundle);
                // Finishing means that pressing back on the next screen does not return to this
                // one.
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The map is empty, so this request carries only what RequestSigner.getParamsMap adds.
        Map<String, String> map = new HashMap<>();
        HttpUtil
                .getBeforService()
                .getShareUser(RequestSigner.getParamsMap(this,map))
                .enqueue(new CustomCallBack<BaseCallModel<ShareUserBean.DataBean>>() {
                    @Override
                    public void onSuccess(Response<BaseCallModel<ShareUserBean.DataBean>> response) {
                        BaseCallModel<ShareUserBean.DataBean> model=response.body();
                        // On errcode 0 the server's users are appended after any already in mList.
                        // A nonzero errcode is ignored without a message.
                        if(model.getErrcode()==0){
                            List<ShareUserBean.DataBean> d= model.getData();
                            mList.addAll(d);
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
        phoneDialog = new PhoneDialog(ContactsActivity.this, new DiaNameCallk() {
            @Override
            public void getDtata(String content) {
                // Empty input is dropped before the progress indicator appears or any request is
                // sent.
                if (TextUtils.isEmpty(content)) return;
                showProgress(true);
                Map<String, String> map = new HashMap<>();
                map.put("username", content);

                HttpUtil
                        .getBeforService()
                        .findUserForUsername(RequestSigner.getParamsMap(ContactsActivity.this,map))
                        .enqueue(new CustomCallBack<ShareUserBean>() {
                            @Override
                            public void onSuccess(Response<ShareUserBean> response) {
                                ShareUserBean shareUserBean = response.body();
                                showProgress(false);
                                // The server's message is shown whatever the outcome. The dialog
                                // is dismissed only on errcode 0, so after a miss the user can try
                                // another username.
                                ToastUtil.showMessage(shareUserBean.errmsg);
                                if (shareUserBean.errcode==0){
                                    ShareUserBean.DataBean  data = shareUserBean.data;
                                    phoneDialog.dismiss();
                                    // There is no duplicate check, so searching for a user already
                                    // in the list adds a second row.
                                    mList.add(data);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
            }
        }, "请输入分享人手机号", "搜索账号");
    }
}
